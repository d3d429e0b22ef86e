/*
 * Shows a paged grid of page and planner templates found by a tag search, with a horizontal row of
 * tags read from shared preferences that decides what is searched. The factory methods put
 * arguments that onCreate reads, onCreateView binds the views, and onViewCreated picks a column
 * count, builds the adapter and, when the featured flag is 1, calls setupTagList. setupTagList
 * picks the first stored tag and calls loadItems, which queues a Volley request tagged "u04" whose
 * listeners feed results back; finishLoading and removeProgressItem then tidy the list and error
 * view. A template tap goes through logTemplateTap, which records analytics and routes to
 * openEditor, a pro flow, or openTemplate and launchEditor, all sharing items, currentTemplate and
 * selectedTag.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the adapter's load-more listener, so paging requests from the adapter arrive
 * in onLoadMore on this instance.
 */
public class DesignListFragment extends BaseFragment3 implements OnLoadMoreListener {

    public static final int DEFAULT_ORIENTATION = 0;

    /**
     * The same list object is handed to the TemplateCardAdapter constructor, so clearing or adding here
     * changes what the adapter works on; removeProgressItem casts its entries to PageTemplate.
     */
    public ArrayList items = new ArrayList<>();
    public TemplateCardAdapter adapter;
    public CardListAdapter tagAdapter;
    public Activity activity;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Set false whenever the list is cleared for a reload and set true only when finishLoading
     * appends items.
     */
    public boolean listLoaded = false;
    /**
     * Only subCategoryId has an explicit initializer, but both start at 0 as int fields; catalogId
     * is then read from the arguments and subCategoryId is replaced in onAttach from a string
     * resource.
     */
    public int catalogId, subCategoryId = 0;
    /**
     * JSON text taken from the arguments (both factories store "{}") and parsed as an
     * ImageListResponse in finishLoading; cleared in onDestroy.
     */
    public String bgImageRes;
    /**
     * Cleared and set to null in onDestroy, so any code that touches it after that point must
     * null-check it.
     */
    public ArrayList loadedIds = new ArrayList<>();
    public RecyclerView tagRecyclerView;
    public ImageView scrollToTopButton;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public boolean isCustomLayout = false;
    public View rootView;
    public RelativeLayout errorLayoutRoot;
    public String catalogNameArg, catalogTitle;
    public boolean isNewPlanner;
    public PageTemplate currentTemplate;
    public ArrayList tagList = new ArrayList<>();
    /**
     * selectedTag is the tag whose templates are being shown and also feeds the "search_text"
     * analytics value; firstTag is the first stored tag; folderLinkId comes from
     * newInstanceWithFolder and is passed on to the edit screen.
     */
    public String selectedTag,firstTag,folderLinkId;
    public String searchText = "";
    public LinearLayout tagLayout;
    public View anchorView;
    public PopupWindow popupWindow;
    /**
     * Default multiplier for the scroll trigger in onPageScrollStateChanged; a configured page
     * number replaces it, and a value of 0 or below is reset to 3.
     */
    public int pageThreshold = 3;
    /**
     * One-shot guard so loadNextPage on the parent is requested at most once per fragment
     * instance.
     */
    public boolean loadMoreRequested = false;
    /**
     * Cast to PagedFragment when the scroll threshold is reached, so whatever is stored here must
     * be of that type.
     */
    public Fragment parentFragmentRef;
    /**
     * When true on a tablet, the grid uses a single column in any orientation instead of 2 or 3.
     */
    public boolean isTablet;
    public boolean isEditorFlow;
    /**
     * handler and reloadTask are created together in onCreate and released together in onDestroy,
     * where pending callbacks of reloadTask are removed.
     */
    public Handler handler;
    public MaterialCardView tooltipCard;
    /**
     * Both factory methods store 1; only that value makes the fragment load tags and items, any
     * other value just hides the tag row.
     */
    public int featuredFlag;
    public ReloadTask reloadTask;
    public boolean isPending;
    public boolean isHandled = false;

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the fragment
     * from its saved arguments.
     */
    public DesignListFragment() {
    }

    /**
     * The int argument is ignored; the factory methods use this constructor with 0.
     */
    public DesignListFragment(int i) {
    }

    /**
     * Resets the list and adapter, then either hides the tag row (non-featured) or reloads page 1
     * for the current tag with loadFirstTime TRUE, which makes loadItems show the refresh spinner.
     */
    public static void reloadList(DesignListFragment fragment) {
        fragment.items.clear();
        fragment.listLoaded = false;
        if (fragment.adapter != null) {
            fragment.adapter.refresh();
        }
        if (fragment.featuredFlag != 1) {
            fragment.setTagsVisible(false);
            return;
        }
        fragment.loadItems(1, Boolean.TRUE, fragment.selectedTag);
    }

    /**
     * Tidies up after a page has been handled: stops the spinner, drops the loading placeholder,
     * and on page 1 with nothing loaded shows the error view so the user has something to tap to
     * retry.
     */
    public static void finishLoading(DesignListFragment fragment, int page, boolean isLastPage) {
        ArrayList items = fragment.items;
        fragment.hideRefresh();
        fragment.removeProgressItem();
        // Only the first page with an empty list can reach the error branches; later pages leave
        // the error view untouched.
        if (page == 1 && (items == null || items.size() == 0)) {
            ArrayList cachedItems = new ArrayList<>();
            ImageListResponse cached = (ImageListResponse) GsonProvider.parseJson(JsonUtils.getGson(), ImageListResponse.class, fragment.bgImageRes);
            if (cached != null && cached.getImageList() != null) {
                cached.getImageList().size();
            }
            if (cachedItems.size() > 0) {
                items.addAll(cachedItems);
                TemplateCardAdapter adapter = fragment.adapter;
                adapter.notifyItemsAdded(adapter.items.size());
                fragment.listLoaded = true;
            } else if (items != null && items.size() != 0) {
                if (fragment.errorView != null && fragment.errorProgressBar != null) {
                    fragment.errorView.setVisibility(View.GONE);
                    fragment.errorProgressBar.setVisibility(View.GONE);
                }
            } else {
                // Reached when the list is still empty: the error view becomes visible while its
                // progress bar stays hidden.
                if (fragment.errorView != null && fragment.errorProgressBar != null) {
                    fragment.errorView.setVisibility(View.VISIBLE);
                    fragment.errorProgressBar.setVisibility(View.GONE);
                }
            }
        }
        // On the last page the adapter's loading-more flag is cleared and ReloadTask mode 2 is
        // posted, so it runs on the UI thread after the current message rather than inside this
        // call.
        if (isLastPage) {
            TemplateCardAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.isLoadingMore = Boolean.FALSE;
            }
            RecyclerView recyclerView = fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.post(new ReloadTask(fragment, 2));
            }
        }
    }


    /**
     * Builds the featured "For You" list: fixed catalog id and name, featured flag 1, and the
     * given orientation and origin in the arguments; isCustomLayout is set on the instance, not in
     * the bundle.
     */
    public static DesignListFragment newInstance(int orientation, String templateComeFrom, boolean isCustomLayout) {

        DesignListFragment fragment = new DesignListFragment(0);
        fragment.isCustomLayout = isCustomLayout;
        Bundle args = new Bundle();
        args.putString("bg_image_res", "{}");
        args.putInt("orientation", orientation);
        args.putInt("catalog_id", -123);
        args.putString("catalog_name", "For You");
        args.putString("template_come_from", templateComeFrom);
        args.putInt("is_featured",1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus folder_link_id; isNewPrseInt throws NumberFormatException
     * if the sticker sub-category resource is not a plain integer.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        subCategoryId = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    /**
     * Copies the creation arguments into fields; with no arguments bundle the fields keep their
     * defaults, so featuredFlag stays 0 and nothing is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.getInstance().isBillingSupported();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bgImageRes = bundle.getString("bg_image_res");
            catalogId = bundle.getInt("catalog_id");
            catalogNameArg = bundle.getString("catalog_name");
            bundle.getString("template_come_from");
            featuredFlag = bundle.getInt("is_featured");
            folderLinkId = bundle.getString("folder_link_id");
            catalogTitle = catalogNameArg;
        }
        // The handler runs on the main looper, so anything posted through it touches views on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        reloadTask = new ReloadTask(this,3);
    }

    /**
     * Inflates the list layout and keeps references to the list, scroll-to-top button, error view,
     * tag row and tooltip for later lifecycle methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pw_for_you_fragment, container, false);

        ContinuationUtils.bindViews(rootView.findViewById(R.id.listAllImgByCat), rootView.findViewById(R.id.btnBottomTop), rootView.findViewById(R.id.anchorView));

        errorLayoutRoot = rootView.findViewById(R.id.rootView);
        recyclerView = rootView.findViewById(R.id.listAllImgByCat);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // The pull gesture is turned off; the spinner is only driven from code in loadItems and
        // hideRefresh.
        swipeRefresh.setEnabled(false);
        scrollToTopButton = rootView.findViewById(R.id.btnBottomTop);
        errorView = rootView.findViewById(R.id.errorView);
        anchorView = rootView.findViewById(R.id.anchorView);
        TextView errorTitle = rootView.findViewById(R.id.labelError);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        // The error label is a format string filled with the application name.
        errorTitle.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        tagRecyclerView = rootView.findViewById(R.id.listAllUserTag);
        tooltipCard = rootView.findViewById(R.id.layTooltip);
        tagLayout = rootView.findViewById(R.id.layUserTag);

        return rootView;
    }

    /**
     * Wires listeners, chooses the grid layout, creates the adapter over items, and starts the
     * first load for the featured case.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ColorCompat.getColor(activity, R.color.colorStart), ColorCompat.getColor(activity, R.color.colorAccent), ColorCompat.getColor(activity, R.color.colorEnd));
            swipeRefresh.setOnRefreshListener(new PlannerActionHandler(this,11));
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(new ViewClickAction(this, 0));
        }
        if (errorView != null) {
            errorView.setOnClickListener(new ViewClickAction(this, 1));
        }
        items.clear();
        // Column choice, traced: tablet with isTablet true gives 1 column; other tablets give 3 in
        // landscape and 2 in portrait; phones always get 1.
        if (AppUtils2.isTablet(activity) && isTablet) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else if (AppUtils2.isTablet(activity)) {
            int value = getResources().getConfiguration().orientation;
            if (value == Configuration.ORIENTATION_LANDSCAPE) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            } else if (value == Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter must exist before setupTagList runs below, because setupTagList sets its
        // current page and loadItems disables its load-more flag.
        adapter = new TemplateCardAdapter(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), items, isCustomLayout);
        recyclerView.setAdapter(adapter);
        // Inside the planner edit activity or the editor flow, taps go through an
        // ActionDispatcher; everywhere else the adapter gets separate click and long-click
        // listeners.
        if (activity instanceof PW_YourPlannerEditActivity || isEditorFlow) {
            adapter.actionDispatcher = new ActionDispatcher(this,7);
        }else {
            adapter.itemClickListener = new AdapterListener(this,3);
            adapter.itemLongClickListener = new ItemLongClickListener(this,2);
        }
        // Lets the adapter call onLoadMore on this fragment when it needs another page.
        adapter.loadMoreListener = this;
        items.clear();
        listLoaded = false;
        if (adapter != null) {
            adapter.refresh();
        }

         // Only featured lists load anything; setupTagList ends by calling loadItems for the first
         // stored tag.
         if (featuredFlag != 1) {
             setTagsVisible(false);
        }else{
             setupTagList();
         }

        // Hands the tooltip card to the main activity so it can show its tags tooltip.
        if (activity instanceof PW_BusinessCardMainActivity) {
            ((PW_BusinessCardMainActivity) activity).toolTipForYouTagsView(tooltipCard);
        }

        if (tagRecyclerView != null) {
            tagRecyclerView.addOnScrollListener(new ScrollListener(0));
        }

    }

    /**
     * Called by the adapter for paging; ReloadTask mode 0 is always posted first, then either a
     * featured load of the requested page or ReloadTask mode 1.
     */
    @Override
    public void onLoadMore(final int pageNo, final Boolean loadFirstTime) {

        recyclerView.post(new ReloadTask(this,0));

        if (loadFirstTime) {

            // loadFirstTime is passed to loadItems as false, so the spinner shows only when page 1
            // finds an empty list.
            if(featuredFlag == 1){
                loadItems(pageNo,false,selectedTag);
            }

        } else {

            recyclerView.post(new ReloadTask(this,1));

        }
    }

    /**
     * Asks the parent to load its next page once enough pages have been viewed, only when the AI
     * assistant option is enabled.
     */
    @Override
    public void onPageScrollStateChanged(int page) {

        if (PlannerHost.getInstance().isAiAssistantEnabled()) {
            UserSubscription config = MultiTypeWrapper.getDefault().getConfig();
            if (config != null && config.getPageNumber() != null) {
                pageThreshold = config.getPageNumber();
            }

            if (pageThreshold <= 0) {
                pageThreshold = 3;
            }

            // Worked example: a configured page number of 2 triggers at page 20; a configured 0 is
            // reset to 3 and triggers at page 30.
            if (page >= (pageThreshold * 10)) {
                Fragment fragment = parentFragmentRef;
                // Requires pagination to be disabled and a parent reference; the flag is set
                // before the call so later scroll events do not repeat it.
                if (!loadMoreRequested && !ApiConstants.PAGINATION_ENABLED && (fragment != null)) {
                    loadMoreRequested = true;
                    ((PagedFragment) fragment).loadNextPage();
                }
            }
        }

    }

    /**
     * Removes any pending reloadTask callbacks before dropping the handler, then releases the
     * argument JSON and the id list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && reloadTask != null) {
            handler.removeCallbacks(reloadTask);
            handler = null;
            reloadTask = null;
        }
        if(bgImageRes != null){
            bgImageRes = null;
        }
        if (loadedIds != null) {
            loadedIds.clear();
            loadedIds = null;
        }

    }

    /**
     * Cancels every queued request tagged "u04" so Volley does not deliver responses to listeners
     * after the views below are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppUtils2.isContextAlive(activity)) {

            MultiTypeWrapper.getInstance(activity).getRequestQueue().cancelAll("u04");
        }
        // Detaching the adapter and nulling view fields lets the released view hierarchy be
        // collected; every later use of these fields therefore has to null-check them.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.itemClickListener = null;
            adapter.loadMoreListener = null;
            adapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(null);
            scrollToTopButton = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (currentTemplate != null){
            currentTemplate = null;
        }

        if (popupWindow != null){
            popupWindow = null;
        }

        if (errorLayoutRoot != null) {
            errorLayoutRoot.removeAllViews();
            errorLayoutRoot = null;
        }

    }

    /**
     * Refreshes the adapter each time the fragment returns to the foreground, when it still
     * exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.refresh();
    }

    /**
     * On tablets, recalculates the grid for the new orientation, passing 1 when isTablet,
     * otherwise 3 in landscape and 2 in portrait, the same numbers onViewCreated uses for columns.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null && isTablet) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(1);
                } else if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(3);
                }
                adapter.refresh();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null && isTablet) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(1);
                } else if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
                }
                adapter.refresh();
            }
        }

        // Runs on every configuration change, tablet or not.
        AppUtils2.refreshAppState();
    }

    /**
     * Fallback used by loadItems when there is no session token: posts an empty JSON body to the
     * guest login URL, with listeners that carry the page and first-load flag.
     */
    public void fetchCatalog(final int pageNo, final Boolean loadFirstTime) {
        boolean mRequestSuccessful = false;
        Request r = new ApiRequest(ApiConstants.LOGIN_GUEST_URL, "{}", CoverImagesResponse.class, null, new CatalogSuccessListener(this, pageNo, loadFirstTime), new CatalogErrorListener(this, pageNo));
        // The request is only queued while the activity is alive and the fragment is added, so
        // nothing is sent from a detached fragment.
        if (AppUtils2.isContextAlive(activity)) {
            if (isAdded())
                mRequestSuccessful = true;
        }
        if (mRequestSuccessful) {
            r.setShouldCache(false);
            // Volley DefaultRetryPolicy arguments: configured timeout, one retry, and a backoff
            // multiplier of 1.0 so the retry uses the same timeout.
            r.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            // The "u04" tag is what onDestroyView cancels.
            r.setTag("u04");
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(r);
        }
    }

    /**
     * Builds and queues a tag search for one page; without a token it goes to fetchCatalog, and
     * without a search key it goes back to setupTagList instead of sending anything.
     */
    public void loadItems(final Integer pageNo, final Boolean loadFirstTime, String searchKey) {

        removeProgressItem();
        String activeToken = AppPreferences.getInstance().getSessionToken();
        if (activeToken == null || activeToken.length() == 0) {
            fetchCatalog(pageNo, loadFirstTime);
            return;
        }
        String imageString;

        CatalogRequestBody searchRequest = new CatalogRequestBody();
        searchRequest.setPage(pageNo);
        searchRequest.setCatalogId(catalogId);
        // Each page requests 10 items.
        searchRequest.setItemCount(10);
        searchRequest.setSubCategoryId(subCategoryId);
        // An empty or null key defers to setupTagList, which calls back here with the first stored
        // tag, or stops if no tags are stored.
        if(searchKey != null && !searchKey.isEmpty()){
            searchText = searchKey;
            // Example: the single-tag case in setupTagList stores "[Travel]", which is sent as
            // "Travel".
            searchRequest.setSearchCategory(stripBrackets(searchKey));
        }else{
            setupTagList();
            return;
        }

        if (AppPreferences.getInstance() != null) {
            searchRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);

            // The stored onboarding JSON is parsed into a User and its role, mapped and trimmed,
            // becomes the persistent tag; any parse failure is swallowed so the search still goes
            // out without it.
            if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                String persistentTag = AppPreferences.getInstance().getOnboardingQuestionnaire();
                try {
                    Gson converter = GsonProvider.getGson();
                    UserQuestionnaireRequest onboardingQuestionnaire = (UserQuestionnaireRequest) converter.fromJson(persistentTag, new AsyncResult<>(UserQuestionnaireRequest.class));
                    if (onboardingQuestionnaire != null && onboardingQuestionnaire.getUserRole() != null) {
                        searchRequest.setPersistentTag(RoleMapper.getRoleName(onboardingQuestionnaire.getUserRole()).trim());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            // Reached only when getInstance returns null; caching then defaults to enabled.
            searchRequest.setIsCacheEnable(1);
        }

        imageString = JsonUtils.getGson().toJson(searchRequest, CatalogRequestBody.class);

        // The spinner shows on a first load, or on page 1 while the list is still empty.
        if (loadFirstTime || (pageNo == 1 && items.size() == 0)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        }

        // Load-more is turned off on the adapter before the request is queued.
        if (adapter != null) {
            adapter.loadMoreEnabled = Boolean.FALSE;
        }

        String url = ApiConstants.TEMPLATES_FROM_TAGS_URL;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + activeToken);

        // The success and error listeners receive the page number and search key so results can be
        // matched to the page and tag that were requested.
        ApiRequest request = new ApiRequest(url, imageString, ApiResponse3.class, headers, new SearchSuccessListener(this, pageNo, searchKey), new SearchErrorListener(this, pageNo, loadFirstTime, searchKey));

        boolean arePrerequisitesMet = false;

        // Same guard as fetchCatalog: the request is built either way but queued only while the
        // activity is alive and the fragment is added.
        if (AppUtils2.isContextAlive(activity)) {
            if (isAdded()) {
                arePrerequisitesMet = true;
            }
        }

        if (arePrerequisitesMet) {
            request.addQueryParam("api_name", url);

            // The outcome of storing the request JSON decides caching: on success the response is
            // cached for a day, otherwise the existing cache entry for this key is invalidated
            // with fullExpire false, which in Volley expires only its soft TTL.
            boolean success = BundleUtils2.putRequestJson(request, "request_json", imageString, true);

            if (success) {
                request.cacheForOneDay();
            } else {
                MultiTypeWrapper.getInstance(activity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }

            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            request.setTag("u04");
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
        }
    }

    /**
     * Rebuilds the tag row from the comma-separated "for_you_tag" preference, resets the adapter
     * to page 1, and starts a load for the first tag.
     */
    public void setupTagList() {

        Integer page = 1;
        int size = items.size();

        if (adapter != null) {
            // Resets paging to the first page and redraws the current items before the list is
            // reloaded.
            adapter.pageIndex = page;
            adapter.notifyItemRangeChanged(0, size);
        }

        if (tagList != null) {
            tagList.clear();
        }

        if (tagAdapter != null) {
            tagAdapter.refresh();
        }

        // A fresh adapter is built over the same tagList object, so later clear and addAll calls
        // on tagList are what the tag row shows.
        tagAdapter = new CardListAdapter(activity, tagList, tagRecyclerView,isTablet);

        Context context = activity.getApplicationContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        if (tagRecyclerView != null) {
            tagRecyclerView.setLayoutManager(layoutManager);
            tagRecyclerView.setAdapter(tagAdapter);
            tagRecyclerView.smoothScrollToPosition(0);
        }

        // The row stays hidden unless more than one tag is found below.
        setTagsVisible(false);

        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("for_you_tag", "") != null && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("for_you_tag", "").isEmpty()) {
            if (tagList != null) {
                tagList.clear();
                String[] fullTagList = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("for_you_tag", "").split(",");
                List<String> kn = Arrays.asList(fullTagList);
                ArrayList<String> tList = new ArrayList<>(kn);
                tList.removeAll(Collections.singleton(""));
                // Example: "Travel,Food" gives two tags, firstTag "Travel" and a visible row;
                // "Travel" alone gives firstTag "[Travel]" from the list's toString and a hidden
                // row, and loadItems strips the brackets before searching.
                if (tList.size() > 1) {
                    firstTag = tList.get(0);
                    tagList.addAll(tList);
                } else {
                    if (tList.size() > 0) {
                        firstTag = tList.toString();
                    }
                    tagList.addAll(tList);
                }
                Objects.toString(tagList);
                if (tagAdapter != null) {
                    tagAdapter.refresh();
                }
                if (tagRecyclerView != null) {
                    tagRecyclerView.smoothScrollToPosition(0);
                }
                if (tagList.size() > 1) {
                    setTagsVisible(true);
                } else {
                    setTagsVisible(false);
                }
                // The first tag becomes the selected tag before loading, so analytics and the edit
                // screen report it.
                selectedTag = firstTag;
                // Empty entries were dropped above, so only a non-blank stored tag is loaded.
                if (!tList.isEmpty()) {
                    loadItems(page, true, firstTag);
                }
            }
        } else {
            setTagsVisible(false);
        }

        // The click listener is attached on every call, after the tag adapter has been replaced.
        if (tagAdapter != null) {
            tagAdapter.extra = new PopularTagClickListener(this,1);
        }


    }

    /**
     * Removes every "[" and "]" anywhere in the text, e.g. "[Travel]" becomes "Travel"; a null
     * argument throws NullPointerException.
     */
    public static String stripBrackets(String path) {
        return path.replace("[", "").replace("]", "");
    }

    /**
     * GONE rather than INVISIBLE, so the hidden tag row takes up no layout space.
     */
    public void setTagsVisible(boolean isVisible) {
        if (isVisible) {
            if (tagLayout != null) {
                tagLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (tagLayout != null) {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a snackbar only while the fragment is user-visible, the activity is alive and the
     * anchor exists; any Throwable is caught and printed.
     */
    public void showError(String msg) {
        try {
            if (getUserVisibleHint() && AppUtils2.isContextAlive(activity) && anchorView != null) {
                // New-planner screens attach the snackbar to the window's root view; other screens
                // attach it to the list.
                if (isNewPlanner) {
                    if (rootView != null && rootView.getRootView() != null) {
                        AppUtils2.showSnackbarWithLayout(activity, rootView.getRootView(), anchorView, msg);
                    }
                } else if (recyclerView != null) {
                    AppUtils2.showSnackbarWithLayout(activity, recyclerView, anchorView, msg);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the spinner and, when GsonProvider.getAtOrNull(1, items) returns null for a non-empty
     * list, removes the last entry and tells the adapter its old position.
     */
    public void hideRefresh() {
        ArrayList sortList = items;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (sortList.size() > 0 && GsonProvider.getFromEnd(1, sortList) == null) {
            try {
                sortList.remove(sortList.size() - 1);
                adapter.notifyItemRemovedAt(sortList.size());
            } catch (Throwable th) {

                th.printStackTrace();

            }
        }
    }

    // Drops the loading placeholder (json id -11) from the end of the list
    public void removeProgressItem() {
        // Only one placeholder is removed: the last slot is checked first, then the one before it;
        // an entry that is not a PageTemplate throws ClassCastException, which is caught and
        // printed.
        ArrayList sortList = items;
        try {
            if (sortList.size() > 0 && sortList.get(sortList.size() - 1) != null && ((PageTemplate) sortList.get(sortList.size() - 1)).getJsonId() != null && ((PageTemplate) sortList.get(sortList.size() - 1)).getJsonId() == -11) {
                sortList.remove(sortList.size() - 1);
                adapter.notifyItemRemovedAt(sortList.size());
            } else if (sortList.size() > 1 && sortList.get(sortList.size() - 2) != null && ((PageTemplate) sortList.get(sortList.size() - 2)).getJsonId() != null && ((PageTemplate) sortList.get(sortList.size() - 2)).getJsonId() == -11) {
                sortList.remove(sortList.size() - 2);
                adapter.notifyItemRemovedAt(sortList.size() - 1);
            }
        } catch (Throwable th2) {

            th2.printStackTrace();

        }
    }

    /**
     * Turns currentTemplate into launchEditor arguments; returns at once when no template has been
     * tapped.
     */
    public void openTemplate() {

        if (currentTemplate == null) {
            return;
        }

        ArrayList<String> pageList = new ArrayList<>();
        // The comma-separated page sequence becomes a list, e.g. "3,5,8" gives ["3", "5", "8"];
        // null or empty gives an empty list.
        boolean isValid = currentTemplate.getPagesSequence() != null && !currentTemplate.getPagesSequence().isEmpty();
        if (isValid) {
            String seq = currentTemplate.getPagesSequence();
            pageList = new ArrayList<>(Arrays.asList(seq.split(",")));
        }

        String catalogName = null;

        // The template's own catalog name wins; the fragment's catalog title is the fallback, and
        // the value stays null if both are empty.
        if (currentTemplate.getCatalogName() != null && !currentTemplate.getCatalogName().isEmpty()) {
            catalogName = currentTemplate.getCatalogName();
        } else if (catalogTitle != null && !catalogTitle.isEmpty()) {
            catalogName = catalogTitle;
        }

        String multipleImages = currentTemplate.getMultipleImages();
        String bundleImages = currentTemplate.getBundleImages();

        // Offline templates are serialized with getGson and launched with json id 0; online ones
        // use getGsonAlt and their real json id.
        if (currentTemplate.getIsOffline() == 1) {// offline template
            String gson = JsonUtils.getGson().toJson(currentTemplate, PageTemplate.class);
            launchEditor(1, 0, gson, currentTemplate.getSampleImg(), currentTemplate.getWidth(), currentTemplate.getHeight(), multipleImages, bundleImages, pageList, currentTemplate.getIsFree(), currentTemplate.getTemplateName(), currentTemplate.getTemplateDescription(), currentTemplate.getIsPortrait(), currentTemplate.getCoverImg(), catalogName);
        } else {
            String gson = GsonProvider.getGson().toJson(currentTemplate, PageTemplate.class);
            launchEditor(0, currentTemplate.getJsonId(), gson, currentTemplate.getSampleImg(), currentTemplate.getWidth(), currentTemplate.getHeight(), multipleImages, bundleImages, pageList, currentTemplate.getIsFree(), currentTemplate.getTemplateName(), currentTemplate.getTemplateDescription(), currentTemplate.getIsPortrait(), currentTemplate.getCoverImg(), catalogName);
        }

    }

    /**
     * Starts the editor directly for currentTemplate, used by logTemplateTap when direct opening
     * is enabled.
     */
    public void openEditor() {
        // Falls back to getActivity when the stored activity is null; returns if the context is
        // gone, the fragment is not added, or no template is set.
        Activity contextBox = this.activity != null ? this.activity : this.getActivity();

        if (!AppUtils2.isContextAlive(contextBox) || !this.isAdded()) {
            return;
        }

        if (this.currentTemplate == null) {
            return;
        }

        ArrayList<String> pageList = new ArrayList();
        boolean isValid = this.currentTemplate.getPagesSequence() != null && !this.currentTemplate.getPagesSequence().isEmpty();
        if (isValid) {
            String seq = this.currentTemplate.getPagesSequence();
            pageList = new ArrayList<>(Arrays.asList(seq.split(",")));
        }

        String catalogName = null;

        if (this.currentTemplate.getCatalogName() != null && !this.currentTemplate.getCatalogName().isEmpty()) {
            catalogName = this.currentTemplate.getCatalogName();
        } else if (this.catalogTitle != null && !this.catalogTitle.isEmpty()) {
            catalogName = this.catalogTitle;
        }

        String isFrom = null;

        // 2 = planner (has a cover image), 1 = pages
        int jnType = (this.currentTemplate.getCoverImg() != null && !this.currentTemplate.getCoverImg().isEmpty()) ? 2 : 1;

        if (this.isNewPlanner) {
            if (jnType == 2) {
                isFrom = "new_planner";

            } else {
                isFrom = "new_page";
            }
        } else {
            isFrom = "templates_tab";
        }

        Intent intent = new Intent(contextBox, PW_EditorActivity.class);

        intent.putExtra("is_from", isFrom);

        intent.putExtra("template_name", this.currentTemplate.getTemplateName());
        // "is_pro" carries the template's getIsFree value, or 1 when it is null.
        intent.putExtra("is_pro", this.currentTemplate.getIsFree() != null ? this.currentTemplate.getIsFree().intValue() : 1);
        intent.putExtra("template_type", jnType);
        intent.putExtra("category_name", catalogName);
        intent.putExtra("json_id", this.currentTemplate.getJsonId() != null ? this.currentTemplate.getJsonId().intValue() : 0);
        intent.putExtra("multiple_images_obj", this.currentTemplate.getMultipleImages());
        intent.putExtra("multiple_img_sequence", pageList);
        intent.putExtra("template_description", this.currentTemplate.getTemplateDescription());
        intent.putExtra("template_name_active", this.currentTemplate.getTemplateNameActive());
        intent.putExtra("template_name", this.currentTemplate.getTemplateName());
        intent.putExtra("journal_type", jnType);
        intent.putExtra("cover_img", this.currentTemplate.getCoverImg());

        View anchorView;

        // The launcher needs a view: the list, then the root view, then the fragment view, then
        // the activity's content view.
        if (this.recyclerView != null) {
            anchorView = this.recyclerView;
        } else if (this.rootView != null) {
            anchorView = this.rootView;
        } else if (this.getView() != null) {
            anchorView = this.getView();
        } else {
            anchorView = contextBox.findViewById(R.id.content);
        }

        new JournalEditorLauncher().init(contextBox, intent, anchorView);


    }

    /**
     * Stores the tapped item as currentTemplate, sends a "template_tap" analytics event, then
     * opens the editor, shows the pro flow, or opens the template; non-PageTemplate objects are
     * ignored.
     */
    public void logTemplateTap(Object obj, boolean isOpenEditor) {
        boolean isNewPlanner = this.isNewPlanner;
        AppUtils2.refreshAppState();
        if (obj != null) {
            try {
                int jn_type;
                if (obj instanceof PageTemplate) {
                    currentTemplate = (PageTemplate) obj;
                    Bundle bundle = new Bundle();

                    // Type rule: no cover image means Pages (1), a cover image means Planner (2).
                    jn_type = currentTemplate.getCoverImg() == null || currentTemplate.getCoverImg().isEmpty() ? 1 : 2;
                    if (jn_type == 1) {
                        bundle.putString("template_type", "Pages");
                    } else {
                        bundle.putString("template_type", "Planner");
                    }
                    if (isNewPlanner) {
                        if (jn_type == 2) {
                            bundle.putString("is_from", "new_planner");
                        } else {
                            bundle.putString("is_from", "new_page");
                        }
                    } else {
                        bundle.putString("is_from", "templates_tab");
                    }

                    if (currentTemplate.getJsonId() != null) {
                        bundle.putString("template_id", "" + currentTemplate.getJsonId());
                    }

                    if (currentTemplate.getTemplateName() != null && !currentTemplate.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", currentTemplate.getTemplateName());
                    }

                    if (currentTemplate.getCatalogName() != null && !currentTemplate.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", currentTemplate.getCatalogName());
                    } else if (catalogTitle != null && !catalogTitle.isEmpty()) {
                        bundle.putString("category_name", catalogTitle);
                    }

                    // catalogTitle is "For You" for both factory methods, so the selected tag is
                    // reported with that prefix, e.g. "For You - Travel".
                    if (catalogTitle.equals("For You")) {
                        if (selectedTag != null && !selectedTag.isEmpty()) {
                            bundle.putString("search_text", "For You" + " - " + stripBrackets(selectedTag));
                        }
                    }

                    if (currentTemplate.getIsFree() != null) {

                        // The analytics value is inverted from getIsFree: a free flag of 0 is
                        // reported as is_pro "1", any other value as "0".
                        int pro = currentTemplate.getIsFree() == 0 ? 1 : 0;
                        bundle.putString("is_pro", "" + pro);
                    }

                    // The same bundle goes to both dispatch and post of the analytics manager.
                    AnalyticsManager.getInstance().dispatch(bundle, "template_tap");
                    AnalyticsManager.getInstance().post(bundle, "template_tap");

                    if (isOpenEditor) {
                        if (AppPreferences.isDirectOpenEditorEnabled()) {
                            boolean isLockedPro = currentTemplate.getIsFree() != null && currentTemplate.getIsFree() == 0 && !AppPreferences.getInstance().isBillingSupported();
                            // The editor opens directly unless the config is ready and the
                            // template is a locked pro one (free flag 0 without billing support);
                            // that case falls through to the pro flow below.
                            if (!ActionDispatcher.getInstance().isConfigReady() || !isLockedPro) {
                                openEditor();
                                return;
                            }
                        }
                    }


                    // Locked pro templates go to the pro flow with a bundle like the analytics one
                    // plus "come_from", and the method returns; all others go to openTemplate.
                    if (currentTemplate.getIsFree() != null && currentTemplate.getIsFree() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                        FragmentActivity activity = getActivity();
                        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                            return;
                        }
                        Bundle proBundle = new Bundle();
                        String plannerType = "pro_planner";
                        int jn_type1 = currentTemplate.getCoverImg() != null && !currentTemplate.getCoverImg().isEmpty() ? 2 : 1;
                        if (jn_type1 == 1) {
                            plannerType = "pro_page";
                            proBundle.putString("template_type", "Pages");
                        } else {
                            proBundle.putString("template_type", "Planner");
                        }
                        if (isNewPlanner) {
                            if (jn_type1 == 2) {
                                proBundle.putString("is_from", "new_planner");
                            } else {
                                proBundle.putString("is_from", "new_page");
                            }
                        } else {
                            proBundle.putString("is_from", "templates_tab");
                        }

                        if (currentTemplate.getJsonId() != null) {
                            proBundle.putString("template_id", "" + currentTemplate.getJsonId());
                        }

                        if (currentTemplate.getTemplateName() != null && !currentTemplate.getTemplateName().isEmpty()) {
                            proBundle.putString("template_name", currentTemplate.getTemplateName());
                        }

                        if (currentTemplate.getCatalogName() != null && !currentTemplate.getCatalogName().isEmpty()) {
                            proBundle.putString("category_name", currentTemplate.getCatalogName());
                        } else if (catalogTitle != null && !catalogTitle.isEmpty()) {
                            proBundle.putString("category_name", catalogTitle);
                        }

                        if (catalogTitle.equals("For You")) {
                            if (selectedTag != null && !selectedTag.isEmpty()) {
                                proBundle.putString("search_text", "For You" + " - " + stripBrackets(selectedTag));
                            }
                        }

                        if (currentTemplate.getIsFree() != null) {

                            int pro = currentTemplate.getIsFree() == 0 ? 1 : 0;
                            proBundle.putString("is_pro", "" + pro);
                        }

                        if (!plannerType.isEmpty()) {
                            proBundle.putString("come_from", plannerType);
                        }

                        // The callback receives isOpenEditor, so it knows which open path to take
                        // after the pro flow.
                        ProManager.getInstance().showProFlow(activity, proBundle, new ProCallback(this, isOpenEditor,5));

                        return;
                    } else {
                        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                            openTemplate();
                        }

                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a template in one of three ways: a bundle to a CollectionListener parent for planners,
     * a preview dialog built for a CollectionListener parent for pages, or PW_EditActivity
     * otherwise; any Throwable is caught and printed.
     */
    public void launchEditor(int isOffline, int jsonId, String jsonObj, String imageSample, float sWidth, float sHeight, String multipleImages, String bundleImages, ArrayList<String> pageList, int isPro, String templateName, String description, int isPortrait, String cornImg, String catalogName) {
        Objects.toString(pageList);
        try {
            if (AppUtils2.isContextAlive(activity)) {
                int jn_type;
                // A non-empty cover image marks a planner, type 2.
                if (cornImg != null && !cornImg.isEmpty()) {
                    if (getParentFragment() instanceof CollectionListener) {

                        // Both parent-handled paths need a network connection and show an error
                        // snackbar without one.
                        if (!AppUtils2.isNetworkAvailable(activity)) {
                            showError(getString(R.string.err_no_unable_to_connect));
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", ApiConstants.ORIENTATION);
                        bundle.putString("json_obj", jsonObj);
                        bundle.putInt("is_offline", isOffline);
                        bundle.putInt("is_custom_ratio", 0);
                        bundle.putInt("is_my_design", 0);
                        bundle.putInt("json_id", jsonId);
                        bundle.putString("sample_img", imageSample);
                        bundle.putFloat("sample_width", sWidth);
                        bundle.putFloat("sample_height", sHeight);
                        bundle.putString("multiple_images_obj", multipleImages);
                        bundle.putStringArrayList("multiple_img_sequence", pageList);
                        bundle.putInt("is_free_template", isPro);
                        bundle.putString("template_description", description);
                        bundle.putString("template_name", templateName);
                        bundle.putInt("is_portrait", isPortrait);
                        // journal_type is fixed at 2 for the planner path handed to the parent.
                        bundle.putInt("journal_type", 2);
                        bundle.putString("cover_img", cornImg);
                        ((CollectionListener) getParentFragment()).openWithBundle(bundle);
                        return;
                    }
                    jn_type = 2;
                } else {
                    // On tablets, a locked pro page template (free flag 0 without billing support)
                    // returns here with nothing opened.
                    if (currentTemplate.getIsFree() == 0 && !AppPreferences.getInstance().isBillingSupported() && isTablet) {
                        return;
                    }
                    if (getParentFragment() instanceof CollectionListener) {
                        if (!AppUtils2.isNetworkAvailable(activity)) {
                            showError(getString(R.string.err_no_unable_to_connect));
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("orientation", ApiConstants.ORIENTATION);
                        intent.putExtra("json_obj", jsonObj);
                        intent.putExtra("is_offline", isOffline);
                        intent.putExtra("is_custom_ratio", 0);
                        intent.putExtra("is_my_design", 0);
                        intent.putExtra("json_id", jsonId);
                        intent.putExtra("sample_img", imageSample);
                        intent.putExtra("sample_width", sWidth);
                        intent.putExtra("sample_height", sHeight);
                        intent.putExtra("multiple_images_obj", multipleImages);
                        intent.putExtra("multiple_img_sequence", pageList);
                        intent.putExtra("is_free_template", isPro);
                        intent.putExtra("template_description", description);
                        intent.putExtra("template_name", templateName);
                        intent.putExtra("is_portrait", isPortrait);
                        intent.putExtra("journal_type", 1);
                        intent.putExtra("cover_img", cornImg);
                        // The preview dialog receives the intent, the json id and a result
                        // listener on this fragment, then the method returns without starting an
                        // activity.
                        TemplatePreviewDialog dialog = TemplatePreviewDialog.newInstance(activity);
                        dialog.templateData = null;
                        dialog.setCancelable(true);
                        dialog.setTemplateIntent(intent);
                        dialog.setExpanded(false);
                        dialog.setTemplateId(jsonId);
                        dialog.resultListener = new TemplateDialogListener(this, 17);
                        return;
                    }
                    // A page without a parent handler falls through to the edit screen as type 1.
                    jn_type = 1;
                }
                String isFrom = null;

                // Same "is_from" rule as openEditor: new-planner screens report planner or page,
                // others report the templates tab.
                if (isNewPlanner) {
                    if (jn_type == 2) {
                        isFrom = "new_planner";

                    } else {
                        isFrom = "new_page";
                    }
                } else {
                    isFrom = "templates_tab";
                }

                // Unlike the parent-handled paths, this intent also carries bundle images, the
                // folder link id and the template's catalog name.
                Intent intent = new Intent(activity, PW_EditActivity.class);

                intent.putExtra("is_from", isFrom);

                intent.putExtra("category_name", catalogName);
                intent.putExtra("template_name", templateName);

                if (catalogTitle.equals("For You")) {
                    if (selectedTag != null && !selectedTag.isEmpty()) {
                        intent.putExtra("search_text", "For You" + " - " + stripBrackets(selectedTag));
                    }
                }

                intent.putExtra("is_pro", isPro);
                intent.putExtra("template_type", jn_type);

                intent.putExtra("orientation", ApiConstants.ORIENTATION);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("is_custom_ratio", 0);
                intent.putExtra("is_my_design", 0);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", imageSample);
                intent.putExtra("sample_width", sWidth);
                intent.putExtra("sample_height", sHeight);
                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("bundle_images_obj",bundleImages);
                intent.putExtra("multiple_img_sequence", pageList);
                intent.putExtra("is_free_template", isPro);
                intent.putExtra("template_description", description);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", jn_type);
                intent.putExtra("cover_img", cornImg);
                intent.putExtra("folder_link_id", folderLinkId);
                intent.putExtra("catalog_name", currentTemplate.getCatalogName());
                // Started from the fragment, so the activity launches on behalf of this fragment's
                // host.
                startActivity(intent);


            }


        } catch (Throwable e) {
            e.printStackTrace();

        }


    }


    /**
     * Pull to refresh: reloads the list from page 1 (reloadList, which shows the refresh
     * spinner while the first page loads).
     */
    public static void refreshList(DesignListFragment fragment) {
        reloadList(fragment);
    }

    /** The template screen that built this page (its For You page); set by that screen. */
    public TemplateListListener listener;

    /**
     * Told which template the user tapped in this list (ActionDispatcher kind 7): a page
     * template or a planner template; null when the host takes none.
     */
    public TemplateSelectListener templateListener;

    /**
     * The search sheet that its tag row's search chip opened (CloseClickListener's card-list
     * branch), replaced on every touch of the chip.
     */
    public SearchBottomSheetDialog errorDialog;

    /** Handed to that sheet as its tooltipSuppressed (the sheet's AI tooltip kept hidden when set). */
    public boolean hasFooter;
}
