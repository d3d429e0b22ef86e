package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

/**
 * The template sheet opened from the editor and the planner edit screen (tag gs3): a pager of
 * template categories (one fragment a category, served by {@link TabFragmentPagerAdapter}) under
 * a search bar. Its search, connection check and result callbacks come back through
 * {@link ToolbarClickListener}, {@link ClickRouter}, {@link PlannerActionHandler} and
 * {@link MultiTypeWrapper}. The categories come as the home's Templates tab gets them
 * (TemplateListFragment.updateCategories: {@link StoreHelper} with this sheet as the callback);
 * each becomes a category page ({@link SampleImageListFragment}, as on that tab) whose picks go to
 * the editor page that opened the sheet (CallbackAdapter kind 13, to {@link #parentFragment}), or
 * to the page overview ({@link #host}) when that opened it.
 */
public class ParentSearchFragment extends BaseBottomSheetFragment implements CategoryCallback {
    /** Category titles and their page fragments, index for index. */
    public ArrayList categories = new ArrayList();
    public ArrayList fragments = new ArrayList();
    public TabFragmentPagerAdapter adapter;
    public ViewPager viewPager;
    public com.ui.view.PW_RecyclerTabLayout tabLayout;
    public View rootView;
    public View loadingView;
    public View errorView;
    public ImageView clearIcon;
    public Activity activity;
    public Activity baseActivity;
    public ProgressDialog progressDialog;
    /** The screens that opened the sheet; the sheet reports back to them. */
    public PW_YourPlannerEditActivity host;
    public EditorFragment parentFragment;
    /** Set by the opener before show: open at full height, and skip the collapsed state. */
    public boolean fullScreen;
    public boolean skipCollapsed;
    /** True while the search bar is open. */
    public boolean isSearching;
    /** Result of the last API status check. */
    public boolean isConnected;
    /** The last search response bound to the sheet. */
    public SearchResponse searchResponse;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        baseActivity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if ((fullScreen || skipCollapsed) && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            dialog.getBehavior().setSkipCollapsed(skipCollapsed);
            if (fullScreen) {
                dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sheet's title bar over the Templates tab's pager: the title's tap takes the shown
        // category page back to its top (ToolbarClickListener's toolbar kind 2), Close closes it.
        rootView = inflater.inflate(com.planner.journal.R.layout.pw_sheet_page_templates, container, false);
        ViewGroup body = rootView.findViewById(com.planner.journal.R.id.sheetBody);
        body.addView(inflater.inflate(com.planner.journal.R.layout.pw_fragment_home_feature, body, false));
        rootView.findViewById(com.planner.journal.R.id.txtSheetTitle).setOnClickListener(new ToolbarClickListener(this, 2));
        rootView.findViewById(com.planner.journal.R.id.btnSheetClose).setOnClickListener(v -> dismissSheet());
        viewPager = rootView.findViewById(com.planner.journal.R.id.viewpager);
        errorView = rootView.findViewById(com.planner.journal.R.id.errorView);
        loadingView = rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        adapter = new TabFragmentPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The category tab strip over the pager, as the Templates tab joins its own: one tab a
        // category, a tapped tab turns the pager (TemplateItemListener kind 7), a turned page
        // selects its tab.
        tabLayout = rootView.findViewById(com.planner.journal.R.id.recyclerTabLayout);
        CatalogAdapterHolder tabs = new CatalogAdapterHolder(getActivity(), categories);
        tabs.listener = new TemplateItemListener(this, 7);
        tabLayout.setAdapter(tabs);
        tabLayout.setUpWithViewPager(viewPager);
        // The sheet's drag hands a vertical drag to the first view inside it that scrolls nested:
        // the shown category's list, not the horizontal tab strip above it.
        tabLayout.setNestedScrollingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollWithShownPage(position);
            }
        });
        return rootView;
    }

    /**
     * Only the shown category page's list scrolls nested, and the sheet lays out again, so that
     * its drag takes that list (the sheet looks up its scrolling child at each layout): a finger's
     * vertical drag on the list scrolls it instead of pulling at the open sheet.
     */
    public void scrollWithShownPage(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            SampleImageListFragment page = (SampleImageListFragment) fragments.get(i);
            if (page.swipeRefresh != null) {
                page.swipeRefresh.setNestedScrollingEnabled(i == position);
            }
            if (page.recyclerView != null) {
                page.recyclerView.setNestedScrollingEnabled(i == position);
            }
        }
        rootView.requestLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asked for as TemplateListFragment asks while its list is empty: the latest listener
        // hears the reply, and a request already running is not started twice.
        StoreHelper.callback = this;
        if (!StoreHelper.isRequestRunning) {
            new StoreHelper(activity).start();
        }
    }

    /**
     * The category list came: one category page a category, as TemplateListFragment.loadFragments
     * builds them, each handing its picks to the editor page.
     */
    @Override
    public void onSuccess(CategoryListResponse response) {
        if (!isAdded() || response == null || response.getResponse() == null || response.getResponse().getCategoryList() == null) {
            return;
        }
        categories.clear();
        fragments.clear();
        categories.addAll(RectScaleUtils.convertList(response.getResponse().getCategoryList()));
        for (Object item : categories) {
            Category category = (Category) item;
            SampleImageListFragment page = SampleImageListFragment.newInstance(ApiConstants.MIN_COUNT, category.getCatalogId(), category.getName(), "editor", category);
            page.fromEditor = true;
            page.isNewFlow = true;
            page.listener = parentFragment;
            // Opened from the planner's page overview (no editor page): the picks go to it.
            if (parentFragment == null) {
                page.listener = host;
            }
            fragments.add(page);
        }
        refreshResults();
        hideLoadingViews();
    }

    @Override
    public void onError(String message) {
        if (isAdded()) {
            hideLoading();
            showError(this, message);
        }
    }

    /** Closes the search bar. */
    public void closeSearch() {
        isSearching = false;
    }

    /** Opens the search bar. */
    public void onSearchClick() {
        isSearching = true;
    }

    /** Keeps the response the results are read from. */
    public void bindResponse(SearchResponse response) {
        searchResponse = response;
    }

    /** Redraws the category pages and their tabs from the current lists. */
    public void refreshResults() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (tabLayout != null && tabLayout.getAdapter() != null) {
            tabLayout.getAdapter().notifyDataSetChanged();
        }
    }

    /** Hides the loader and the error view. */
    public void hideLoadingViews() {
        hideLoading();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Hides the loader and the blocking progress dialog. */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows a message in a snackbar over the sheet while it is attached. */
    public static void showSnackBar(ParentSearchFragment fragment, String message) {
        if (fragment.rootView != null && fragment.isAdded() && AppUtils2.isContextAlive(fragment.activity)) {
            AppUtils2.showSnackbarSimple(fragment.activity, fragment.rootView, message);
        }
    }

    /** Shows a failed request's message and the error view. */
    public static void showError(ParentSearchFragment fragment, String message) {
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
        showSnackBar(fragment, message);
    }
}
