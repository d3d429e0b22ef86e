/*
 * Bottom sheet that shows a how-to-use guide. onCreateView inflates the layout and caches its
 * views. onViewCreated sizes the sheet from the screen height and picks a display mode: on tablets
 * a horizontal RecyclerView with a tab strip, on phones a ViewPager2 with dots. Both modes are fed
 * titles and bitmaps taken from one remote config JSON string and from bundled assets. The close
 * button, the close() override and any configuration change all end in dismissSafely.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenPresenter extends BaseBottomSheetFragment implements View.OnClickListener {

    public ShapeableImageView closeButton;
    public ViewPager2 viewPager;
    public RecyclerView guideRecycler;
    public RecyclerView tabRecycler;
    public DotsIndicator dotsIndicator;

    /**
     * Passed as the style argument of setStyle; 0 is DialogFragment.STYLE_NORMAL, and the theme
     * comes from R.style.BSDStyle.
     */
    public static final int DEFAULT_STYLE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DEFAULT_STYLE, R.style.BSDStyle);
        setBackPressEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View v = inflater.inflate(R.layout.pw_fragment_learning_to_users, container, false);
        ViewUtils.applyTopInsets(v.findViewById(R.id.layMain));
        closeButton = v.findViewById(R.id.btnClose);
        dotsIndicator = v.findViewById(R.id.indicator_view);
        viewPager = v.findViewById(R.id.viewpager);
        guideRecycler = v.findViewById(R.id.recyclerView);
        tabRecycler = v.findViewById(R.id.indicatorView_tab);
        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, and the sheet container
        // lookup only applies to a BottomSheetDialog, so sizing is skipped in every other case.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);

// Calculate height based on screen height (as percentage)
                int dialogHeight;
                int screenHeightPx = getScreenHeight();

                if (AppUtils2.isTablet(getActivity())) {
                    boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                    // For example, a tablet screen 2000 px tall gets 1800 px in landscape and 1300
                    // px in portrait.
                    dialogHeight = isLandscape
                            ? (screenHeightPx * 90) / 100  // Landscape tablet: 90% of screen
                            : (screenHeightPx * 65) / 100; // Portrait tablet: 65% of screen
                } else {
                    // Phones below 2500 px get 86% on Android 15 (API 35) and later and 92% on
                    // earlier releases; taller phones get 75%. For example, 2400 px on API 34
                    // gives 2208 px, and 2800 px gives 2100 px.
                    if (getScreenHeight() < 2500) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            dialogHeight = (screenHeightPx * 86) / 100;
                        } else {
                            dialogHeight = (screenHeightPx * 92) / 100;
                        }
                    } else {
                        dialogHeight = (screenHeightPx * 75) / 100;
                    }
                }

// Apply height to BottomSheetBehavior
                BottomSheetBehavior.from(bottomSheet).setMaxHeight(dialogHeight);
                // Peek height and max height are both set to the chosen height, so the sheet opens
                // at that size. Because dragging is turned off, the user cannot resize it or swipe
                // it away, which leaves the close button as the way out.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(dialogHeight);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
                BottomSheetBehavior.from(bottomSheet).setDraggable(false);
            }
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Exactly one of the two display modes is shown; the views that belong to the other mode
        // are hidden so that only one guide list is visible.
        if (AppUtils2.isTablet(getActivity())) {
            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }
            if (guideRecycler != null) {
                guideRecycler.setVisibility(View.VISIBLE);
            }
            if(tabRecycler != null) {
                tabRecycler.setVisibility(View.VISIBLE);
            }
            if (dotsIndicator != null) {
                dotsIndicator.setVisibility(View.GONE);
            }
            // Titles and images are parsed separately from the same config string, and they line
            // up by index only when every entry parses. A missing asset stops the image loop
            // early, which leaves fewer bitmaps than titles.
            ArrayList<String> titles = loadGuideTitles();
            ArrayList<Bitmap> images = loadGuideImages(getActivity());
            RecyclerView recycler = guideRecycler;
            FragmentActivity activity = getActivity();
            PresenterWrapper wrapper = new PresenterWrapper(this);
            UserTagAdapter adapter = new UserTagAdapter(0);
            adapter.items = titles;
            adapter.auxItems = images;
            adapter.recyclerView = recycler;
            adapter.labels = activity;
            // The tablet adapter is wired through its fields rather than a constructor; the
            // activity goes into labels and a PresenterWrapper around this sheet goes into owner.
            adapter.owner = wrapper;
            if (guideRecycler != null) {
                guideRecycler.setAdapter(adapter);
                SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
                guideRecycler.addItemDecoration(itemDecoration);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                guideRecycler.setLayoutManager(linearLayoutManager);
            }
        } else {
            if (viewPager != null) {
                viewPager.setVisibility(View.VISIBLE);
            }
            if (guideRecycler != null) {
                guideRecycler.setVisibility(View.GONE);
            }
            if(tabRecycler != null) {
                tabRecycler.setVisibility(View.GONE);
            }
            if (dotsIndicator != null) {
                dotsIndicator.setVisibility(View.VISIBLE);
            }
            ArrayList<String> titles = loadGuideTitles();
            ArrayList<Bitmap> images = loadGuideImages(getActivity());
            MultiTypeAdapter adapter = new MultiTypeAdapter(this, titles, images);
            if (viewPager != null) {
                viewPager.setAdapter(adapter);
                if (dotsIndicator != null) {
                    dotsIndicator.setViewPager2(viewPager);
                }
            }
            if (viewPager != null) {
                // Child 0 of a ViewPager2 is its internal RecyclerView, which receives the touch
                // events, so the touch listener is attached there and not to the pager itself.
                viewPager.getChildAt(0).setOnTouchListener(new ViewTouchListener(1, this, adapter));
                viewPager.registerOnPageChangeCallback(new PagerListener(this, adapter));
            }
        }
        if (getDialog() != null) {
            // Taps outside the sheet do not dismiss it.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Casts requireContext() to Activity, so it throws if the fragment's context is not an
     * Activity, and returns the default display's heightPixels.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((Activity) requireContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any view other than the close button are ignored.
        if (view.getId() != R.id.btnClose) {
            return;
        }
        dismissSafely();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sheet is closed on any configuration change rather than laid out again, because its
        // height and display mode were fixed once in onViewCreated.
        dismissSafely();
        AppUtils2.runPendingCallback();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (closeButton != null) {
            closeButton = null;
        }
    }

    @Override
    public final void close() {
        dismissSafely();
    }

    /**
     * Dismisses only while the fragment is added. dismissAllowingStateLoss still works after the
     * state has been saved, and any exception is printed instead of being thrown.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reads the guide JSON from remote config under the key android_planwiz_how_to_use_imagename.
     * A null config yields an empty string, whose parse fails and returns an empty list. Each
     * entry's image_name becomes an asset path; for example, step1 becomes
     * how_to_use_images/step1.webp. Any failure ends the loop but keeps the bitmaps decoded so
     * far.
     */
    public static ArrayList<Bitmap> loadGuideImages(FragmentActivity context) {
        CallbackRouter remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
        String configString = remoteConfig != null ? remoteConfig.getString("android_planwiz_how_to_use_imagename") : "";
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(configString);
            JSONArray guides = obj.getJSONArray("how_to_use_guide");
            for (int i = 0; i < guides.length(); i++) {
                JSONObject item = guides.getJSONObject(i);
                String filename = item.getString("image_name");
                String path = "how_to_use_images/" + filename + ".webp";
                InputStream is = context.getAssets().open(path);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                bitmaps.add(bmp);
                is.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return bitmaps;
    }

    /**
     * Parses the same remote config JSON as loadGuideImages and collects each entry's title in
     * order. A parse failure or a missing title stops the loop and returns the titles gathered up
     * to that point.
     */
    public static ArrayList<String> loadGuideTitles() {
        CallbackRouter remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
        String configString = remoteConfig != null ? remoteConfig.getString("android_planwiz_how_to_use_imagename") : "";
        ArrayList<String> titles = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(configString);
            JSONArray guides = obj.getJSONArray("how_to_use_guide");
            for (int i = 0; i < guides.length(); i++) {
                JSONObject item = guides.getJSONObject(i);
                String title = item.getString("title");
                titles.add(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return titles;
    }
}
