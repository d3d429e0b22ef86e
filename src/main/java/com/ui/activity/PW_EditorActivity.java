/*
 * Hosts the planner editor. onCreate pins the font scale, draws the window edge to edge with light
 * bars, puts a PlannerEditorFragment in layoutFHostFragment and an ElementBottomSheetFragment in
 * the sidebar, then hides the sidebars and sizes the sidebar column for the orientation. Three
 * FrameLayouts make up the sidebar: showCollections, showReplaceSidebar and hideSidebars switch
 * their visibility and keep the static EdgeToEdgeHelper.sidebarVisible flag in step. When state is
 * saved, removeViewStateFromBundle and walkParcelable recurse through the saved bundle, sharing
 * one identity set and a depth cap, and delete every nested "android:view_state" entry. The saved
 * state is parceled before and after to measure its size.
 */
package com.ui.activity;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.Analytics2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import unnamed.AppUtils2;
import unnamed.BackPressCallback;
import unnamed.BundleUtils;
import unnamed.ContinuationUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.ElementBottomSheetFragment;
import unnamed.GraphicsSheetFragment;
import unnamed.InsetsControllerHelper;
import unnamed.PageFragment;
import unnamed.PlannerActionHandler;
import unnamed.PlannerEditorFragment;
import unnamed.ActionDispatcher;
import unnamed.WindowInsetsControllerApi30;
import unnamed.WindowInsetsControllerApi35;
import unnamed.WindowInsetsControllerLegacy;

public class PW_EditorActivity extends AppCompatActivity {

    /**
     * Zero used as the parcel flags, the starting walk depth and the initial size, and minus one
     * gives PlannerEditorFragment.lastEditPosition its reset value of -1.
     */
    public static final int DEFAULT_VALUE = 0;

    public ConstraintLayout mainLayout;
    public FrameLayout sidebarLayout, laySidebarLayout, replaceSidebarLayout;
    /**
     * Set only by addEditorFragment and showResetEditor. After a phone recreation with saved state
     * neither runs, so the field stays null while the restored editor lives on in the fragment
     * manager.
     */
    public PlannerEditorFragment editorFragment;
    /**
     * Read back from "isStateSaved" in onCreate. It is true only when the activity is rebuilt from
     * a bundle written by onSaveInstanceState, and on phones it stops a second editor from being
     * added.
     */
    public boolean stateSaved = false;
    /**
     * Registered with the back-press dispatcher in onCreate, tied to this activity's lifecycle.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(6, this, false);

    /**
     * Reflectively visits every instance field of p and its superclasses and descends into
     * Bundles, Parcelables and ArrayList elements, so view state buried inside custom Parcelables
     * is also found. A Bundle is handed straight to removeViewStateFromBundle, which does its own
     * visited check.
     */
    public static void walkParcelable(Parcelable p, Set<Object> visited, int depth) {
        // The depth cap of 60 bounds the recursion even for chains of distinct objects that the
        // visited set cannot catch.
        if (p == null || depth > 60) return;
        if (p instanceof Bundle) {
            removeViewStateFromBundle((Bundle) p, visited, depth);
            return;
        }
        // add returns false for an object already seen, so a cycle such as A holding B holding A
        // stops at the second A. The identity-based set means objects that are equal but distinct
        // are still walked.
        if (!visited.add(p)) return;
        Class<?> klass = p.getClass();
        java.util.ArrayList<Field> fields = new java.util.ArrayList<>();
        // getDeclaredFields returns only the fields a class itself declares, so the loop climbs
        // the superclass chain to Object to collect inherited fields too.
        while (klass != null && klass != Object.class) {
            try {
                fields.addAll(Arrays.asList(klass.getDeclaredFields()));
            } catch (Throwable ignored) {
            }
            klass = klass.getSuperclass();
        }
        for (Field f : fields) {
            int mod = f.getModifiers();
            // Static fields are not per-instance state, and primitives cannot hold a Bundle.
            // Synthetic fields, such as a compiler-added outer reference, are skipped as well.
            if (Modifier.isStatic(mod) || f.isSynthetic() || f.getType().isPrimitive()) {
                continue;
            }
            try {
                // Any failure here, such as setAccessible being refused, is caught per field, so
                // one unreadable field does not stop the rest of the walk.
                f.setAccessible(true);
                Object val = f.get(p);
                if (val instanceof Bundle) {
                    removeViewStateFromBundle((Bundle) val, visited, depth + 1);
                } else if (val instanceof Parcelable) {
                    walkParcelable((Parcelable) val, visited, depth + 1);
                } else if (val instanceof java.util.ArrayList<?>) {
                    for (Object item : (java.util.ArrayList<?>) val) {
                        if (item instanceof Bundle) {
                            removeViewStateFromBundle((Bundle) item, visited, depth + 1);
                        } else if (item instanceof Parcelable) {
                            walkParcelable((Parcelable) item, visited, depth + 1);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Deletes the "android:view_state" key from this bundle and from every Bundle reachable
     * through its values, walking nested Parcelables with walkParcelable. It handles these value
     * shapes: Bundle, Parcelable, ArrayList, Parcelable[] and SparseArray.
     */
    public static void removeViewStateFromBundle(Bundle bundle, Set<Object> visited, int depth) {
        if (bundle == null || depth > 60) return;
        if (!visited.add(bundle)) return;

        java.util.ArrayList<String> keys;
        try {
            // The keys are copied first because entries are removed inside the loop. Iterating the
            // live keySet while removing would fail.
            keys = new java.util.ArrayList<>(bundle.keySet());
        } catch (Throwable t) {

            // If keySet throws, for example while unparceling, the bundle is left as it is.
            return;
        }
        for (String key : keys) {
            Object value;
            try {
                // The view-state entry is removed without being read, so its contents are never
                // unparceled or walked.
                if ("android:view_state".equals(key)) {
                    bundle.remove(key);
                    continue;
                }
                // get can throw when a value cannot be unparceled. That key is then skipped and
                // the other keys are still processed.
                value = bundle.get(key);
            } catch (Throwable t) {

                continue;
            }
            try {
                // Bundle is tested before Parcelable because a Bundle is itself Parcelable and
                // needs the key-removal path.
                if (value instanceof Bundle) {
                    removeViewStateFromBundle((Bundle) value, visited, depth + 1);
                } else if (value instanceof Parcelable) {
                    walkParcelable((Parcelable) value, visited, depth + 1);
                } else if (value instanceof java.util.ArrayList<?>) {
                    for (Object item : (java.util.ArrayList<?>) value) {
                        if (item instanceof Bundle) {
                            removeViewStateFromBundle((Bundle) item, visited, depth + 1);
                        } else if (item instanceof Parcelable) {
                            walkParcelable((Parcelable) item, visited, depth + 1);
                        }
                    }
                } else if (value instanceof Parcelable[]) {
                    for (Parcelable p : (Parcelable[]) value) {
                        walkParcelable(p, visited, depth + 1);
                    }
                } else if (value instanceof android.util.SparseArray<?>) {
                    final android.util.SparseArray<?> sa = (android.util.SparseArray<?>) value;
                    for (int i = 0; i < sa.size(); i++) {
                        Object v = sa.valueAt(i);
                        if (v instanceof Bundle) {
                            removeViewStateFromBundle((Bundle) v, visited, depth + 1);
                        } else if (v instanceof Parcelable) {
                            walkParcelable((Parcelable) v, visited, depth + 1);
                        }
                    }
                }
            } catch (Throwable t) {
                // A failure while walking one value is swallowed, so the remaining keys are still
                // visited.
                String ignore = t.toString();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment is looked up by the class-name tag used by addEditorFragment and
        // showResetEditor. This still finds a restored editor when the editorFragment field is
        // null.
        PlannerEditorFragment fragment =
                (PlannerEditorFragment) getSupportFragmentManager()
                        .findFragmentByTag(PlannerEditorFragment.class.getName());

        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets react here: the sidebar ratio is reapplied for the new orientation and a
        // PageFragment tagged "PW_SubEditorFragment" is told of the change. On phones nothing else
        // runs.
        if (!AppUtils2.isTablet(this)) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientationRatio(Configuration.ORIENTATION_LANDSCAPE);
        } else {
            applyOrientationRatio(Configuration.ORIENTATION_PORTRAIT);
        }

        Fragment f = getSupportFragmentManager().findFragmentByTag("PW_SubEditorFragment");

        if (f instanceof PageFragment) {
            ((PageFragment) f).onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, so the window is set up before any
        // fragment is restored.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        Configuration config = getResources().getConfiguration();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (config != null && metrics != null) {
            // The font scale is forced to 1.0 and scaledDensity is rebuilt from density. With a
            // density of 2.75, scaledDensity becomes 2.75 whatever the system font setting is, so
            // sp sizes equal dp sizes.
            config.fontScale = 1.0f; // Fixed font size
            @SuppressWarnings("deprecation")
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The metrics are first refreshed from the default display, so the updated
            // configuration carries the display's current values.
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = metrics.density * config.fontScale;
            this.getResources().updateConfiguration(config, metrics);
        }
        if (getOnBackPressedDispatcher() != null) {
            if (backPressedCallback != null) {
                getOnBackPressedDispatcher()
                        .addCallback(this,backPressedCallback);
            }
        }
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.WHITE);
            ContinuationUtils.setDecorFitsSystemWindows(window, false);
            if (window.getDecorView() != null) {
                View decorView = window.getDecorView();
                InsetsControllerHelper insetsHelper = new InsetsControllerHelper(decorView);
                EdgeToEdgeHelper helper;
                // The helper is picked by API level: API 35 and above, 30 to 34, and below 30.
                // Each branch then receives the same two light-bar requests.
                if (Build.VERSION.SDK_INT >= 35) {               // API 35+
                    helper = new WindowInsetsControllerApi35(window, insetsHelper);
                } else if (Build.VERSION.SDK_INT >= 30) {        // 30...34
                    helper = new WindowInsetsControllerApi30(window, insetsHelper);
                } else {
                    helper = new WindowInsetsControllerLegacy(window, insetsHelper);
                }
                helper.setLightStatusBars(true);
                helper.setLightNavigationBars(true);
            }
        }
        if (savedInstanceState != null) {
            stateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        setContentView(R.layout.pw_activity_temp);
        sidebarLayout = findViewById(R.id.sidebar);
        replaceSidebarLayout = findViewById(R.id.replaceSidebar);
        laySidebarLayout = findViewById(R.id.laySidebar);
        FrameLayout frameLayout = findViewById(R.id.layoutFHostFragment);
        mainLayout = findViewById(R.id.layMain);
        // This static is reset on every creation, so no edit position carries over from a previous
        // editor.
        PlannerEditorFragment.lastEditPosition = DEFAULT_VALUE - 1;

        // On tablets a new editor always replaces whatever was restored. On phones it is added
        // only when there was no saved state, so a restored editor is kept.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            addEditorFragment(bundle);
        } else {
            if (!stateSaved) {
                addEditorFragment(bundle);
            }
        }
        // The tool sheet is found by its class-name tag. A restored instance is reused, but it is
        // a fresh object, so its presenter is assigned again below.
        ElementBottomSheetFragment editorToolFragment = (ElementBottomSheetFragment) getSupportFragmentManager()
                .findFragmentByTag(ElementBottomSheetFragment.class.getName());
        boolean toolRestored = editorToolFragment != null;
        if (!toolRestored) {
            editorToolFragment = new ElementBottomSheetFragment();
        }
        editorToolFragment.presenter = new PlannerActionHandler(this, 8);
        if (!toolRestored) {
            // Arguments go only to a new instance; a restored one keeps the arguments it was saved
            // with.
            editorToolFragment.setArguments(bundle);
        }
        if (!toolRestored && AppUtils2.isContextAlive(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.sidebar, editorToolFragment, ElementBottomSheetFragment.class.getName());
            // The tool sheet is put on the back stack, unlike the editor fragment.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        // The sidebar starts hidden even though the tool sheet was just placed in it;
        // showCollections or showReplaceSidebar reveal it.
        hideSidebars();
        int orientation = getResources().getConfiguration().orientation;
        // The ratio is applied at startup on every device, while onConfigurationChanged reapplies
        // it only on tablets.
        applyOrientationRatio(orientation);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (sidebarLayout != null) {
            sidebarLayout.removeAllViews();
            sidebarLayout = null;
        }

        if (editorFragment != null) editorFragment = null;
        stateSaved = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // The flag goes in before super so that it is part of the bundle super then fills with
        // view and fragment state.
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);

        long sizeActual = DEFAULT_VALUE;

        // 1) Measure before
        Parcel p1 = Parcel.obtain();
        try {
            // Writing the bundle to a Parcel gives its parceled byte size. The size is held only
            // in this local.
            outState.writeToParcel(p1, DEFAULT_VALUE);
            sizeActual = p1.dataSize();
        } finally {
            p1.recycle();
        }

        // 2) Remove view hierarchy state
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        removeViewStateFromBundle(outState, visited, DEFAULT_VALUE);

        // 3) Measure after
        Parcel p2 = Parcel.obtain();
        try {
            outState.writeToParcel(p2, DEFAULT_VALUE);
            long sizeActual2 = p2.dataSize();
        } finally {
            p2.recycle();
        }
    }

    public final void showResetEditor() {
        // The flag is put into the bundle taken from the launch intent. If that extra is missing,
        // the new editor gets null arguments.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            bundle.putBoolean("is_come_from_reset_editor", true);
        }
        editorFragment = new PlannerEditorFragment();
        editorFragment.setArguments(bundle);
        if (AppUtils2.isContextAlive(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // This replaces the current editor in the host container and is not added to the back
            // stack, so back does not return to the previous editor.
            fragmentTransaction.replace(R.id.layoutFHostFragment, editorFragment, editorFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    public final void showCollections() {
        // The tool sidebar and its column are shown; replaceSidebar keeps whatever visibility it
        // had.
        EdgeToEdgeHelper.sidebarVisible = true;
        if (sidebarLayout != null) {
            sidebarLayout.setVisibility(View.VISIBLE);
        }

        if (laySidebarLayout != null) {
            laySidebarLayout.setVisibility(View.VISIBLE);
        }

        Bundle bundle = new Bundle();
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "open_collections");
    }

    public final void showReplaceSidebar(Bundle bundle) {
        if (editorFragment != null) {
            // The editor's more-info view is refreshed before the replace sheet appears. The null
            // check covers the phone case where no editor was added in onCreate.
            editorFragment.updateMoreInfoView();
        }

        EdgeToEdgeHelper.sidebarVisible = true;

        if (sidebarLayout != null) {
            // The tool sheet's container is hidden so that replaceSidebar alone fills the visible
            // column.
            sidebarLayout.setVisibility(View.GONE);
        }

        if (replaceSidebarLayout != null) {
            replaceSidebarLayout.setVisibility(View.VISIBLE);
        }

        if (laySidebarLayout != null) {
            laySidebarLayout.setVisibility(View.VISIBLE);
        }

        GraphicsSheetFragment graphicsFragment = new GraphicsSheetFragment();

        graphicsFragment.setArguments(bundle);

        graphicsFragment.sheetCallback = new ActionDispatcher(this, 2);

        graphicsFragment.setArguments(bundle);

        if (AppUtils2.isContextAlive(this)) {
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            // The graphics sheet is placed in replaceSidebar under its class-name tag and added to
            // the back stack.
            ft.replace(R.id.replaceSidebar, graphicsFragment, GraphicsSheetFragment.class.getName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public final void addEditorFragment(Bundle bundle) {
        // The field is assigned even when the context check below fails, in which case the
        // fragment is never attached.
        editorFragment = new PlannerEditorFragment();
        editorFragment.setArguments(bundle);
        if (AppUtils2.isContextAlive(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The class-name tag is what onActivityResult searches for.
            fragmentTransaction.replace(R.id.layoutFHostFragment, editorFragment, editorFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    public final void hideSidebars() {
        // Every sidebar container is set to GONE, not INVISIBLE, so the constraint layout no
        // longer reserves space for it.
        EdgeToEdgeHelper.sidebarVisible = false;
        if (sidebarLayout != null) sidebarLayout.setVisibility(View.GONE);
        if (replaceSidebarLayout != null) replaceSidebarLayout.setVisibility(View.GONE);
        if (laySidebarLayout != null) laySidebarLayout.setVisibility(View.GONE);
    }

    // Sidebar width ratio depends on orientation
    public final void applyOrientationRatio(int orientation) {
        // Landscape gives the sidebar column 35 percent of mainLayout's width and any other
        // orientation 45 percent. A 2000-pixel-wide landscape layout gives a 700-pixel sidebar.
        // mainLayout and laySidebarLayout must already be bound.
        float ratio = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 0.35f : 0.45f;
        ConstraintSet set = new ConstraintSet();
        set.clone(mainLayout);
        set.constrainPercentWidth(laySidebarLayout.getId(), ratio);
        set.applyTo(mainLayout);
    }

    /** Public so the paywall sheets shown over the editor can refresh it when they close. */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The editor's more-info panel is the sidebar this activity shows (showCollections /
     * showReplaceSidebar); closing it hides the sidebars (hideSidebars).
     */
    public final void closeMoreInfoPanel() {
        hideSidebars();
    }

    /** The element sheet shown in the sidebar closes: the sidebars hide (hideSidebars). */
    public final void closeToolPanel() {
        hideSidebars();
    }

    /** The back press finishes the whole editor (BackPressCallback when ViewUtils.finishOnBack). */
    public final void finishEditor() {
        finish();
    }

    /** The graphics sheet shown in the tablet sidebar closes: the sidebars hide (hideSidebars). */
    public final void closeGraphicsPanel() {
        hideSidebars();
    }
}
