/*
 * Runs a search screen that shows a flexbox list of popular tags until a query is submitted, then
 * swaps to a paged result list backed by the server, with an optional horizontal bar of suggested
 * tags above it. Each load builds a JSON body, attaches a bearer token from AppPreferences and
 * queues a Volley request on the shared MultiTypeWrapper queue; when no token is stored, a guest
 * login request goes out instead of the search. The fragment and its adapters share the same
 * ArrayList objects, so every change to popularTags or templateResults must be followed by a
 * matching notify call. The query text is rebuilt from categoryName, selectedTagText and
 * selectedUserTags before each result request. onAttach must parse the sub-category ids before any
 * request, and onDestroyView nulls every view, which is why most methods null-check their views
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Click events from the search icon, clear button and close button come in through onClick, while
 * the result adapter calls onLoadMore when the list needs another page.
 */
public class ElementSearchFragment extends SessionFragment implements View.OnClickListener, OnLoadMoreListener {
    private static final String FROM_FLAG = "add_elements";
    /**
     * Static, so one value is shared by every instance of this fragment; searchTagsPage raises it
     * just before building the suggested-tags request.
     */
    public static boolean tagRequestPending;
    public Context context;
    public LinearLayout popularTagLayout;
    public LinearLayout searchResultLayout;
    public RecyclerView tagsRecyclerView;
    public LinearLayout userTagLayout;
    public RecyclerView userTagRecycler;
    public View stripView;
    public RecyclerView searchResultRecycler;
    public ImageView scrollToTopButton;
    public LinearLayout retryButtonLayout;
    /**
     * Suggested tags shown in the horizontal bar; notifyUserTagAdapter passes this list to the
     * adapter together with selectedUserTags.
     */
    public final ArrayList userTagSuggestions = new ArrayList<>();
    /**
     * Tags the user picked from the suggestion bar; buildSearchCategory joins them after the base
     * text, so any entry here changes the next result query.
     */
    public final ArrayList selectedUserTags = new ArrayList<>();
    /**
     * Read once in the constructor; a value of zero or less skips the suggestion bar setup in
     * onViewCreated and makes searchTagsPage return at once.
     */
    public final int tagSuggestionLimit;
    /**
     * Rebuilt by buildSearchCategory on every result request and reused as the query for the
     * suggested-tags request, so it lags until searchElementsPage has run.
     */
    public String searchCategory = "";
    /**
     * Takes precedence over categoryName as the query prefix when selectedUserTags is non-empty;
     * cleared by the clear button and by resetAndSearch.
     */
    public String selectedTagText = "";
    public ImageView clearButton;
    public ImageView searchIcon;
    public SwipeRefreshLayout swipeRefresh;
    public AutoCompleteTextView searchInput;
    public RelativeLayout errorView, templateErrorView;
    public ProgressBar popularProgressBar, templateProgressBar;
    public TextView progressIndicator;
    /**
     * The same list object is handed to TagAdapterHolder in onViewCreated, so changes here must be
     * followed by a notify call on tagAdapter.
     */
    public final ArrayList popularTags = new ArrayList<>();
    /**
     * Shared by reference with ResultAdapter; removal helpers notify the position equal to the
     * list size after removal, which is the removed index when the last item goes.
     */
    public final ArrayList templateResults = new ArrayList<>();
    /**
     * onTemplateClicked acts on this template and does nothing when it is null.
     */
    public PageTemplate selectedTemplate;
    public ImageView closeButton;
    public TextView errorLabel;
    public RelativeLayout searchResultScreen;
    public CoordinatorLayout mainLayout;
    public View anchorView;
    /**
     * Cleared in onViewCreated before the PlannerActionHandler callback runs; releaseData sets it
     * to null, after which onViewCreated skips that fetch.
     */
    public ArrayList userTagCache = new ArrayList<>();
    public TagAdapterHolder tagAdapter;
    public ResultAdapter templateAdapter;
    /**
     * Parsed from a string resource in onAttach and sent as the sub-category in the popular-tag
     * and suggested-tag requests.
     */
    public int stickerSubCatId = 0;
    /**
     * Snapshot of the billing flag taken in onCreate; onResume compares against it to decide
     * whether the result list must be redrawn.
     */
    public boolean isPremiumUser = false;
    /**
     * Holds the submitted query text; buildSearchCategory uses it as the base when selectedTagText
     * is empty.
     */
    public String categoryName = "";
    public MultiViewAdapter userTagAdapter;
    /**
     * Stays -1 when the fragment has no arguments; searchElementsPage switches on it to choose the
     * sub-category and multipage flag.
     */
    public int logoStickerType = -1;
    public int elementBookSubCatId;
    public int elementPageSubCatId;

    /**
     * The remote value is read as a double and truncated by the int cast, so 3.0 gives 3 and 2.9
     * gives 2; without a remote config the limit falls back to 2. The field is final, so it cannot
     * change for the life of the fragment.
     */
    public ElementSearchFragment() {
        RemoteConfig remoteConfig = (RemoteConfig) RemoteConfigManager.getInstance().remoteConfig;
        tagSuggestionLimit = remoteConfig != null ? (int) remoteConfig.getDouble("android_user_intentive_tags_suggestion_limit") : 2;
    }

    /**
     * Empties the popular list and redraws the adapter before reloading, then asks for page 1 with
     * paging set and caller 1, so finishPopularTagsLoad treats the reload like a first load.
     */
    public static void reloadPopularTags(ElementSearchFragment fragment) {
        fragment.popularTags.clear();
        if (fragment.tagAdapter != null) {
            fragment.tagAdapter.notifyDataSetChanged();
        }
        fragment.loadTemplatePage(1, Boolean.TRUE, 1);
    }

    /**
     * Removes both kinds of trailing placeholder from the popular list before deciding what to
     * show. Only caller 1 with an empty list and a live adapter reaches the empty-state path,
     * which ends in showPopularEmpty showing the error view and, when offline, a snackbar.
     */
    public static void finishPopularTagsLoad(ElementSearchFragment fragment, int caller) {
        ArrayList list = fragment.popularTags;
        fragment.removeTagProgress();
        fragment.removePopularLoadingItem();
        if (caller == 1 && (list == null || list.size() == 0) && fragment.tagAdapter != null) {
            ArrayList cachedTags = new ArrayList<>();
            if (cachedTags.size() > 0) {
                list.addAll(cachedTags);
                TagAdapterHolder adapter = fragment.tagAdapter;
                adapter.notifyItemInserted(((ArrayList) adapter.items).size());
                return;
            }
            fragment.showPopularEmpty();
        }
    }

    /**
     * Mirrors finishPopularTagsLoad for the result list, but the empty-state path does not depend
     * on the adapter being present, and the load-more reset is driven by its own flag.
     */
    public static void finishTemplatesLoad(ElementSearchFragment fragment, int caller, boolean resetLoadMore) {
        ArrayList list = fragment.templateResults;
        fragment.removeTemplateProgress();
        fragment.removeTemplateLoadingItem();
        if (caller == 1 && (list == null || list.size() == 0)) {
            ArrayList cachedTemplates = new ArrayList<>();
            if (cachedTemplates.size() > 0) {
                list.addAll(cachedTemplates);
                if (fragment.searchResultRecycler != null) {
                    fragment.searchResultRecycler.smoothScrollToPosition(0);
                }
                if (fragment.templateAdapter != null) {
                    fragment.templateAdapter.notifyItemInserted(fragment.templateAdapter.items.size());
                }
            } else {
                fragment.showTemplateEmpty();
            }
        }
        // Clearing hasMore lets the adapter ask for another page; the scroll task is
        // posted so it runs on a later turn of the main loop rather than inside the current
        // callback.
        if (resetLoadMore) {
            if (fragment.templateAdapter != null) {
                fragment.templateAdapter.hasMore = Boolean.FALSE;
            }
            if (fragment.searchResultRecycler != null) {
                fragment.searchResultRecycler.post(new ListScrollTask(fragment, 0));
            }
        }
    }

    /**
     * Sub-category ids are read here because getString needs the fragment attached;
     * Integer.parseInt throws NumberFormatException if a resource is not a plain number, which
     * would fail the attach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        stickerSubCatId = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        elementBookSubCatId = Integer.parseInt(getString(R.string.element_book_sub_cat_id));
        elementPageSubCatId = Integer.parseInt(getString(R.string.element_page_sub_cat_id));
    }

    /**
     * Dispatches on the view id; the close button is also registered with this listener in
     * onViewCreated.
     */
    @Override
    public final void onClick(View view) {
        // A query that is empty after trimming is ignored, so tapping the icon on a blank field
        // does nothing; submitSearch does the actual reset and load.
        if (view.getId() == R.id.search_icon) {
            if (searchInput != null && AppUtils2.isContextAlive(context)) {
                String query = searchInput.getText().toString().trim();
                if (!query.isEmpty()) {
                    submitSearch(query);
                    if (searchInput != null) searchInput.dismissDropDown();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the search icon's window token, which belongs
                    // to the same window as the input field.
                    imm.hideSoftInputFromWindow(searchIcon.getWindowToken(), 0);
                }
            }
        } else if (view.getId() == R.id.btn_clear) {
            // Returns the screen to its initial state: query parts cleared, suggestion bar hidden,
            // popular tags shown and the result list hidden. No request is sent, so the popular
            // list keeps whatever it already holds.
            if (searchInput != null) searchInput.setText("");
            searchCategory = "";
            selectedTagText = "";
            if (selectedUserTags != null) selectedUserTags.clear();
            if (userTagSuggestions != null) userTagSuggestions.clear();
            toggleUserTagBar(false);
            if (popularTagLayout != null) popularTagLayout.setVisibility(View.VISIBLE);
            if (searchResultLayout != null) searchResultLayout.setVisibility(View.GONE);
            if (scrollToTopButton != null) scrollToTopButton.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btnClose) {
            // Closes the search screen by removing it from its host.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The billing flag is sampled here so that onResume can detect a change, such as a purchase
     * made while the fragment was paused.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isPremiumUser = AppPreferences.getInstance().isBillingSupported();

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so with arguments present but no key
            // the type becomes 0 rather than -1; both fall to the default branch in
            // searchElementsPage.
            logoStickerType = args.getInt("logo_sticker_type");
        }
    }

    /**
     * Only looks up views and stores them in fields; listeners and adapters are attached later in
     * onViewCreated, after the view exists.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_element_search_fragment, container, false);

        // Phones get resetView applied to the inner layout; tablets keep it as inflated.
        if (!AppUtils2.isTablet(context)) {
            View linearInternal = view.findViewById(R.id.linearInternal);
            ContinuationUtils.resetView(linearInternal);
        }

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is turned off, yet the widget is still used as a spinner through
        // setRefreshing in searchElementsPage and hideProgress.
        swipeRefresh.setEnabled(false);

        tagsRecyclerView = view.findViewById(R.id.tagsRecyclerView);
        popularTagLayout = view.findViewById(R.id.layPopularTag);
        searchResultLayout = view.findViewById(R.id.laySearchResult);

        userTagLayout = view.findViewById(R.id.layUserTag);
        userTagRecycler = view.findViewById(R.id.listAllUserTag);
        stripView = view.findViewById(R.id.stripView);
        searchInput = view.findViewById(R.id.searchedTag);
        searchIcon = view.findViewById(R.id.search_icon);
        clearButton = view.findViewById(R.id.btn_clear);
        errorView = view.findViewById(R.id.errorView);
        RelativeLayout emptyTemplateView = view.findViewById(R.id.emptyView_template);
        // Both progress bars use the same id but are looked up inside different parent views, so
        // popularProgressBar and templateProgressBar are distinct widgets.
        if (errorView != null) {
            popularProgressBar = errorView.findViewById(R.id.errorProgressBar);
        }
        errorLabel = view.findViewById(R.id.labelError);

        templateErrorView = view.findViewById(R.id.errorView_template);
        if (templateErrorView != null) {
            templateProgressBar = templateErrorView.findViewById(R.id.errorProgressBar);
        }

        searchResultRecycler = view.findViewById(R.id.searchedResultRecycler);
        scrollToTopButton = view.findViewById(R.id.btnBottomTop);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        closeButton = view.findViewById(R.id.btnClose);
        retryButtonLayout = view.findViewById(R.id.btnReTry);
        searchResultScreen = view.findViewById(R.id.searchedResultScreen);
        mainLayout = view.findViewById(R.id.mainLayout);
        anchorView = view.findViewById(R.id.anchorView);
        swipeRefresh.setEnabled(false);

        return view;
    }

    /**
     * Order matters here: visibility is reset first, then listeners are attached, then the
     * adapters are created over the shared lists, and the suggestion bar is set up last because it
     * depends on tagSuggestionLimit and a live context.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (retryButtonLayout != null) {
            retryButtonLayout.setVisibility(View.GONE);
        }

        // Tablets get white backgrounds on the main layout, tag list and result screen; phones
        // keep the layout defaults.
        if (AppUtils2.isContextAlive(context) && AppUtils2.isTablet(context)) {
            if (mainLayout != null) {
                mainLayout.setBackgroundColor(ColorCompat.getColor(context, R.color.white));
            }
            if (tagsRecyclerView != null) {
                tagsRecyclerView.setBackgroundColor(ColorCompat.getColor(context, R.color.white));
            }
            if (searchResultScreen != null) {
                searchResultScreen.setBackgroundColor(ColorCompat.getColor(context, R.color.white));
            }
        }

        if (searchResultLayout != null) {
            searchResultLayout.setVisibility(View.GONE);
        }
        if (popularTagLayout != null) {
            popularTagLayout.setVisibility(View.VISIBLE);
        }

        if (scrollToTopButton != null) scrollToTopButton.setVisibility(View.GONE);

        // The error text is a format string filled with the app name string resource.
        if (errorLabel != null) {
            errorLabel.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        }

        if (swipeRefresh != null && AppUtils2.isContextAlive(context) && isAdded()) {
            swipeRefresh.setColorSchemeColors(ColorCompat.getColor(context, R.color.colorStart), ColorCompat.getColor(context, R.color.colorAccent), ColorCompat.getColor(context, R.color.colorStart));
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this, 14));
        }

        // The editor action listener receives the root view along with the fragment; the text
        // watcher also fires when submitSearch sets the text programmatically.
        if (searchInput != null) {
            searchInput.setOnEditorActionListener(new SearchActionListener(this, view, 0));
        }

        if (searchInput != null) {
            searchInput.addTextChangedListener(new SearchTextWatcher(this, 5));
        }

        if (errorView != null) {
            errorView.setOnClickListener(new SearchViewClickListener(this, 0));
        }

        if (templateErrorView != null) {
            templateErrorView.setOnClickListener(new SearchViewClickListener(this, 1));
        }

        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(new SearchViewClickListener(this, 2));
        }

        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }
        if (searchIcon != null) {
            searchIcon.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Cached user tags are emptied, then PlannerActionHandler runs its callback only while the
        // host activity is alive and the fragment is added.
        if (userTagCache != null) {
            userTagCache.clear();
            if (AppUtils2.isActivityAlive(this.baseActivity) && isAdded()) {
                PlannerActionHandler.getInstance().initOrRun(this.baseActivity, new CallbackAdapter(this, 15));
            }
        }
        if (retryButtonLayout != null) {
            retryButtonLayout.setOnClickListener(new OnClickHandler(this, 11));
        }
        // The popular list is emptied before the adapter is built so the adapter starts over an
        // empty shared list.
        if (tagsRecyclerView != null) {
            popularTags.clear();
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);

            tagsRecyclerView.setLayoutManager(flexboxLayoutManager);

            // The adapter holds popularTags by reference; the two listeners route tag actions and
            // clicks back into this fragment.
            tagAdapter = new TagAdapterHolder(popularTags);
            tagAdapter.actionRouter = new ActionRouter(this, 8);
            tagAdapter.clickListener = new ItemClickListener(this, 1);
            tagsRecyclerView.setAdapter(tagAdapter);
        }

        // The task runs on the main thread about 500 milliseconds after the view is set up,
        // independent of any request.
        new Handler(Looper.getMainLooper()).postDelayed(new ListScrollTask(this, 3), 500);

        if (AppUtils2.isTablet(this.baseActivity)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            searchResultRecycler.setLayoutManager(staggeredGridLayoutManager);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            searchResultRecycler.setLayoutManager(staggeredGridLayoutManager);
        }

        // The result adapter receives the recycler and the shared templateResults list, so
        // removals done in this fragment show up once notified.
        templateAdapter = new ResultAdapter(this.getActivity(), this.searchResultRecycler, new BitmapPool(context, 10), this.templateResults);

        searchResultRecycler.setAdapter(templateAdapter);
        templateAdapter.clickHandler = new AdapterListener(this, 8);
        // The adapter gets a back reference to this fragment through parentFragment, and its
        // loadState listener is another ItemClickListener instance with a different mode value.
        templateAdapter.loadState = new ItemClickListener(this, 0);
        templateAdapter.parentFragment = this;

        // The suggestion bar is only built when the remote limit is positive and the host context
        // is alive; otherwise userTagAdapter stays null and notifyUserTagAdapter does nothing.
        if (tagSuggestionLimit > 0) {

            Context activity = this.baseActivity;
            if (activity == null) {
                activity = getActivity();
            }
            // The host activity is preferred, with getActivity as a fallback, and the suggestion
            // lists are emptied so the new adapter starts with no tags.
            if (AppUtils2.isContextAlive(activity) && isAdded() && userTagRecycler != null) {
                if (userTagLayout != null) {
                    userTagLayout.setVisibility(View.VISIBLE);
                }
                if (userTagSuggestions != null) {
                    userTagSuggestions.clear();
                }
                if (selectedUserTags != null) {
                    selectedUserTags.clear();
                }
                userTagAdapter = new MultiViewAdapter(userTagRecycler);
                userTagAdapter.owner = new PopularTagClickListener(this, 0);
                // The layout manager uses the application context so it does not hold the
                // activity; the list scrolls horizontally and is not reversed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                if (userTagRecycler != null) {
                    userTagRecycler.setLayoutManager(layoutManager);
                    userTagRecycler.setAdapter(userTagAdapter);
                    userTagRecycler.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * Loads one page of popular tags from the tag-by-subcategory endpoint. The trailing
     * placeholder is removed first so a new one can be added by whoever handles the response, and
     * the progress indicator stays visible until hideProgress runs.
     */
    public final void loadTemplatePage(Integer page, Boolean isPaging, int caller) {
        removePopularLoadingItem();
        if (!isPaging && page == 1) {
            popularTags.size();
        }

        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }

        // Without a session token the same page, paging flag and caller are passed to
        // requestPublicTags, and this request is not built.
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            requestPublicTags(page, isPaging, caller);
            return;
        }

        // Each page asks for 10 items under the sticker sub-category; the cache flag mirrors the
        // stored API caching preference as 1 or 0.
        CatalogRequestBody body = new CatalogRequestBody();
        body.setPage(page);
        body.setItemCount(10);
        body.setIsTemplate(1);
        body.setSubCategoryId(stickerSubCatId);
        body.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        // The serialized body is both the POST payload and the value checked by addParamAndCheckCache, so
        // identical bodies can map to the same cache entry.
        String paramsString = JsonUtils.getGson().toJson(body, CatalogRequestBody.class);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        String apiName = ApiConstants.SEARCH_TAG_BY_SUBCATEGORY_URL;

        ApiRequest request = new ApiRequest(
                apiName,
                paramsString,
                ApiResponse.class,
                headers,
                new PageResponseListener2(this, page),
                new TemplateListError(this, page, isPaging, caller)
        );
        // The request is queued only while the context is alive; otherwise it is built and
        // dropped, and neither listener ever runs.
        if (AppUtils2.isContextAlive(context)) {
            request.addQueryParam("api_name", apiName);
            // When addParamAndCheckCache reports false, any stored entry for this cache key is invalidated
            // so the next response comes from the network; otherwise the response is kept for one
            // day.
            if (!BundleUtils2.addParamAndCheckCache(request, "request_json", paramsString, true)) {
                MultiTypeWrapper.getInstance(context).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            } else {
                request.cacheForOneDay();
            }

            // Volley's policy here allows one retry, and a backoff multiplier of 1 doubles the
            // timeout for that retry, so a timeout of T gives a first try of T and a retry of 2T.
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS,
                    1,
                    (float) 1));

            MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Fetches suggested tags for the current searchCategory. It must run after searchElementsPage
     * in the same cycle, since that method is what rebuilds searchCategory from the selected tags.
     */
    public final void searchTagsPage(Integer pageNumber, Boolean searchTemplates, int origin) {
        if (tagSuggestionLimit <= 0) {
            return;
        }
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestPublicTags(pageNumber, searchTemplates, origin);
            return;
        }

        // The body carries the query text and the sticker sub-category before it is serialized.
        SuggestedTagsRequest requestBody = new SuggestedTagsRequest(0);
        requestBody.setQuery(searchCategory);

        requestBody.setSubCategoryId(stickerSubCatId);

        requestBody.setPage(1);

        requestBody.setPage(AppPreferences.getInstance() != null ? (AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0) : 1);

        String serializedData = JsonUtils.getGson().toJson(requestBody, SuggestedTagsRequest.class);
        String targetUrl = ApiConstants.SUGGESTED_EXTENSIONS_URL;
        HashMap<String, String> authHeaders = new HashMap<>();
        authHeaders.put("Authorization", "Bearer " + sessionToken);
        tagRequestPending = true;
        Activity activity = this.baseActivity;
        if (activity == null) {
            activity = getActivity();
        }
        // Success and error handlers both get the resolved activity; the error handler also
        // receives the page, flag, origin and URL it needs for any follow-up.
        ApiRequest tagRequest = new ApiRequest(
                targetUrl,
                serializedData,
                SuggestedTagsResponse.class,
                authHeaders,
                new TagListSuccess(this, activity),
                new ErrorResponseListener(this, activity, pageNumber, searchTemplates, origin, targetUrl)
        );

        // The request is queued only while the activity is alive and the fragment is added, and
        // both the cache and the queue are reached through the application context.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            tagRequest.addQueryParam("api_name", targetUrl);
            if (!BundleUtils2.addParamAndCheckCache(tagRequest, "request_json", serializedData, true)) {
                MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(tagRequest.getCacheKey(), false);
            } else {
                tagRequest.cacheForOneDay();
            }
            tagRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(tagRequest);

        }

    }

    /**
     * Requests one page of search results from the cards endpoint. The whole method sits in a
     * catch-all, so any exception is printed and the request is silently not sent.
     */
    public final void searchElementsPage(Integer page, Boolean isPriority, int caller) {
        try {
            // A one-element array lets the response listener hold a mutable boolean that is shared
            // with this method by reference.
            final boolean[] shouldRetry = {false};
            removeTemplateLoadingItem();

            // The spinner is shown for a priority load, or for page 1 when nothing is listed yet,
            // so later pages load without covering the list.
            if (isPriority || (page == 1 && templateResults.size() == 0)) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }

            String token = AppPreferences.getInstance().getSessionToken();
            if (token == null || token.length() == 0) {
                requestPublicTags(page, isPriority, caller);
                return;
            }

            CatalogRequestBody body = new CatalogRequestBody();

            // searchCategory is rebuilt here, which also updates the field that searchTagsPage
            // reads afterwards.
            searchCategory = buildSearchCategory();
            body.setSearchCategory(searchCategory);
            body.setPage(page);
            body.setItemCount(10);
            body.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            body.setPlatform(ApiConstants.PLATFORM);
            String deviceCountryCode = DeviceInfo3.getInstance().getCountryCode();
            body.setCountryCode(deviceCountryCode);
            // The book sub-category is the default; type 23 keeps it and marks the request
            // multipage, type 24 switches to the page sub-category with multipage 0, and any other
            // type leaves the multipage flag unset.
            body.setSubCategoryId(elementBookSubCatId);

            switch (logoStickerType) {
                case 23:
                    body.setIsMultipage(1);
                    body.setSubCategoryId(elementBookSubCatId);
                    break;
                case 24:
                    body.setIsMultipage(0);
                    body.setSubCategoryId(elementPageSubCatId);
                    break;
                default:
                    break;
            }

            String paramsString = JsonUtils.getGson().toJson(body, CatalogRequestBody.class);

            // The adapter's loading flag is cleared before the request goes out.
            if (templateAdapter != null) templateAdapter.loading = false;
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String apiName = ApiConstants.SEARCH_CARDS_URL;

            // The result list replaces the popular tags as soon as a search request is built,
            // before any response arrives.
            if (popularTagLayout != null) {
                popularTagLayout.setVisibility(View.GONE);
            }
            if (searchResultLayout != null) {
                searchResultLayout.setVisibility(View.VISIBLE);
            }

            ApiRequest request = new ApiRequest(
                    apiName,
                    paramsString,
                    SearchResponse.class,
                    headers,
                    new SampleCardsResponseListener(this, body, page, shouldRetry),
                    new AuthErrorListener(this, page, isPriority, caller)
            );

            if (AppUtils2.isContextAlive(context)) {
                request.addQueryParam("api_name", apiName);
                // Unlike the other loaders, the full request JSON is added as a query parameter
                // and caching is switched on before the preference decides between a one-day cache
                // and invalidating the stored entry.
                request.addQueryParam("request_json", paramsString);

                request.setShouldCache(true);
                if (AppPreferences.getInstance().isApiCachingEnabled()) {
                    request.cacheForOneDay();
                } else {
                    MultiTypeWrapper.getInstance(context.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }

                request.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.TIMEOUT_MS,
                        1,
                        (float) 1));

                MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Posts an empty JSON object to the guest login endpoint with no headers; the caller, page and
     * flag travel inside the listeners so the response handler knows which load it was made for.
     */
    public final void requestPublicTags(int pageNumber, Boolean refreshTags, int caller) {
        String combinedUrl = ApiConstants.LOGIN_GUEST_URL;

        ApiRequest apiRequest = new ApiRequest(
                combinedUrl,
                "{}",
                CoverImagesResponse.class,
                null,
                new SessionResponseListener(this, caller, pageNumber, refreshTags),
                new TagsError(this, caller, pageNumber)
        );
        // Caching is off so every attempt reaches the server; the request is queued only while the
        // context is alive and the fragment is added.
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT_MS,
                    1,
                    (float) 1));

            MultiTypeWrapper.getInstance(context).addToRequestQueue(apiRequest);
        }

    }

    // An item with id -11 is the list's loading placeholder.
    public final void removePopularLoadingItem() {
        // Checks the last entry first and then the one before it, so a placeholder followed by one
        // more item is still found. For [A, B, P] the last item matches, index 2 is removed and
        // position 2 is notified. Nothing is removed while tagAdapter is null, and a
        // ClassCastException from a non-TagItem entry is caught and printed.
        ArrayList list = popularTags;
        try {
            if (list == null || list.size() <= 0) {
                return;
            } else if (list.get(list.size() - 1) == null || ((TagItem) list.get(list.size() - 1)).getId() != -11 || tagAdapter == null) {
                if (list.size() > 1 && list.get(list.size() - 2) != null && ((TagItem) list.get(list.size() - 2)).getId() == -11 && tagAdapter != null) {
                    list.remove(list.size() - 2);
                    tagAdapter.notifyItemRemoved(list.size() - 1);
                }
            } else {
                list.remove(list.size() - 1);
                tagAdapter.notifyItemRemoved(list.size());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same two-position placeholder check as the popular list, matched on getJsonId, but the entry
     * is removed even when templateAdapter is null and only the notify call is skipped.
     */
    public final void removeTemplateLoadingItem() {
        ArrayList list = templateResults;
        try {
            if (list == null || list.size() <= 0) {
                return;
            } else if (list.get(list.size() - 1) == null || ((PageTemplate) list.get(list.size() - 1)).getJsonId() == null || ((PageTemplate) list.get(list.size() - 1)).getJsonId().intValue() != -11) {
                if (list.size() > 1 && list.get(list.size() - 2) != null && ((PageTemplate) list.get(list.size() - 2)).getJsonId() != null && ((PageTemplate) list.get(list.size() - 2)).getJsonId().intValue() == -11) {
                    list.remove(list.size() - 2);
                    if (templateAdapter != null) {
                        templateAdapter.notifyItemRemoved(list.size() - 1);
                    }
                }
            } else {
                list.remove(list.size() - 1);
                if (templateAdapter != null) {
                    templateAdapter.notifyItemRemoved(list.size());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hides the progress widgets, then drops the last popular entry when the list is non-empty and
     * GsonProvider.getItemAt(1, list) returns null. The adapter is notified at the new list size,
     * which is the index of the removed item.
     */
    public final void removeTagProgress() {
        hideProgress();
        ArrayList list = popularTags;
        if (list.size() > 0 && GsonProvider.getFromEnd(1, list) == null && tagAdapter != null) {
            try {
                list.remove(list.size() - 1);
                tagAdapter.notifyItemRemoved(list.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Result-list counterpart of removeTagProgress: the last entry is removed under the same
     * check, even when templateAdapter is null, and only the notify call is skipped.
     */
    public final void removeTemplateProgress() {
        hideProgress();
        ArrayList list = templateResults;
        if (list.size() > 0 && GsonProvider.getFromEnd(1, list) == null) {
            try {
                list.remove(list.size() - 1);
                if (templateAdapter != null) {
                    templateAdapter.notifyItemRemoved(list.size());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Called at the start of both progress-removal helpers so the indicator and the spinner stop
     * together.
     */
    public final void hideProgress() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Starts a fresh search: results and suggestion-bar state are cleared, then result page 1 and
     * the suggested tags are requested in that order.
     */
    public final void resetAndSearch() {
        Integer initialPage = 1;
        // The old size is captured before clear so the adapter can be told exactly how many rows
        // went away, for example 23 rows removed from position 0.
        int oldCount = templateResults.size();
        templateResults.clear();
        if (templateAdapter != null) {
            templateAdapter.page = initialPage;
            templateAdapter.loading = false;
            templateAdapter.notifyItemRangeRemoved(0, oldCount);
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setVisibility(View.GONE);
        }

        // selectedTagText and the chosen tags are dropped, so buildSearchCategory will return
        // categoryName alone for this search.
        selectedTagText = "";
        if (userTagSuggestions != null) userTagSuggestions.clear();
        if (selectedUserTags != null) selectedUserTags.clear();
        if (userTagAdapter != null) userTagAdapter.notifyDataSetChanged();
        notifyUserTagAdapter();
        toggleUserTagBar(false);
        hideTemplateError();
        // Result page 1 with caller 2 comes before the tag request with caller 3 because it
        // rebuilds searchCategory, which the tag request then sends as its query.
        searchElementsPage(initialPage, false, 2);
        searchTagsPage(initialPage, true, 3);
    }

    /**
     * Shows the popular error view only when the list is empty, otherwise hides it; the offline
     * snackbar is shown in either case when the host activity is alive without a network.
     */
    public final void showPopularEmpty() {
        if (popularTags == null || popularTags.size() == 0) {
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            if (popularProgressBar != null) {
                popularProgressBar.setVisibility(View.GONE);
            }
        } else {
            hidePopularError();
        }
        if (AppUtils2.isActivityAlive(this.baseActivity) && !AppUtils2.isNetworkAvailable(this.baseActivity)) {
            showSnackbar(getString(R.string.err_no_unable_to_connect));
        }
    }

    /**
     * Hides both the error view and its progress bar, so a retry starts from a clean state.
     */
    public final void hidePopularError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (popularProgressBar != null) {
            popularProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as showPopularEmpty but for the result list, with its own offline message.
     */
    public final void showTemplateEmpty() {
        if (templateResults == null || templateResults.size() == 0) {
            if (templateErrorView != null) {
                templateErrorView.setVisibility(View.VISIBLE);
            }
            if (templateProgressBar != null) {
                templateProgressBar.setVisibility(View.GONE);
            }
        } else {
            hideTemplateError();
        }
        if (AppUtils2.isActivityAlive(this.baseActivity) && !AppUtils2.isNetworkAvailable(this.baseActivity)) {
            showSnackbar(getString(R.string.err_no_internet_templates));
        }
    }

    /**
     * Called from resetAndSearch so an earlier failure view does not cover a new search.
     */
    public final void hideTemplateError() {
        if (templateErrorView != null) {
            templateErrorView.setVisibility(View.GONE);
        }
        if (templateProgressBar != null) {
            templateProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Showing makes the bar visible but keeps the tag list invisible, so its space is kept while
     * it waits. The strip slides down only if it is not already visible; otherwise a task is
     * posted to the tag list. Hiding removes both the bar and the strip from layout.
     */
    public final void toggleUserTagBar(boolean show) {
        if (show) {
            if (userTagLayout != null) {
                userTagLayout.setVisibility(View.VISIBLE);
                if (userTagRecycler != null) {
                    userTagRecycler.setVisibility(View.INVISIBLE);
                }
                Activity activity = this.baseActivity;
                if (activity == null) {
                    activity = getActivity();
                }
                // The slide-down animation needs a live activity and an added fragment; the end
                // listener is set after the animation starts, which still works because the
                // animation runs on later frames.
                if (stripView != null && stripView.getVisibility() != View.VISIBLE) {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                        stripView.startAnimation(slideDown);
                        stripView.setVisibility(View.VISIBLE);
                        slideDown.setAnimationListener(new AnimationEndListener(this, 3));
                    }
                } else if (userTagRecycler != null) {
                    // With the strip already showing, no animation is played and the follow-up
                    // task is posted to run after the next layout pass.
                    userTagRecycler.setVisibility(View.INVISIBLE);
                    userTagRecycler.post(new ActionTask2(this, 29, userTagRecycler, false));
                }
            }
        } else {
            // GONE rather than INVISIBLE, so the bar takes no space once hidden.
            if (userTagLayout != null) {
                userTagLayout.setVisibility(View.GONE);
            }
            if (stripView != null) {
                stripView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null or empty messages are ignored, as are calls made once the fragment is detached; any
     * exception while showing the snackbar is caught and printed.
     */
    public final void showSnackbar(String message) {
        try {
            if (AppUtils2.isContextAlive(context) && isAdded() && message != null && !message.isEmpty()) {
                // Prefers the anchored snackbar on the root view; without the anchor it falls back
                // to mainLayout, then to the fragment's own view, and needs a live activity for
                // that path.
                if (anchorView != null && getView() != null && getView().getRootView() != null) {
                    AppUtils2.showAnchoredSnackbar(context, getView().getRootView(), anchorView, message);
                } else {
                    View targetView = mainLayout;
                    if (targetView == null) targetView = getView();
                    Activity activity = this.baseActivity;
                    if (activity == null) activity = getActivity();
                    if (targetView != null && AppUtils2.isActivityAlive(activity)) {
                        AppUtils2.showSnackbarSimple(activity, targetView, message);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * All three objects must be present; userTagAdapter is null when the limit is zero or after
     * onDestroyView, and then nothing happens.
     */
    public final void notifyUserTagAdapter() {
        if (userTagAdapter != null && selectedUserTags != null && userTagSuggestions != null) {
            userTagAdapter.setItems(userTagSuggestions, selectedUserTags);
        }
    }

    /**
     * Builds the query from the base text and the chosen tags and stores it in searchCategory.
     * With categoryName "flowers", no selectedTagText and tags [red, spring] the result is
     * "flowers, red, spring"; with selectedTagText "roses" it becomes "roses, red, spring".
     */
    public final String buildSearchCategory() {
        if (selectedUserTags.size() > 0) {
            String tags = TextUtils.join(", ", selectedUserTags);
            if (selectedTagText != null && !selectedTagText.isEmpty()) {
                searchCategory = new StringBuilder().append(selectedTagText).append(", ").append(tags).toString();
            } else {
                String baseCategory = categoryName;
                searchCategory = new StringBuilder().append(baseCategory).append(", ").append(tags).toString();
            }
        } else {
            // With no chosen tags, selectedTagText is ignored and the query is just categoryName.
            searchCategory = categoryName;
        }
        return searchCategory;
    }

    /**
     * Three outcomes, each ending the method: a template with a cover image is packed into a
     * bundle for the parent; a paid template for a user without billing opens the paywall; any
     * other template is handed to the first added TemplateFragment under the parent.
     */
    public final void onTemplateClicked() {
        if (selectedTemplate != null) {
            if (selectedTemplate.getCoverImg() != null && !selectedTemplate.getCoverImg().isEmpty()) {
                String coverImageUrl = selectedTemplate.getCoverImg();
                String pagesSequenceValue = selectedTemplate.getPagesSequence();
                // A pages sequence of "3,1,2" becomes the list ["3", "1", "2"]; a null or empty
                // value gives an empty list.
                ArrayList sequenceList = (pagesSequenceValue != null && !pagesSequenceValue.isEmpty()) ? new ArrayList(Arrays.asList(pagesSequenceValue.split(","))) : new ArrayList();
                String multipleImagesValue = selectedTemplate.getMultipleImages();
                int offlineFlag = selectedTemplate.getIsOffline();
                int jsonValue = selectedTemplate.getJsonId();
                // Offline templates are serialized with the configured Gson and online ones with
                // the plain Gson instance, and the chosen JSON goes into the bundle under
                // json_obj.
                String jsonString = offlineFlag == 1 ? JsonUtils.getGson().toJson(selectedTemplate, PageTemplate.class) : GsonProvider.getGson().toJson(selectedTemplate, PageTemplate.class);
                Bundle bundleData = new Bundle();
                bundleData.putInt("orientation", ApiConstants.DEFAULT_ORIENTATION);
                bundleData.putString("json_obj", jsonString);
                bundleData.putInt("is_offline", offlineFlag);
                bundleData.putInt("is_custom_ratio", 0);
                bundleData.putInt("is_my_design", 0);
                bundleData.putInt("json_id", jsonValue);
                bundleData.putString("sample_img", selectedTemplate.getSampleImg());
                bundleData.putFloat("sample_width", selectedTemplate.getWidth());
                bundleData.putFloat("sample_height", selectedTemplate.getHeight());
                bundleData.putString("multiple_images_obj", multipleImagesValue);
                bundleData.putStringArrayList("multiple_img_sequence", sequenceList);
                bundleData.putInt("is_free_template", selectedTemplate.getIsFree());
                bundleData.putString("template_description", selectedTemplate.getTemplateDescription());
                bundleData.putString("template_name", selectedTemplate.getTemplateName());
                bundleData.putInt("is_portrait", selectedTemplate.getIsPortrait());
                bundleData.putInt("journal_type", 2);
                bundleData.putString("cover_img", coverImageUrl);
                // Only a parent implementing CollectionListener receives the bundle; under any
                // other parent the click is dropped.
                if (getParentFragment() instanceof CollectionListener) {
                    ((CollectionListener) getParentFragment()).openWithBundle(bundleData);
                    return;
                }
                return;
            }
            // The paywall is shown for templates with isFree 0 when billing is not supported, and
            // never when the activity is gone.
            if (selectedTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                if (AppUtils2.isContextAlive(getActivity())) {
                    String sourceTag;
                    Bundle tagBundle = new Bundle();
                    // A null or single-page template is tagged as Pages with source pro_page; more
                    // than one page is tagged as Planner with source pro_planner.
                    if (selectedTemplate.getTotalPages() == null || selectedTemplate.getTotalPages().intValue() <= 1) {
                        tagBundle.putString("template_type", "Pages");
                        sourceTag = "pro_page";
                    } else {
                        tagBundle.putString("template_type", "Planner");
                        sourceTag = "pro_planner";
                    }
                    if (selectedTemplate.getJsonId() != null) {
                        BundleUtils2.putId(selectedTemplate, new StringBuilder(""), tagBundle, "template_id");
                    }
                    if (selectedTemplate.getTemplateName() != null && !selectedTemplate.getTemplateName().isEmpty()) {
                        tagBundle.putString("template_name", selectedTemplate.getTemplateName());
                    }
                    if (selectedTemplate.getIsFree() != null) {
                        // is_pro is the inverse of isFree: isFree 0 gives is_pro 1, and any other
                        // value gives 0.
                        BundleUtils2.putIntArg(new StringBuilder(""), selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0, tagBundle, "is_pro");
                    }
                    if (!sourceTag.isEmpty()) {
                        tagBundle.putString("come_from", sourceTag);
                    }
                    tagBundle.putString("is_from", FROM_FLAG);
                    tagBundle.putString("category_name", categoryName);
                    ProManager.getInstance().openProScreen(getActivity(), tagBundle);
                }
                return;
            } else if (getParentFragment() instanceof CollectionListener) {
                // Only the first added TemplateFragment is used; it receives the template, a fresh
                // MultiPageJsonList and the pending flag before openSelectedTemplate runs, and if
                // none is added the click does nothing.
                List fragments = ((CollectionListener) getParentFragment()).getChildFragmentManager().getFragments();
                for (Object fragmentObj : fragments) {
                    if ((fragmentObj instanceof TemplateFragment) && ((Fragment) fragmentObj).isAdded()) {
                        TemplateFragment templateFragment = (TemplateFragment) fragmentObj;
                        templateFragment.template = selectedTemplate;
                        templateFragment.templateListHolder = new MultiPageJsonList();
                        templateFragment.pendingNavigation = true;
                        templateFragment.openSelectedTemplate();
                        return;
                    }
                }
                return;
            } else {
                return;
            }
        }

    }

    /**
     * Runs the same flow for a typed query and a picked suggestion: the text is written into the
     * field, stored as categoryName, and resetAndSearch starts the load.
     */
    public final void submitSearch(final String query) {
        try {
            if (AppUtils2.isContextAlive(context)) {
                clearButton.setVisibility(View.VISIBLE);
                // setText also fires the text watcher, and the cursor is then moved to the end so
                // further typing continues after the query.
                searchInput.setText(query);
                searchInput.setSelection(query.length());

                categoryName = query;
                resetAndSearch();
                if (searchInput != null) searchInput.dismissDropDown();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Invoked by the result adapter when it needs more items; both scroll tasks are posted so they
     * run after the current callback finishes.
     */
    @Override
    public final void onLoadMore(int page, Boolean isSearch) {
        searchResultRecycler.post(new ListScrollTask(this, 1));
        // Only a search load fetches the given page, with caller 2; any other load only posts the
        // second scroll task.
        if (isSearch) {
            searchElementsPage(page, false, 2);
        } else {
            searchResultRecycler.post(new ListScrollTask(this, 2));
        }
    }

    /**
     * The fragment can outlive its view, so every view, adapter and listener reference is released
     * here; later callbacks then find nulls and skip their work.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (tagAdapter != null) {
            tagAdapter.actionRouter = null;
            tagAdapter = null;
        }
        if (tagsRecyclerView != null) {
            tagsRecyclerView.removeAllViews();
            tagsRecyclerView.setAdapter(null);
            tagsRecyclerView = null;
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }
        if (searchIcon != null) {
            searchIcon.setOnClickListener(null);
            searchIcon = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (searchInput != null) {
            searchInput.setAdapter(null);
            searchInput = null;
        }
        if (errorView != null) {
            errorView.removeAllViews();
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (popularProgressBar != null) {
            popularProgressBar = null;
        }
        if (templateErrorView != null) {
            templateErrorView = null;
        }
        if (templateProgressBar != null) {
            templateProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        if (popularTagLayout != null) {
            popularTagLayout.removeAllViews();
            popularTagLayout = null;
        }
        if (userTagRecycler != null) {
            userTagRecycler.removeAllViews();
            userTagRecycler.setAdapter(null);
            userTagRecycler = null;
        }
        if (userTagLayout != null) {
            userTagLayout.removeAllViews();
            userTagLayout = null;
        }
        if (stripView != null) {
            stripView = null;
        }
        if (userTagAdapter != null) {
            userTagAdapter = null;
        }
        if (searchResultLayout != null) {
            searchResultLayout.removeAllViews();
            searchResultLayout = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (searchResultRecycler != null) {
            searchResultRecycler.removeAllViews();
            searchResultRecycler.setAdapter(null);
            searchResultRecycler = null;
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(null);
            scrollToTopButton = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance().isBillingSupported();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * If billing support changed while paused, the stored flag is updated and the result list is
     * redrawn so its items reflect the new state.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().isBillingSupported() != isPremiumUser) {
            isPremiumUser = AppPreferences.getInstance().isBillingSupported();
            if (templateAdapter != null) templateAdapter.notifyDataSetChanged();

        }
        try {
            AppPreferences.getInstance().isBillingSupported();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * onDetach and onDestroy both release data; a second call is harmless because each step checks
     * first and userTagCache is already null by then.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseData();
    }

    /**
     * Drops adapter references and empties the shared lists; the final lists are only cleared,
     * while userTagCache is also set to null, so a later onViewCreated skips its cache reload.
     */
    public final void releaseData() {
        if (templateAdapter != null) {
            templateAdapter = null;
        }
        if (tagAdapter != null) {
            tagAdapter = null;
        }
        if (popularTags != null) {
            popularTags.clear();
        }
        if (templateResults != null) {
            templateResults.clear();
        }
        if (userTagCache != null) {
            userTagCache.clear();
            userTagCache = null;
        }
        if (userTagSuggestions != null) {
            userTagSuggestions.clear();
        }
        if (selectedUserTags != null) {
            selectedUserTags.clear();
        }
    }


    /** The popular-tags load failed after the guest login: its empty state is shown. */
    @Override
    public final void showMode1Error() {
        showPopularEmpty();
    }

    /** The tag search failed after the guest login: the user-tag bar is shown or hidden. */
    @Override
    public final void showMode3Error(boolean show) {
        toggleUserTagBar(show);
    }

    /** The element search failed after the guest login: its empty state is shown. */
    @Override
    public final void showError() {
        showTemplateEmpty();
    }

    /** Repeats the popular-tags load with the new session. */
    @Override
    public final void retryMode1Request(int page, Boolean refresh, int caller) {
        loadTemplatePage(page, refresh, caller);
    }

    /** Repeats the tag search with the new session. */
    @Override
    public final void retryMode3Request(int page, Boolean refresh, int caller) {
        searchTagsPage(page, refresh, caller);
    }

    /** Repeats the element search with the new session. */
    @Override
    public final void retryRequest(int page, Boolean refresh, int caller) {
        searchElementsPage(page, refresh, caller);
    }
}
