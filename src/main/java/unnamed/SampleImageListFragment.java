/*
 * Shows one catalog's templates in a paged staggered grid, fetches each page from the server, and
 * opens a tapped template in an editor or behind a paywall. onCreateView binds the views.
 * onViewCreated builds the layout manager and TemplateCardAdapter, then requests page 1 through
 * loadSamples, and the adapter's load-more callback asks for later pages through onLoadMore.
 * loadSamples picks the catalog endpoint, the search endpoint, or a guest request when there is no
 * session token, and hands the fragment and page number to the listener objects. The static
 * helpers take the fragment explicitly and work on its shared items list, spinner and error view,
 * so they must cope with the nulled views left by onDestroyView.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Implements OnLoadMoreListener so the adapter can call onLoadMore. onPageScrollStateChanged
 * overrides a method declared by one of its supertypes.
 */
public class SampleImageListFragment extends BaseFragment3 implements OnLoadMoreListener {

    /**
     * Copied from baseActivity in onAttach and used as the context for requests, views and
     * intents. The request methods check it with AppUtils2.isContextAlive before enqueueing
     * anything.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * Set by newEditorInstance (the editor host) or by the template screen that builds the page
     * (a TemplateListListener); instances from the other factories leave it null.
     */
    public Object listener;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorView;
    /**
     * Read from the "bg_image_res" argument, which every factory sets to "{}". It is parsed as an
     * ImageListResponse by appendLocalImages and onLoadComplete, and nulled in onDestroy.
     */
    public String bgImageRes;
    /**
     * Read from the "catalog_id" argument, defaulting to 0. The value -999 sends requests to
     * searchSamples, and neither 0 nor -999 is copied onto a tapped template.
     */
    public int catalogId;
    /**
     * Parsed from a string resource in onAttach and sent with every catalog and search request.
     */
    public int subCategoryId;
    /**
     * Snapshot of isBillingSupported taken in onCreate. onResume compares it with the current
     * value to decide whether the adapter must redraw.
     */
    public boolean isPro =false;
    /**
     * catalogTitle is copied from catalogName in onCreate. It serves as the fallback category name
     * in analytics bundles and intents, and as the fallback search category.
     */
    public String catalogName,catalogTitle;
    /**
     * Set only by newEditorInstance. It chooses the "new_planner"/"new_page" labels over
     * "templates_tab", and decides which view a snackbar is attached to.
     */
    public boolean isNewFlow;
    /**
     * Created in onCreate on the main looper; onDestroy removes pendingAction from it and nulls
     * both fields.
     */
    public Handler handler;
    public DelayedAction3 pendingAction;
    public String folderLinkId;
    public ProgressBar errorProgressBar;
    /**
     * Rebuilt in every onViewCreated and nulled in onDestroyView, so any use outside the view's
     * lifetime needs a null check.
     */
    public TemplateCardAdapter adapter;
    public PopupWindow popupWindow;
    /**
     * newEditorInstance extends this with the catalog name; the other factories keep the plain
     * class name.
     */
    public String logTag = SampleImageListFragment.class.getSimpleName();
    /**
     * Created in the constructor and cleared and nulled in onDestroy.
     */
    public ArrayList pendingTemplates;
    public static final int TYPE_DEFAULT = 0;
    public boolean isLoading;

    /**
     * True only for instances from newFeaturedInstance. It is passed to the adapter and lets
     * onResume redraw when PW_BusinessCardMainActivity.isMainFragmentsPending is set (the flag the adapter shows the tooltip under).
     */
    public boolean showBusinessCard =false;
    /**
     * When true, onViewCreated gives the adapter a CallbackAdapter instead of the adapter and
     * planner listeners, the same as when the host is PW_YourPlannerEditActivity.
     */
    public boolean fromEditor;
    /**
     * The last tapped template. openTemplate and openEditor read it, so onTemplateClicked must
     * assign it first; onDestroyView clears it.
     */
    public PageTemplate template;
    /**
     * When non-null it must implement PageLimitListener, because onPageScrollStateChanged casts it
     * without checking.
     */
    public Fragment parentFragment;
    public LinearLayout userTagLayout;
    /**
     * Backing list handed to TemplateCardAdapter. Every add or remove here is followed by an adapter
     * notify call. Besides PageTemplate rows it can hold a loading placeholder whose json id is
     * -11.
     */
    public ArrayList items = new ArrayList();
    /**
     * Guards appendLocalImages so local entries are added at most once. onViewCreated resets it to
     * false.
     */
    public boolean localLoaded = false;
    /**
     * Set directly by the factories rather than through the arguments bundle. isVirtual() on it
     * routes loading to searchSamples, and it is passed to the adapter.
     */
    public Category catalog;
    public RelativeLayout rootLayout;
    public View fragmentView;
    public View anchorView;
    /**
     * Page limit used by onPageScrollStateChanged. It starts at 3, may be overwritten from the
     * subscription config, and is forced back to 3 when not positive.
     */
    public int pageMultiplier = 3;

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     * pendingTemplates exists from construction, before onCreate runs.
     */
    public SampleImageListFragment() {
        pendingTemplates = new ArrayList();
    }



    /**
     * bgDark is stored under "orientation" and fontColor under "catalog_id", so fontColor becomes
     * catalogId in onCreate. bgImgUrl goes under "template_come_from", which onCreate reads but
     * does not keep. Because cat is set on the instance rather than in the bundle, a fragment
     * rebuilt from its arguments alone has a null catalog.
     */
    public static SampleImageListFragment newInstance(int bgDark, int fontColor, String cName, String bgImgUrl, Category cat) {
        SampleImageListFragment instance = new SampleImageListFragment();
        instance.catalog = cat;
        Bundle bundle = new Bundle();
        bundle.putString("bg_image_res", "{}");
        bundle.putInt("orientation", bgDark);
        bundle.putInt("catalog_id", fontColor);
        bundle.putString("catalog_name", cName);
        bundle.putString("template_come_from", bgImgUrl);
        bundle.putInt("is_featured", TYPE_DEFAULT);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Uses the same argument mapping as newInstance, plus "folder_link_id", which
     * launchEditorActivity forwards to the editor. The host, catalog and isNewFlow are set on the
     * instance itself and are not part of the saved arguments.
     */
    public static SampleImageListFragment newEditorInstance(EditorHost hostFragment, int bgDark, int fontColor, String cName, String bgImgUrl, Category cat,String foldLinkId) {
        SampleImageListFragment instance = new SampleImageListFragment();
        instance.listener = hostFragment;
        instance.catalog = cat;
        instance.isNewFlow = true;
        Bundle bundle = new Bundle();
        bundle.putString("bg_image_res", "{}");
        bundle.putInt("orientation", bgDark);
        bundle.putInt("catalog_id", fontColor);
        bundle.putString("catalog_name", cName);
        bundle.putString("template_come_from", bgImgUrl);
        bundle.putInt("is_featured", TYPE_DEFAULT);
        bundle.putString("folder_link_id",foldLinkId);
        if(cName!=null) {
            // Spaces become underscores: a cName of "Daily Plans" gives a logTag of
            // "SampleImageListFragment_Daily_Plans".
            instance.logTag += "_" + cName.replaceAll(" ","_");
        }
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * str becomes "catalog_name", buttonColor becomes "catalog_id" and fontColor becomes
     * "orientation". catalog is never set here, so only a catalogId of -999 sends these instances
     * to the search endpoint. showBusinessCard is true only for instances built here.
     */
    public static SampleImageListFragment newFeaturedInstance(String str, int fontColor, int buttonColor, String displayName) {
        SampleImageListFragment instance = new SampleImageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bg_image_res", "{}");
        bundle.putInt("orientation", fontColor);
        bundle.putInt("catalog_id", buttonColor);
        bundle.putString("catalog_name", str);
        bundle.putString("template_come_from", displayName);
        bundle.putInt("is_featured", TYPE_DEFAULT);
        instance.setArguments(bundle);
        instance.showBusinessCard = true;
        return instance;
    }

    /**
     * baseActivity is supplied by the base class. Integer.parseInt throws NumberFormatException if
     * the sub-category resource is not plain integer text.
     */
    @Override
    public final void onAttach(Context networkCacheProvider) {
        super.onAttach(networkCacheProvider);
        this.activity = baseActivity;
        this.subCategoryId = Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
    }

    /**
     * Only tablet layouts adjust the grid: 3 spans in landscape, 2 in portrait. Phones keep the
     * single span set in onViewCreated, and other orientation values leave the span count
     * unchanged. The popup controller is stopped on every configuration change, on phones too.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(3);
                }
                // Redraws every item so cells are re-measured for the new column count.
                adapter.notifyDataChanged();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
                }
                adapter.notifyDataChanged();
            }
        }
        AppUtils2.stopPopupController();
    }

    /**
     * Arguments are read here rather than in onCreateView so catalogId and folderLinkId are set
     * before onViewCreated starts the first request.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isPro = AppPreferences.getInstance().isBillingSupported();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.bgImageRes = arguments.getString("bg_image_res");
            this.catalogId = arguments.getInt("catalog_id", 0);
            this.catalogName = arguments.getString("catalog_name");
            arguments.getString("template_come_from");
            this.folderLinkId = arguments.getString("folder_link_id");
            this.catalogTitle = catalogName;

        }
        // Bound to the main looper so anything posted through it runs on the UI thread.
        // pendingAction carries code 2 of DelayedAction3.
        handler = new Handler(Looper.getMainLooper());
        pendingAction = new DelayedAction3(this, 2);
    }

    /**
     * Looks up every view the rest of the class uses and stores it in a field. onDestroyView nulls
     * those fields again.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        fragmentView = layoutInflater.inflate(com.planner.journal.R.layout.pw_fragment_sample_img_list, viewGroup, false);
        ContinuationUtils.attachAnchor(fragmentView.findViewById(com.planner.journal.R.id.listAllImgByCat), null, fragmentView.findViewById(com.planner.journal.R.id.anchorView));
        rootLayout = fragmentView.findViewById(com.planner.journal.R.id.rootView);
        this.recyclerView = fragmentView.findViewById(com.planner.journal.R.id.listAllImgByCat);
        this.swipeRefresh = fragmentView.findViewById(com.planner.journal.R.id.swipeRefresh);
        // Pull-to-refresh is disabled for the user. The widget is still used as a spinner through
        // setRefreshing in loadSamples, searchSamples and removeProgressItem.
        this.swipeRefresh.setEnabled(false);
        this.errorView = fragmentView.findViewById(com.planner.journal.R.id.errorView);
        anchorView = fragmentView.findViewById(com.planner.journal.R.id.anchorView);
        userTagLayout = fragmentView.findViewById(com.planner.journal.R.id.layUserTag);
        TextView appError = fragmentView.findViewById(com.planner.journal.R.id.labelError);
        this.errorProgressBar = fragmentView.findViewById(com.planner.journal.R.id.errorProgressBar);
        // The error label's format string receives the app name as its argument.
        appError.setText(String.format(getString(com.planner.journal.R.string.err_error_list), getString(R.string.app_name)));
        return fragmentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the fields are nulled so a queued pendingAction cannot run
        // after destruction. Removal happens only when both fields are still set.
        if (this.handler != null && pendingAction != null) {
            handler.removeCallbacks(pendingAction);
            handler = null;
            pendingAction = null;
        }
        if (this.bgImageRes != null) {
            this.bgImageRes = null;
        }

        if(this.pendingTemplates!=null) {
            this.pendingTemplates.clear();
            this.pendingTemplates = null;
        }
    }

    /**
     * The fragment instance can outlive its view, so the adapter's references back to this
     * fragment and the views are dropped here. Later network callbacks then find null fields and
     * skip their UI work.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            // Detaching the adapter also lets the adapter and its views be released together with
            // the old view hierarchy.
            this.recyclerView.removeAllViews();
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            adapter.adapterListener = null;
            adapter.loadMoreListener = null;
            this.adapter = null;
        }
        if (this.swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.template != null) {
            this.template = null;
        }
        if (popupWindow != null) {
            popupWindow = null;
        }
        if(rootLayout!= null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    /**
     * Action 0 is always posted first. Then either the requested page is loaded, when the visible
     * threshold is reached, or action 1 is posted. Posting through recyclerView runs the action on
     * a later UI loop pass instead of inside the adapter's callback.
     */
    @Override
    public final void onLoadMore(int current_page, Boolean isVisibleThresholdReached) {
        this.recyclerView.post(new DelayedAction3(this, 0));
        if (isVisibleThresholdReached) {
            loadSamples(current_page);
        }else {
            this.recyclerView.post(new DelayedAction3(this, 1));
        }
    }

    /**
     * The adapter redraws when the billing state changed since the last snapshot, so pro badges
     * stay current. In business-card mode it also redraws when the template list was marked dirty
     * and the planner tooltip has not been shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.isPro != AppPreferences.getInstance().isBillingSupported()) {
            this.isPro = AppPreferences.getInstance().isBillingSupported();
            RecyclerView.Adapter designAdapter = this.adapter;
            if (designAdapter != null) {
                designAdapter.notifyDataSetChanged();
            }
        } else {
            if(showBusinessCard && PW_BusinessCardMainActivity.isMainFragmentsPending && !AppPreferences.getInstance().isPlannerTooltipShown()){
                if (this.adapter != null){
                    this.adapter.notifyDataChanged();
                }
            }
        }

    }

    /**
     * Wires the listeners, picks the grid's column count, builds a fresh adapter over the items
     * list, and starts loading page 1.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.userTagLayout != null) {
            this.userTagLayout.setVisibility(View.GONE);
        }
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setColorSchemeColors(ColorCompat.getColor(this.activity, com.planner.journal.R.color.colorStart), ColorCompat.getColor(this.activity, com.planner.journal.R.color.colorAccent), ColorCompat.getColor(this.activity, com.planner.journal.R.color.colorEnd));
            // A refresh clears the spinner and placeholder rows, appends any local entries once,
            // and reloads page 1. items is not cleared here.
            this.swipeRefresh.setOnRefreshListener(() -> {
                removeProgressItem();
                appendLocalImages(this);
                loadSamples(1);
            });
        }
        if (this.errorView != null) {
            // Tapping the error view retries in the same way as a refresh.
            this.errorView.setOnClickListener(v -> {
                removeProgressItem();
                appendLocalImages(this);
                loadSamples(1);
            });
        }
        items.clear();
        // Columns: tablet landscape 3, tablet portrait 2, phone 1. A tablet whose orientation is
        // neither value gets no layout manager here.
        if (AppUtils2.isTablet(activity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            }
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }
        // The ImageLoader is built on the application context, so it does not hold a reference to
        // the activity.
        adapter = new TemplateCardAdapter(activity,recyclerView, new ImageLoader(this.activity.getApplicationContext()), items,catalog,showBusinessCard);
        this.recyclerView.setAdapter(this.adapter);
        // Inside the planner edit screen, or when fromEditor is set, taps go through
        // CallbackAdapter (code 13). Otherwise the adapter listener (code 2) and the planner
        // action handler (code 7) are used.
        if ((activity instanceof PW_YourPlannerEditActivity) || fromEditor) {
            adapter.callbackListener = new CallbackAdapter(this,13);
        } else {
            adapter.adapterListener = new AdapterListener(this,2);
            adapter.plannerListener = new PlannerActionHandler(this,7);
        }
        // This is what makes the adapter call onLoadMore on this fragment.
        this.adapter.loadMoreListener = this;
        // Clearing items again and resetting localLoaded means page 1 starts from an empty list.
        // loadSamples(1) therefore shows the spinner.
        items.clear();
        localLoaded = false;

        RecyclerView.Adapter designAdapterTmp = this.adapter;
        if (designAdapterTmp != null) {
            designAdapterTmp.notifyDataSetChanged();
        }
        loadSamples(1);
    }

    /**
     * Used when there is no session token: it posts a guest login request with an empty JSON body
     * and passes the page that was wanted to both listeners. Caching is off, and Volley's
     * DefaultRetryPolicy here allows one retry with a backoff multiplier of 1.0.
     */
    public final void fetchPageConfig(int requesting) {
        ApiRequest resourceRequest = new ApiRequest(ApiConstants.LOGIN_GUEST_URL, "{}", CoverImagesResponse.class, null, new GuestLoginResponseListener(this, requesting), new GuestLoginErrorListener(this, requesting));
        // The request object is always built, but it is queued only while the activity is alive
        // and the fragment is attached.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            resourceRequest.setShouldCache(false);
            resourceRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.activity).addToRequestQueue(resourceRequest);
        }
    }

    /**
     * Loads one page of the catalog. Without a session token it falls back to fetchPageConfig, and
     * virtual catalogs go through searchSamples instead.
     */
    public final void loadSamples(Integer current_page) {

        // Any loading placeholder is dropped first so it is not left in the list under the new
        // results.
        removeLoadingItem();
        String sessionToken= AppPreferences.getInstance().getSessionToken();
        if(sessionToken!=null  && sessionToken.length()!=0) {
            // Virtual catalogs and the "-999" catalog are served by the search endpoint
            if (this.catalogId == -999 ||(this.catalog!=null && this.catalog.isVirtual())) {
                searchSamples(current_page);
                return;
            }
            // Each page asks for 10 items, with lastSyncTime "0" and the stored user type.
            CatalogRequestBody reqJSON = new CatalogRequestBody();
            reqJSON.setPage(current_page);
            reqJSON.setCatalogId(this.catalogId);
            reqJSON.setItemCount(10);
            reqJSON.setSubCategoryId(subCategoryId);
            reqJSON.setLastSyncTime("0");
            AppPreferences.getInstance().getParameterUserType();
            reqJSON.setUserType(AppPreferences.getInstance().getParameterUserType());
            // The cache flag is 1 unless preferences exist and report API caching as disabled.
            Integer iCacheEnabled = 1;
            if (AppPreferences.getInstance() != null) {
                if (AppPreferences.getInstance().isApiCachingEnabled()) {
                    iCacheEnabled = 1;
                } else {
                    iCacheEnabled = 0;
                }
            }
            reqJSON.setIsCacheEnable(iCacheEnabled);

            String paramJSON = JsonUtils.getGson().toJson(reqJSON, CatalogRequestBody.class);

            // The spinner appears only for a first page into an empty list; later pages rely on
            // the adapter's own loading row.
            if (current_page == 1 && items.size() == 0) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }

            if (adapter != null) {
                adapter.loadingInProgress = Boolean.FALSE;
            }

            String url = ApiConstants.TEMPLATES_WITH_CATALOGS_URL;
            HashMap<String, String> headers = new HashMap<>();
            // The session token is sent as a bearer token in the Authorization header.
            headers.put("Authorization", "Bearer " + sessionToken);
            ApiRequest request = new ApiRequest(url, paramJSON, CatalogTemplateResponse.class, headers, new TemplateListResponseListener(this, current_page), new SubCategoryCardsErrorListener(this, paramJSON, current_page));
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                request.addQueryParam("api_name", url);
                // When BundleUtils2.addParamAndCheckCache returns true the response is cached for a day.
                // Otherwise the queue's cached entry for this request's cache key is invalidated,
                // without full expiry, so stale data is not served.
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", paramJSON, true)) {
                    request.cacheForOneDay();
                } else {
                    MultiTypeWrapper.getInstance(this.activity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                // Volley retries once, with the default backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MultiTypeWrapper.getInstance(this.activity).addToRequestQueue(request);
            }
        }else{
            // The same page number is handed on, so the guest request's listeners know which page
            // was wanted.
            this.fetchPageConfig(current_page);
        }
    }

    /**
     * Follows the same steps as loadSamples, with three differences: the body carries a search
     * category, platform and country code instead of a catalog id and user type; the request goes
     * to SEARCH_CARDS_URL; and the response parses as SearchResponse.
     */
    public final void searchSamples(Integer current_page) {
        removeLoadingItem();

        String sessionToken= AppPreferences.getInstance().getSessionToken();
        if(sessionToken!=null  && sessionToken.length()!=0) {
            CatalogRequestBody reqJSON = new CatalogRequestBody();
            reqJSON.setPage(current_page);
            String catName = this.catalogName;
            // catalogName is preferred; catalogTitle is used only when catalogName is null or
            // empty.
            if(catName!=null && !catName.isEmpty()){
                reqJSON.setSearchCategory(catName);
            }else{
                reqJSON.setSearchCategory(this.catalogTitle);
            }
            reqJSON.setSubCategoryId(subCategoryId);
            reqJSON.setItemCount(10);
            reqJSON.setPlatform(ApiConstants.PLATFORM);
            String nationCode = DeviceInfo3.getInstance().getCountryCode();
            reqJSON.setCountryCode(nationCode);
            Integer iCacheEnabled = 1;
            if (AppPreferences.getInstance() != null) {
                if (AppPreferences.getInstance().isApiCachingEnabled()) {
                    iCacheEnabled = 1;
                } else {
                    iCacheEnabled = 0;
                }
            }
            reqJSON.setIsCacheEnable(iCacheEnabled);
            String paramJSON = JsonUtils.getGson().toJson(reqJSON, CatalogRequestBody.class);

            if (current_page == 1 && items.size() == 0) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }

            if (adapter != null) {
                adapter.loadingInProgress = Boolean.FALSE;
            }

            String url = ApiConstants.SEARCH_CARDS_URL;
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            ApiRequest request = new ApiRequest(url, paramJSON, SearchResponse.class, headers, new SearchResponseListener(this, current_page), new SearchErrorListener(this, paramJSON, current_page));
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                request.addQueryParam("api_name", url);
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", paramJSON, true)) {
                    request.cacheForOneDay();
                } else {
                    MultiTypeWrapper.getInstance(this.activity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MultiTypeWrapper.getInstance(this.activity).addToRequestQueue(request);
            }
        }else{
            this.fetchPageConfig(current_page);
        }
    }

    /**
     * Finishes a page load for the given fragment. It always clears the spinner and the loading
     * placeholder, and shows the error view when page 1 leaves the list empty. On error it also
     * turns off load-more and posts action 3.
     */
    public static void onLoadComplete(SampleImageListFragment sampleImageListFragment, int current_page,boolean isError) {
        ArrayList tempList = sampleImageListFragment.items;
        sampleImageListFragment.removeProgressItem();
        sampleImageListFragment.removeLoadingItem();
        // When the first page leaves nothing in the list, the error view is shown with its
        // progress bar hidden.
        if(current_page == 1 && (tempList==null || tempList.size()==0)) {
            ArrayList filteredItems = new ArrayList();
            ImageListResponse localList = (ImageListResponse) GsonProvider.fromJson(JsonUtils.getGson(), ImageListResponse.class, sampleImageListFragment.bgImageRes);
            if(localList!= null && localList.getImageList() !=null){
                localList.getImageList().size();
            }

            if (filteredItems.size() > 0) {
                tempList.addAll(filteredItems);
                sampleImageListFragment.adapter.notifyItemsInserted(sampleImageListFragment.adapter.items.size());
                sampleImageListFragment.localLoaded = true;
            }else {
                if(tempList==null || tempList.size()==0) {
                    if (sampleImageListFragment.errorView != null && sampleImageListFragment.errorProgressBar != null) {
                        sampleImageListFragment.errorView.setVisibility(View.VISIBLE);
                        sampleImageListFragment.errorProgressBar.setVisibility(View.GONE);
                    }
                }else {
                    sampleImageListFragment.hideErrorView();
                }
            }
        }

        // Disabling load-more stops the adapter from repeatedly asking for a page that just
        // failed.
        if (isError) {
            if (sampleImageListFragment.adapter != null) {
                sampleImageListFragment.adapter.loadMoreEnabled = Boolean.FALSE;
            }

            if (sampleImageListFragment.recyclerView != null) {
                sampleImageListFragment.recyclerView.post(new DelayedAction3(sampleImageListFragment, 3));
            }
        }
    }

    /**
     * Shows a snackbar only when the fragment is user-visible, the activity is alive and the
     * anchor view exists.
     */
    public static void showMessage(SampleImageListFragment sampleImageListFragment, String message) {
        try {
            if (sampleImageListFragment.getUserVisibleHint() && AppUtils2.isContextAlive(sampleImageListFragment.activity)) {
                View anchor = sampleImageListFragment.anchorView;
                if (anchor != null) {
                    // In the new flow the snackbar goes on the root of the whole window; otherwise
                    // it goes on the list. Both are anchored above anchorView.
                    if (sampleImageListFragment.isNewFlow) {
                        View rootView = sampleImageListFragment.fragmentView;
                        if (rootView != null && rootView.getRootView() != null) {
                            AppUtils2.showSnackbar(sampleImageListFragment.activity, sampleImageListFragment.fragmentView.getRootView(), sampleImageListFragment.anchorView, message);
                            return;
                        }
                    } else {
                        RecyclerView list = sampleImageListFragment.recyclerView;
                        if (list != null) {
                            AppUtils2.showSnackbar(sampleImageListFragment.activity, list, anchor, message);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a view detached mid-call, is printed and never thrown to the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Returns the fetched templates whose json id is not already in items. For example, with
     * existing ids {5, 7} and fetched ids {7, 9}, only the template with id 9 is returned. Items
     * with a null json id never count as matches.
     */
    public static ArrayList filterNewItems(SampleImageListFragment sampleImageListFragment, ArrayList fetchedItems) {
        ArrayList validItems = new ArrayList();
        ArrayList tempItems = sampleImageListFragment.items;
        // With an empty items list every fetched item passes unchanged, including duplicates
        // within the batch itself.
        if(tempItems.size()==0 ){
            validItems.clear();
            validItems.addAll(fetchedItems);

        }else if (fetchedItems != null && fetchedItems.size() != 0) {
            Iterator it = fetchedItems.iterator();

            while(it.hasNext()) {
                PageTemplate jsonItem = (PageTemplate)it.next();
                int jsonId = jsonItem.getJsonId();
                boolean isInAdapter = false;

                // The inner loop does not stop at a match, so the cost is always the fetched count
                // times the existing count.
                for(Iterator it2 = tempItems.iterator(); it2.hasNext();) {
                    PageTemplate item2 = (PageTemplate)it2.next();
                    if (item2 != null && item2.getJsonId() != null && item2.getJsonId() == jsonId) {
                        isInAdapter = true;
                    }
                }

                if (!isInAdapter) {
                    validItems.add(jsonItem);
                }
            }
        }
        return validItems;
    }

    /**
     * Clears the spinner and placeholder rows, then adds local entries to the end of items and
     * notifies the adapter, at most once per view thanks to localLoaded.
     */
    public static void appendLocalImages(SampleImageListFragment sampleImageListFragment) {
        sampleImageListFragment.removeProgressItem();
        sampleImageListFragment.removeLoadingItem();
        if(!sampleImageListFragment.localLoaded) {

            ArrayList filteredItems = new ArrayList();
            ImageListResponse localList = (ImageListResponse) GsonProvider.fromJson(JsonUtils.getGson(), ImageListResponse.class, sampleImageListFragment.bgImageRes);
            if (localList != null && localList.getImageList() != null) {
                localList.getImageList().size();
            }

            if (filteredItems.size() > 0) {
                sampleImageListFragment.items.addAll(filteredItems);
                sampleImageListFragment.adapter.notifyItemsInserted(sampleImageListFragment.adapter.items.size());
                sampleImageListFragment.localLoaded = true;
            }
        }
    }

    /**
     * Hides the error view and its progress bar together, and does nothing unless both views are
     * still bound.
     */
    public final void hideErrorView() {
        if (this.errorView != null && this.errorProgressBar != null) {
            this.errorView.setVisibility(View.GONE);
            this.errorProgressBar.setVisibility(View.GONE);
        }
    }

    // Removes the loading placeholder (json id -11) from the end of the list
    public final void removeLoadingItem() {
        // Both the last and the second-to-last row are checked, so a placeholder followed by one
        // other row is still found. For example, with 5 rows and the placeholder at index 4, it is
        // removed and notifyItemRemoved(4) is sent. Any Throwable, such as a ClassCastException
        // from a row that is not a PageTemplate, is printed and ignored.
        try {
            ArrayList tempList = this.items;
            if (tempList.size() > 0 && tempList.get(tempList.size() - 1) != null && ((PageTemplate) tempList.get(tempList.size() - 1)).getJsonId() != null  && ((PageTemplate) tempList.get(tempList.size() - 1)).getJsonId() == -11) {
                tempList.remove(tempList.size() - 1);
                adapter.notifyItemRemoved(tempList.size());
            }else if (tempList.size() > 1 && tempList.get(tempList.size() - 2) != null && ((PageTemplate) tempList.get(tempList.size() - 2)).getJsonId() != null && ((PageTemplate) tempList.get(tempList.size() - 2)).getJsonId() == -11) {
                tempList.remove(tempList.size() - 2);
                adapter.notifyItemRemoved(tempList.size() - 1);
            }
        }catch(Throwable tp){
            tp.printStackTrace();
        }
    }

    /**
     * Always stops the refresh spinner. It removes the last row only when the list is non-empty
     * and GsonProvider.safeGet(1, items) returns null, notifying the adapter when one is bound.
     */
    public final void removeProgressItem() {
        ArrayList tempList = this.items;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (tempList.size() > 0 && GsonProvider.getFromEnd(1, tempList) == null) {
            try {
                tempList.remove(tempList.size() - 1);
                if (adapter != null) {
                    adapter.notifyItemRemoved(tempList.size());
                }
            }catch(Throwable tp){
                tp.printStackTrace();
            }
        }
    }

    /**
     * Handles a template tap. It records the template, logs "template_tap" with the same bundle to
     * both trackers, then routes to openEditor, a paywall, or openTemplate. isDynamicEditor allows
     * the direct-editor route only when preferences enable it.
     */
    public final void onTemplateClicked(Object payload, boolean isDynamicEditor) {
        boolean newFlow = this.isNewFlow;
        AppUtils2.stopPopupController();
        if (payload != null && (payload instanceof PageTemplate)) {
            try {
                PageTemplate pageTemplate = (PageTemplate) payload;
                // The fragment's catalog id overrides the template's, except for 0 and the -999
                // search catalog.
                if (this.catalogId != 0 && this.catalogId != -999) {
                    pageTemplate.setCatalogId(this.catalogId);
                }
                this.template = pageTemplate;
                Bundle bundle = new Bundle();
                // A non-empty cover image marks the template as a planner (type 2, "Planner");
                // otherwise it is pages (type 1, "Pages").
                int journal_type = 1;
                if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
                    journal_type = 2;
                }
                if(journal_type==1) {
                    bundle.putString("template_type", "Pages");
                }else{
                    bundle.putString("template_type", "Planner");
                }
                if (newFlow) {
                    if(journal_type==2) {
                        bundle.putString("is_from", "new_planner");
                    }else{
                        bundle.putString("is_from", "new_page");
                    }
                } else {
                    bundle.putString("is_from", "templates_tab");
                }
                if (template.getJsonId() != null) {
                    bundle.putString("template_id", "" + template.getJsonId());
                }
                if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", template.getTemplateName());
                }
                if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", template.getCatalogName());
                }else if(catalogTitle!=null && !catalogTitle.isEmpty()){
                    bundle.putString("category_name",catalogTitle);
                }
                if (template.getIsFree() != null) {
                    // The flag is inverted: getIsFree() of 0 is logged as is_pro "1", and any
                    // other value as "0".
                    bundle.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
                }
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
                if (isDynamicEditor) {
                    if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                        // A template counts as premium when getIsFree() is 0 and
                        // isBillingSupported() is false. The editor opens directly unless
                        // ActionDispatcher's config is ready and the template is premium; in that
                        // case the code falls through to the paywall check.
                        boolean isTemplatePremium = pageTemplate.getIsFree() != null && pageTemplate.getIsFree() == 0 && !AppPreferences.getInstance().isBillingSupported();
                        if (!ActionDispatcher.getInstance().isConfigReady() || !isTemplatePremium) {
                            this.openEditor();
                            return;
                        }
                    }
                }
                // A premium template for a user without billing support opens the paywall instead
                // of the editor, and the method returns whether or not the paywall could be shown.
                if ((pageTemplate.getIsFree() != null && pageTemplate.getIsFree() == 0) && !AppPreferences.getInstance().isBillingSupported()) {
                    FragmentActivity fragmentActivity = getActivity();
                    if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                        Bundle proBundle = new Bundle();
                        int t2 = 1;
                        if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
                            t2 = 2;
                        }
                        String comeFromStr = "";
                        if(t2==1) {
                            proBundle.putString("template_type", "Pages");
                            comeFromStr = "pro_page";
                        }else{
                            proBundle.putString("template_type", "Planner");
                            comeFromStr = "pro_planner";
                        }
                        if (newFlow) {
                            if(t2==2) {
                                proBundle.putString("is_from", "new_planner");
                            }else{
                                proBundle.putString("is_from", "new_page");
                            }
                        }else{
                            proBundle.putString("is_from", "templates_tab");
                        }
                        if (template.getJsonId() != null) {
                            proBundle.putString("template_id", "" + template.getJsonId() );
                        }
                        if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                            proBundle.putString("template_name", template.getTemplateName());
                        }
                        if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                            proBundle.putString("category_name", template.getCatalogName());
                        }else if(catalogTitle!=null && !catalogTitle.isEmpty()){
                            proBundle.putString("category_name",catalogTitle);
                        }
                        if (template.getIsFree() != null) {
                            proBundle.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
                        }
                        // come_from is always set here, because comeFromStr is either "pro_page"
                        // or "pro_planner".
                        if(!comeFromStr.isEmpty()){
                            proBundle.putString("come_from",comeFromStr);
                        }
                        // When the paywall reports true, the whole tap is run again. That rerun
                        // checks isBillingSupported afresh, so after a purchase it reaches
                        // openTemplate.
                        ProManager.getInstance().openProScreen(fragmentActivity, proBundle, onSaveInstanceState -> {
                            if (onSaveInstanceState != null && onSaveInstanceState) {
                                this.onTemplateClicked(payload,isDynamicEditor);
                            }
                        });
                    }
                    return;
                }
                // Launching is skipped if the activity died or the fragment detached while the
                // analytics work ran.
                if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                    openTemplate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the launch arguments from the tapped template and starts PW_EditActivity through
     * launchEditorActivity.
     */
    public final void openTemplate() {
        if (this.template != null) {
            String pgSequence = this.template.getPagesSequence();
            // The page sequence is split on commas, so "3,1,2" becomes ["3", "1", "2"]; a null or
            // empty value gives an empty list.
            ArrayList pageSequence = (pgSequence != null && !pgSequence.isEmpty()) ? new ArrayList(Arrays.asList(pgSequence.split(","))) : new ArrayList();
            String categoryName;
            if (this.template.getCatalogName() != null && !this.template.getCatalogName().isEmpty()) {
                categoryName = this.template.getCatalogName();
            } else {
                categoryName = (catalogTitle != null && !catalogTitle.isEmpty()) ? catalogTitle : null;
            }
            String str2 = this.template.getMultipleImages();
            String str3 = this.template.getBundleImages();
            Integer num = this.template.getTemplateNameActive();
            String str4;
            // An offline template is serialized with JsonUtils.getGson() and launched with an
            // is_offline value of 1 and a json id of 0.
            if (this.template.getIsOffline() == 1) {
                str4 = JsonUtils.getGson().toJson(this.template, PageTemplate.class);
                launchEditorActivity(
                        this.template.getWidth(), this.template.getHeight(), 1,
                        0, this.template.getIsFree(), this.template.getIsPortrait(), num, str4,
                        this.template.getSampleImg(), str2, str3, this.template.getTemplateName(),
                        this.template.getTemplateDescription(), this.template.getCoverImg(), categoryName, pageSequence);
                return;
            }
            // An online template is serialized with getJsonMapper instead and launched with an
            // is_offline value of 0 and its own json id.
            str4 = GsonProvider.getGson().toJson(this.template, PageTemplate.class);
            int jsonId = this.template.getJsonId();
            launchEditorActivity(
                    this.template.getWidth(), this.template.getHeight(), 0,
                    jsonId, this.template.getIsFree(), this.template.getIsPortrait(), num, str4,
                    this.template.getSampleImg(), str2, str3, this.template.getTemplateName(),
                    this.template.getTemplateDescription(), this.template.getCoverImg(), categoryName, pageSequence);
        }
    }

    /**
     * Opens PW_EditorActivity through JournalEditorLauncher, falling back to getActivity() when
     * activity was never set. It does nothing without a live context, an attached fragment and a
     * tapped template.
     */
    public final void openEditor() {
        Activity activityCheck = this.activity;
        if (activityCheck == null) {
            activityCheck = getActivity();
        }
        if (AppUtils2.isContextAlive(activityCheck) && isAdded() && this.template != null) {
            String pgSequence2 = this.template.getPagesSequence();
            ArrayList pageSequence2 = (pgSequence2 != null && !pgSequence2.isEmpty()) ? new ArrayList(Arrays.asList(pgSequence2.split(","))) : new ArrayList();
            String categoryName2;
            if (this.template.getCatalogName() != null && !this.template.getCatalogName().isEmpty()) {
                categoryName2 = this.template.getCatalogName();
            } else {
                categoryName2 = (catalogTitle != null && !catalogTitle.isEmpty()) ? catalogTitle : null;
            }

            String coverImg2 = this.template.getCoverImg();
            int t2 = 1;
            if (coverImg2 != null && !this.template.getCoverImg().isEmpty()) {
                t2 = 2;
            }

            String isFrom = "templates_tab";
            if (isNewFlow) {
                if(t2==2) {
                    isFrom = "new_planner";
                }else {
                    isFrom ="new_page";
                }
            }

            Intent intent = new Intent(activityCheck, PW_EditorActivity.class);
            intent.putExtra("is_from", isFrom);
            intent.putExtra("template_name", this.template.getTemplateName());
            // Missing values get defaults: is_pro becomes 1 when getIsFree() is null, and json_id
            // becomes 0 when getJsonId() is null.
            intent.putExtra("is_pro", this.template.getIsFree() != null ? this.template.getIsFree() : 1);
            intent.putExtra("template_type", t2);
            intent.putExtra("category_name", categoryName2);
            intent.putExtra("json_id", this.template.getJsonId() != null ? this.template.getJsonId() : 0);
            intent.putExtra("multiple_images_obj", this.template.getMultipleImages());
            intent.putExtra("multiple_img_sequence", pageSequence2);
            intent.putExtra("template_description", this.template.getTemplateDescription());
            intent.putExtra("template_name_active", this.template.getTemplateNameActive());
            intent.putExtra("template_name", this.template.getTemplateName());
            intent.putExtra("journal_type", t2);
            intent.putExtra("cover_img", this.template.getCoverImg());
            // The launcher's view comes from the first available of: the list, the fragment's own
            // view, getView(), or the activity's content view.
            View rootView = this.recyclerView != null ? this.recyclerView : (this.fragmentView != null ? this.fragmentView : (getView() != null ? getView() : activityCheck.findViewById(R.id.content)));
            new JournalEditorLauncher().init(activityCheck, intent, rootView);
        }
    }

    /**
     * Parameters map onto extras by position: bgImageResource becomes "is_offline", cNum becomes
     * "json_id", and isFree fills both "is_pro" and "is_free_template". imgUrl is the cover image,
     * and whether it is empty decides journal_type.
     */
    public final void launchEditorActivity(float f2, float f3, int bgImageResource, int cNum, int isFree, int isPortrait, Integer templateActive, String json, String img, String multiImages, String bundle, String templateName, String description, String imgUrl, String catName, ArrayList<String> pgSequence) {
        Objects.toString(pgSequence);
        try {
            // Nothing starts unless the activity is alive. Any failure from startActivity is
            // printed and swallowed.
            if (AppUtils2.isContextAlive(this.activity)) {
                int j_type = 1;
                if (imgUrl != null && !imgUrl.isEmpty()) {
                    j_type = 2;
                }
                Intent intent = new Intent(this.activity, PW_EditActivity.class);
                if(isNewFlow) {
                    if(j_type==2) {
                        intent.putExtra("is_from", "new_planner");
                    }else{
                        intent.putExtra("is_from", "new_page");
                    }
                }else{
                    intent.putExtra("is_from", "templates_tab");
                }
                intent.putExtra("category_name", catName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_pro", isFree);
                intent.putExtra("template_type", j_type);
                intent.putExtra("orientation", ApiConstants.MIN_COUNT);
                intent.putExtra("json_obj", json);
                intent.putExtra("is_offline", bgImageResource);
                intent.putExtra("is_custom_ratio", 0);
                intent.putExtra("is_my_design", 0);
                intent.putExtra("json_id", cNum);
                intent.putExtra("sample_img", img);
                intent.putExtra("sample_width", f2);
                intent.putExtra("sample_height", f3);
                intent.putExtra("multiple_images_obj", multiImages);
                intent.putExtra("bundle_images_obj", bundle);
                intent.putExtra("template_name_active", templateActive);
                intent.putExtra("multiple_img_sequence", pgSequence);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("template_description", description);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type",j_type);
                intent.putExtra("cover_img",imgUrl);
                // folderLinkId is non-null only for instances from newEditorInstance. catalog_name
                // is the fragment's argument, not the template's own catalog name.
                intent.putExtra("folder_link_id",this.folderLinkId);
                intent.putExtra("catalog_name",this.catalogName);
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the AI assistant is enabled. It tells parentFragment the page limit was
     * reached once the value passed in reaches pageMultiplier × 10.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
        if(PlannerHost.getInstance().isAiAssistantEnabled()) {
            UserSubscription config = MultiTypeWrapper.getDefault().getConfig();
            if (config != null && config.getPageLimit() != null) {
                // A configured page limit replaces the current multiplier each time this runs.
                pageMultiplier = config.getPageLimit();
            }
            if (pageMultiplier <= 0) {
                pageMultiplier = 3;
            }
            // With the default multiplier of 3, the parent is told when the value reaches 30. A
            // configured limit of 5 moves that point to 50.
            if (i >= pageMultiplier * 10) {
                if (this.parentFragment != null) {
                    ((PageLimitListener) this.parentFragment).onPageLimitReached();
                }
            }
        }
    }

    /**
     * Shows the fragment's default progress bar while a sheet it opened (PagesFromBookBottomDialog)
     * fetches a design; the sheet hides it again through hideDefaultProgressBar.
     */
    public final void showProgress() {
        showDefaultProgressBarWithoutHide();
    }

    /**
     * The list shows again after a sheet it opened (PagesFromBookBottomDialog) failed to fetch a
     * design: the error view is hidden (hideErrorView).
     */
    public final void showContent() {
        hideErrorView();
    }

    /** The screen the sample list was opened from, as the tap dispatcher reads it (unset here). */
    public String sourceName;

    /**
     * Reloads the list from page 1 as the error view's retry does (ScrollOnClickListener kind 1):
     * clears the spinner and placeholder rows, appends any local entries and loads page 1.
     */
    public final void reloadList() {
        removeProgressItem();
        appendLocalImages(this);
        loadSamples(1);
    }
}
