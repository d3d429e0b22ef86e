/*
 * Shows a bottom sheet that hosts MarketplaceFragment in a child container, inside an edge-to-edge
 * dialog window with a close button. onCreateView inflates and anchors the layout; onViewCreated
 * looks up the views, styles the window and adds the child fragment; onDestroyView drops those
 * view references again. onResume also shows a one-time info dialog over the host activity,
 * guarded by a stored preference flag.
 */
package unnamed;

import android.app.Dialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;

public class MarketplaceDialogFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_VALUE;
    public ImageView closeButton;
    public RelativeLayout cancelLayout = null;
    public TextView titleText = null;
    public FragmentContainerView fragmentContainer = null;
    public View rootView = null;

    static {
        ResourceKey resourceKey = AppDefaults.DEFAULT_KEY;
        DEFAULT_VALUE = 0;
        int i = androidx.appcompat.widget.VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
    }

    @Override
    public final void initUi() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getContext();
        getActivity();
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.BSDStyle);
        setExpandable(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_marketplace_dialog, viewGroup, false);
        this.rootView = inflate;
        // Both views are looked up inside the freshly inflated layout, so its ids rootView and
        // anchorView must exist there.
        ViewUtils.applyAnchor(inflate.findViewById(R.id.rootView), this.rootView.findViewById(R.id.anchorView));
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.cancelLayout != null) {
            this.cancelLayout = null;
        }
        if (this.titleText != null) {
            this.titleText = null;
        }
        if (this.fragmentContainer != null) {
            this.fragmentContainer = null;
        }
        if (this.rootView != null) {
            this.rootView = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The info dialog appears only while the preference is false and the activity is alive;
        // the cast below throws ClassCastException if the host is a different activity.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_marketplace_dialog", false) && AppUtils2.isActivityAlive(getActivity())) {
            PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) getActivity();
            Objects.requireNonNull(pW_BusinessCardMainActivity);
            if (AppUtils2.isContextAlive(pW_BusinessCardMainActivity) && !pW_BusinessCardMainActivity.isFinishing()) {
                View inflate = LayoutInflater.from(pW_BusinessCardMainActivity).inflate(R.layout.dialog_info_marketplace_one_time, (ViewGroup) null);
                ElasticCardView elasticCardView = (ElasticCardView) inflate.findViewById(R.id.btnDiscoverNow);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(pW_BusinessCardMainActivity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                builder.setView(inflate);
                androidx.appcompat.app.AlertDialog create = builder.create();
                if (create.getWindow() != null) {
                    AppUtils.setWindowColor(0, create.getWindow());
                }
                create.setCanceledOnTouchOutside(false);
                elasticCardView.setOnClickListener(new DismissClickListener(create, 1));
                DispatchRunnable dispatchRunnable = new DispatchRunnable(create, 18);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                create.getOnBackPressedDispatcher().addCallback(create, new BackPressCallback2(dispatchRunnable, 1));
                if (create.getWindow() != null) {
                    create.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                // The flag is saved with apply before show, so later resumes skip the dialog
                // however this one is closed.
                AppPreferences appPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_marketplace_dialog", true);
                ((SharedPreferences.Editor) appPreferences.editor).apply();
                create.show();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.cancelLayout = (RelativeLayout) view.findViewById(R.id.layCancel);
        this.closeButton = (ImageView) view.findViewById(R.id.btnClose);
        this.fragmentContainer = (FragmentContainerView) view.findViewById(R.id.fragmentContainer);
        // titleText becomes the first direct TextView child of layCancel with non-empty text; if
        // there is none, it stays null.
        RelativeLayout relativeLayout = this.cancelLayout;
        if (relativeLayout != null) {
            int i = 0;
            while (true) {
                if (i >= relativeLayout.getChildCount()) {
                    break;
                }
                View childAt = relativeLayout.getChildAt(i);
                if ((childAt instanceof TextView) && !((TextView) childAt).getText().toString().isEmpty()) {
                    this.titleText = (TextView) childAt;
                    break;
                }
                i++;
            }
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes for the keyboard.
            window.setSoftInputMode(16);
            // On API 31 and up, 512 is FLAG_LAYOUT_NO_LIMITS, letting content draw under
            // transparent bars; below that, 1792 sets LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and
            // LAYOUT_FULLSCREEN, and -1 makes the navigation bar opaque white.
            if (Build.VERSION.SDK_INT > 30) {
                window.setStatusBarColor(0);
                window.setNavigationBarColor(0);
                window.setFlags(512, 512);
            } else {
                window.setStatusBarColor(0);
                window.setNavigationBarColor(-1);
                window.getDecorView().setSystemUiVisibility(1792);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                PlatformCompat.disableNavigationBarContrast(window);
            }
            // 1024 is FLAG_FULLSCREEN; clearing it keeps the status bar shown.
            window.clearFlags(1024);
            window.setSoftInputMode(16);
            if (window.getDecorView() != null) {
                WindowInsetsControllerCompat insetsController = ViewCompatHelper.getWindowInsetsController(window.getDecorView());
                if (insetsController != null) {
                    // false requests light status bar icons, suited to a dark background.
                    insetsController.setAppearanceLightStatusBars(false);
                }
            }
        }
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(new ClickHandler(this, 10));
        }
        // The child is added only when the container holds none, so a view recreated after a
        // configuration change keeps the restored fragment instead of stacking a second one.
        if (this.fragmentContainer != null && getChildFragmentManager() != null && getChildFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            MarketplaceFragment marketplaceFragment = new MarketplaceFragment();
            FragmentManager childFragmentManager = getChildFragmentManager();
            childFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainer, marketplaceFragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
