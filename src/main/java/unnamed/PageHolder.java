/*
 * Shows a how-to-use guide in a bottom sheet, reading the ordered titles and image names from a
 * remote-config JSON string and loading each image from the app's assets. onCreateView caches the
 * views, and onViewCreated sizes the sheet from the screen height and picks a layout. Tablets get
 * a RecyclerView strip plus a tab recycler; phones get a ViewPager2 with a dots indicator. The
 * close button, back press and any configuration change all end in dismissSheet.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PageHolder extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_STYLE = 0;
    public ShapeableImageView closeButton;

    public ViewPager2 viewPager;
    public DotsIndicator dotsIndicator;
    public RecyclerView recyclerView,tabRecycler;

    /**
     * Each entry's image_name opens how_to_use_images/<name>.webp from assets. With no config
     * target the string is empty, the JSONObject constructor throws, and an empty list is
     * returned. Any failure ends the loop but keeps the bitmaps loaded before it, and null results
     * from BitmapFactory are added as they are.
     */
    public static ArrayList loadImages(FragmentActivity activity) {
        CallbackRouter remoteConfigModel = (CallbackRouter) PlannerHost.getInstance().target;
        String jsonString = (remoteConfigModel != null) ? remoteConfigModel.getString("android_planwiz_how_to_use_imagename") : "";
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("how_to_use_guide");
            for (int i = 0; i < jsonArray.length(); i++) {
                String imageName = jsonArray.getJSONObject(i).getString("image_name");
                InputStream inputStream = activity.getAssets().open("how_to_use_images/" + imageName + ".webp");
                arrayList.add(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads each entry's title from the same JSON, in the same order as loadImages. A parse
     * failure returns the titles read before it.
     */
    public static ArrayList loadTitles() {
        CallbackRouter remoteConfigModel = (CallbackRouter) PlannerHost.getInstance().target;
        String jsonString = (remoteConfigModel != null) ? remoteConfigModel.getString("android_planwiz_how_to_use_imagename") : "";
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("how_to_use_guide");
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getJSONObject(i).getString("title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public final void onBackPressed() {
        dismissSheet();
    }

    /**
     * isAdded() keeps a detached sheet from being dismissed. dismissAllowingStateLoss works even
     * after the state is saved, and any exception is printed and swallowed.
     */
    public final void dismissSheet() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                super.onDestroy();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Casts the context to Activity, so this works only while the fragment is attached to one.
     * Returns the default display's height in pixels.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() != R.id.btnClose) {
            return;
        }
        dismissSheet();
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        dismissSheet();
        AppUtils2.stopPopupController();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 matches DEFAULT_STYLE; the theme comes from BSDStyle.
        setStyle(0, R.style.BSDStyle);
        setBackHandlingEnabled(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, as Fragment.onCreateView requires. A cached view stays
        // null if the layout lacks its id, and onViewCreated checks for that.
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_learning_to_users, viewGroup, false);
        ContinuationUtils.prepareMainLayout(inflate.findViewById(R.id.layMain));

        closeButton = inflate.findViewById(R.id.btnClose);
        dotsIndicator = inflate.findViewById(R.id.indicator_view);
        viewPager = inflate.findViewById(R.id.viewpager);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        tabRecycler = inflate.findViewById(R.id.indicatorView_tab);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Only closeButton is released here; the other view fields keep the old views until the
        // next onCreateView replaces them.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int screenHeight;
        // Sizing applies only when the dialog is a BottomSheetDialog whose design_bottom_sheet frame
        // exists; otherwise these behavior settings are skipped.
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior.from(frameLayout).setState(4);
                getScreenHeight();
                // Tablets take 90% of the screen height in landscape (orientation 2) and 65% in
                // portrait. Phones under 2500 px take 86% on SDK 35 and up, or 92% below. Taller
                // phones take 75%. Example: a 2400 px phone on SDK 35 gets 2400 * 86 / 100 = 2064
                // px.
                if (AppUtils2.isTabletLayout(getActivity())) {
                    int i = getResources().getConfiguration().orientation;
                    if (i == 2) {
                        screenHeight = (getScreenHeight() * 90) / 100;
                    } else {
                        screenHeight = (getScreenHeight() * 65) / 100;
                    }
                } else if (getScreenHeight() < 2500) {
                    if (Build.VERSION.SDK_INT >= 35) {
                        screenHeight = (getScreenHeight() * 86) / 100;
                    } else {
                        screenHeight = (getScreenHeight() * 92) / 100;
                    }
                } else {
                    screenHeight = (getScreenHeight() * 75) / 100;
                }
                // The computed height is written to the behavior's l field and also passed to H.
                // Each call fetches the behavior from the frame again.
                BottomSheetBehavior.from(frameLayout).setMaxHeight(screenHeight);
                BottomSheetBehavior.from(frameLayout).setPeekHeight(screenHeight);
                BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
                BottomSheetBehavior.from(frameLayout).setDraggable(false);
            }
        }
        ShapeableImageView shapeableImageView = this.closeButton;
        if (shapeableImageView != null) {
            shapeableImageView.setOnClickListener(this);
        }
        // The tablet layout shows both recyclers and hides the pager and dots. The adapter
        // receives its data, the activity and a FragmentWrapper listener through fields before it
        // is attached.
        if (AppUtils2.isTabletLayout(getActivity())) {
            ViewPager2 viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                viewPager2.setVisibility(View.GONE);
            }
            RecyclerView rvImage = this.recyclerView;
            if (rvImage != null) {
                rvImage.setVisibility(View.VISIBLE);
            }
            RecyclerView rvTab = this.tabRecycler;
            if (rvTab != null) {
                rvTab.setVisibility(View.VISIBLE);
            }
            DotsIndicator dotsIndicator = this.dotsIndicator;
            if (dotsIndicator != null) {
                dotsIndicator.setVisibility(View.GONE);
            }
            // Titles and images come from separate parses of the same string, so their indexes
            // line up entry for entry as long as every image loads.
            ArrayList titles = loadTitles();
            ArrayList images = loadImages(getActivity());
            RecyclerView targetRecycler = this.recyclerView;
            FragmentActivity activity = getActivity();
            FragmentWrapper fragmentWrapper = new FragmentWrapper(this);
            MultiViewAdapter multiViewAdapter = new MultiViewAdapter(0);
            multiViewAdapter.items = titles;
            multiViewAdapter.data = images;
            multiViewAdapter.recyclerView = targetRecycler;
            multiViewAdapter.extra = activity;
            multiViewAdapter.listener = fragmentWrapper;
            if (recyclerView != null) {
                recyclerView.setAdapter(multiViewAdapter);
                recyclerView.addItemDecoration(new SpacingDecoration());
                getActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
            }
        } else {
            ViewPager2 viewPager3 = this.viewPager;
            if (viewPager3 != null) {
                viewPager3.setVisibility(View.VISIBLE);
            }
            RecyclerView rvImage2 = this.recyclerView;
            if (rvImage2 != null) {
                rvImage2.setVisibility(View.GONE);
            }
            RecyclerView rvTab2 = this.tabRecycler;
            if (rvTab2 != null) {
                rvTab2.setVisibility(View.GONE);
            }
            DotsIndicator dotsIndicator2 = this.dotsIndicator;
            if (dotsIndicator2 != null) {
                dotsIndicator2.setVisibility(View.VISIBLE);
            }
            // The dots indicator is bound to the pager only after the adapter has been set.
            MultiViewAdapter2 multiViewAdapter2 = new MultiViewAdapter2(this, loadTitles(), loadImages(getActivity()));
            ViewPager2 viewPager4 = this.viewPager;
            if (viewPager4 != null) {
                viewPager4.setAdapter(multiViewAdapter2);
                DotsIndicator dotsIndicator3 = this.dotsIndicator;
                if (dotsIndicator3 != null) {
                    dotsIndicator3.setViewPager2(this.viewPager);
                }
            }
            ViewGroup viewGroupViewPager = this.viewPager;
            if (viewGroupViewPager != null) {
                // Child 0 of a ViewPager2 is its internal RecyclerView, so the touch listener sees
                // touches on the pages. The listener and PagerCallbacks share the same adapter
                // instance.
                viewGroupViewPager.getChildAt(0).setOnTouchListener(new TouchListener(1, this, multiViewAdapter2));
                this.viewPager.registerOnPageChangeCallback(new PagerCallbacks(this, multiViewAdapter2));
            }
        }
        if (getDialog() != null) {
            // Taps outside the sheet do not close it, which leaves the close button, back press or
            // a configuration change as the ways out.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

}
