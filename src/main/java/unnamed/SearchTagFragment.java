/*
 * Runs a template search screen: a text box with autocomplete, a flexbox list of tags, a
 * horizontal row of user-selectable tags, and a staggered grid of template results that pages in
 * ten at a time. A typed or picked search goes through performSearch, which stores the text and
 * calls resetSearch; that clears the result and tag lists, then sends a results request and a
 * suggested-tags request. Each request is a Volley ApiRequest with its own success and error
 * listener classes, which report back through onTagsLoaded, onResultsLoaded and the loader-removal
 * helpers. With no session token, every fetch falls back to fetchDefaultTemplates. The shared
 * lists back the adapters directly, and picking a template leads to openSelectedTemplate or
 * openEditorActivity, which start an editor activity with intent extras built from the template.
 * An AI-assistant tooltip and animation are shown or hidden from subscription config, scroll
 * progress and the clear button.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.transform.Result;

public class SearchTagFragment extends Fragment implements View.OnClickListener, OnLoadMoreListener {
    /**
     * Static, so it is shared by every instance; set to true just before a suggested-tags request
     * is queued, and never reset in this class.
     */
    public static boolean isSuggestedTagsRequested;
    public static boolean isSearching;
    public ProgressBar errorProgressBar;
    public ProgressBar templateErrorProgressBar;
    public RecyclerView searchResultRecycler;
    public ImageView bottomTopButton;
    public LottieAnimationView aiAssistantAnimation;
    public TextView aiAssistantTooltip;
    public ResultAdapter resultsAdapter;
    public boolean hasPendingReload;
    public PageTemplate template;
    public TagAdapterHolder adapter;
    public PopupWindow popupWindow;
    public Handler mainHandler;
    public ImageLoadRunnable pendingRunnable;
    public FragmentActivity activity;
    public View rootView;
    public Context context;
    public RecyclerView userTagsRecycler;
    public LinearLayout userTagLayout;
    public View stripView;
    public MultiViewAdapter popularTagsAdapter;
    public TextView progressBar;
    public RecyclerView tagsRecycler;
    public LinearLayout popularTagLayout;
    public LinearLayout searchResultLayout;
    public ImageView clearButton;
    public ImageView searchIcon;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AutoCompleteTextView searchTxt;
    public RelativeLayout errorView;
    public RelativeLayout templateErrorView;
    public final ArrayList popularTags = new ArrayList<>();
    public final ArrayList selectedTags = new ArrayList<>();
    /**
     * Upper limit on user-intent tag suggestions, read once in the constructor; when it is 0 or
     * less, fetchSuggestedTags sends nothing and onViewCreated skips building the user-tag row.
     */
    public final int maxSuggestions;
    /**
     * Query text actually sent to the server, rebuilt by buildSearchQuery before each results
     * request and then reused by fetchSuggestedTags.
     */
    public String searchQuery = "";
    /**
     * Alternate base text for buildSearchQuery; when non-empty it replaces lastSearchQuery at the
     * start of searchQuery. resetSearch and the clear button set it back to empty.
     */
    public String lastSearchText = "";
    /**
     * True from the moment showAiTooltipAnimated starts the animation until hideAiTooltip runs;
     * while true, later show requests return at once.
     */
    public boolean isTooltipShown = false;
    /**
     * Page threshold for the AI tooltip: onPageScrollStateChanged compares its argument against
     * this value times ten. Config can override it, and any value of 0 or less is replaced by 3.
     */
    public int loadMoreIndex = 3;
    public long lastTooltipShowTime = 0L;
    public boolean isTooltipVisible = false;
    /**
     * Tag items shown in tagsRecycler; TagAdapterHolder is built on this same list, so adding or
     * removing entries here changes the adapter's data directly.
     */
    public final ArrayList templateList = new ArrayList<>();
    /**
     * Template results shown in searchResultRecycler; ResultAdapter wraps this same list, so the
     * loader-removal helpers and resetSearch edit the adapter's data in place.
     */
    public final ArrayList templateResults = new ArrayList<>();
    public ArrayList suggestions = new ArrayList<>();
    public int mId = 0;
    /**
     * Set from onPageSelected; the clear button re-runs the tooltip animation only when this is
     * above 0 and then resets it to 0.
     */
    public int scrollOffset = 0;
    /**
     * Billing-support value recorded in onCreate; onResume compares it with the current preference
     * to decide whether the results adapter must be refreshed.
     */
    public boolean isBillingSupported = false;
    /**
     * Last text the user searched, stored by performSearch before resetSearch runs; it is the base
     * of buildSearchQuery and the category-name fallback in openEditorActivity.
     */
    public String lastSearchQuery = "";
    public ArrayList tempResults = new ArrayList<>();
    /**
     * Origin label sent as the "is_from" extra to the editor activities; set in onAttach to
     * "deeplink" or "search_tab".
     */
    public String toolName = "";
    /**
     * Display form of the current search sent as the "search_text" extra: lastSearchQuery,
     * followed by the selected tags when there are any.
     */
    public String searchText = "";
    public String improvedSearchCategory;

    static {
        // Forces initialization of the shared defaults
        DefaultsConfig defaults = DefaultsProvider.DEFAULT;
        int defaultFlag = StaticFlags.FLAG;
    }

    public SearchTagFragment() {
        // Reads the suggestion limit from remote config; the double is cast to int, which
        // truncates, so a config value of 3.7 gives 3. With no config the limit falls back to 2.
        CallbackRouter config = (CallbackRouter) PlannerHost.getInstance().target;
        this.maxSuggestions = config != null ? (int) config.getDouble("android_user_intentive_tags_suggestion_limit") : 2;
    }

    /**
     * Clears the tag list, passes the cleared state to the tag adapter when one exists, and
     * requests page 1 again with requestFalse true and flag 1.
     */
    public static void reloadTags(SearchTagFragment fragment) {
        fragment.templateList.clear();
        TagAdapterHolder tagAdapter = fragment.adapter;
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        fragment.fetchSubCategoryTemplates(1, Boolean.TRUE, 1);
    }

    /**
     * Opens PW_EditorActivity for the chosen template. It returns without doing anything when no
     * live activity is available, when the fragment is not added, or when no template is selected.
     * Everything the editor needs is copied into intent extras here.
     */
    public static void openEditorActivity(SearchTagFragment fragment) {
        // Uses the activity cached in onCreate and falls back to getActivity() when that cache is
        // null.
        Activity activity2 = fragment.activity;
        if (activity2 == null) {
            activity2 = fragment.getActivity();
        }

        if (!AppUtils.isContextAlive(activity2) || !fragment.isAdded() || fragment.template == null) {
            return;
        }

        // Splits a comma-separated page sequence into a list, so "p1,p2,p3" becomes three entries;
        // a null or empty sequence gives an empty list and not a list holding one empty string.
        String pagesSequence = fragment.template.getPagesSequence();

        ArrayList list = (pagesSequence == null || pagesSequence.isEmpty())
                ? new ArrayList()
                : new ArrayList(Arrays.asList(pagesSequence.split(",")));

        // The template's catalog name takes priority; when it is missing, the last searched text
        // is used, and when both are empty the extra is sent as null.
        String categoryName;
        if (fragment.template.getCatalogName() != null && !fragment.template.getCatalogName().isEmpty()) {
            categoryName = fragment.template.getCatalogName();
        } else {
            String query = fragment.lastSearchQuery;
            categoryName = (query != null && !query.isEmpty())
                    ? fragment.lastSearchQuery
                    : null;
        }

        String coverImg = fragment.template.getCoverImg();
        // Templates with a non-empty cover image are sent as journal type 2, all others as type 1;
        // the same value fills both template_type and journal_type.
        int journalType = (coverImg != null && !fragment.template.getCoverImg().isEmpty()) ? 2 : 1;

        Intent intent = new Intent(activity2, PW_EditorActivity.class);

        intent.putExtra("is_from", fragment.toolName);
        intent.putExtra("template_name", fragment.template.getTemplateName());
        // A null free flag is sent as 1, and a null json id below is sent as 0.
        intent.putExtra("is_pro", fragment.template.getIsFree() != null
                ? fragment.template.getIsFree().intValue()
                : 1);
        intent.putExtra("template_type", journalType);
        intent.putExtra("template_name_active", fragment.template.getTemplateNameActive());
        intent.putExtra("category_name", categoryName);
        intent.putExtra("json_id", fragment.template.getJsonId() != null
                ? fragment.template.getJsonId().intValue()
                : 0);
        intent.putExtra("multiple_images_obj", fragment.template.getMultipleImages());
        intent.putExtra("multiple_img_sequence", list);
        intent.putExtra("template_description", fragment.template.getTemplateDescription());
        intent.putExtra("template_name", fragment.template.getTemplateName());
        intent.putExtra("journal_type", journalType);
        intent.putExtra("cover_img", fragment.template.getCoverImg());

        // Picks the first available view for JournalEditorLauncher, in this order: the results
        // grid, the inflated root, the fragment's view, then a content view found through the
        // activity.
        View coordinatorView = fragment.searchResultRecycler != null
                ? fragment.searchResultRecycler
                : (fragment.rootView != null
                ? fragment.rootView
                : (fragment.getView() != null ? fragment.getView() : activity2.findViewById(com.planner.journal.R.id.content)));

        new JournalEditorLauncher().init(activity2, intent, coordinatorView);
    }

    /**
     * Callback after a tag page arrives: it first strips loader rows from templateList, then, for
     * an empty first page, falls through to showEmptyOrErrorView. Later pages with no items change
     * nothing here.
     */
    public static void onTagsLoaded(SearchTagFragment fragment, int page) {
        ArrayList list = fragment.templateList;
        fragment.removeTagLoader();
        fragment.removeTagFooterLoader();
        if (page == 1 && (list == null || list.size() == 0) && fragment.adapter != null) {
            ArrayList cachedTags = new ArrayList<>();
            if (cachedTags.size() > 0) {
                list.addAll(cachedTags);
                TagAdapterHolder tagAdapter = fragment.adapter;
                tagAdapter.notifyItemInserted(tagAdapter.items.size());
                return;
            }
            fragment.showEmptyOrErrorView();
        }
    }

    /**
     * Shows a snackbar on the root view only for a non-empty message while the context is alive
     * and the fragment is added; any exception is printed and swallowed.
     */
    public static void showMessage(SearchTagFragment fragment, String message) {
        try {
            if (message != null && !message.isEmpty() && AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
                AppUtils.showSnackbarOnUi(fragment.getActivity(), fragment.rootView, message);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hides the template error view when results exist. Otherwise it shows that view and hides its
     * progress bar, but only when both views are bound.
     */
    public static void updateTemplateEmptyState(SearchTagFragment fragment) {
        ArrayList list = fragment.templateResults;
        if (list != null && list.size() != 0) {
            fragment.hideTemplateErrorView();
            return;
        }
        RelativeLayout relativeLayout = fragment.templateErrorView;
        if (relativeLayout != null && fragment.templateErrorProgressBar != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            fragment.templateErrorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Callback after a results page arrives: removes loader rows, handles an empty first page
     * through showEmptyOrErrorView, and when resetLoadMore is set, clears the adapter's load-more
     * flag and posts ImageLoadRunnable mode 2 on the grid.
     */
    public static void onResultsLoaded(SearchTagFragment fragment, int page, boolean resetLoadMore) {
        ArrayList list = fragment.templateResults;
        fragment.removeResultLoader();
        fragment.removeResultFooterLoader();
        if (page == 1 && (list == null || list.size() == 0)) {
            ArrayList cachedResults = new ArrayList<>();
            if (cachedResults.size() > 0) {
                list.addAll(cachedResults);
                ResultAdapter resultAdapter = fragment.resultsAdapter;
                resultAdapter.notifyItemInserted(resultAdapter.items.size());
            } else {
                // An empty first page of results shows the results' own error view (its words
                // say nothing was found), as the twin search sheet does.
                updateTemplateEmptyState(fragment);
            }
        }
        if (resetLoadMore) {
            ResultAdapter resultAdapter = fragment.resultsAdapter;
            if (resultAdapter != null) {
                View recyclerView = fragment.searchResultRecycler;
                if (recyclerView != null) {
                    resultAdapter.hasMore = Boolean.FALSE;
                    recyclerView.post(new ImageLoadRunnable(fragment, 2));
                }
            }
        }
    }

    /**
     * The AI assistant counts as available only when the host flag is on and the subscription
     * config reports isAiAssistantEnable equal to 1; a missing config or flag gives false.
     */
    public static boolean isPremiumUser() {
        if (PlannerHost.getInstance().isAiAssistantEnabled()) {
            UserSubscription config = MultiTypeWrapper.getDefault().getConfig();
            if (config != null && config.getIsAiAssistantEnable() != null && config.getIsAiAssistantEnable().intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from both onDestroy and onDetach, so it must tolerate running twice. tempResults is
     * set to null after its first clear, and the second call skips it.
     */
    public final void releaseResources() {
        List list = tempResults;
        if (list != null) {
            list.clear();
            tempResults = null;
        }
        ArrayList arrayList = templateList;
        if (arrayList != null) {
            arrayList.clear();
        }
        // Pending callbacks of pendingRunnable are removed before the handler reference is
        // dropped, so no runnable posted through it fires on the released fragment. The handler is
        // kept when pendingRunnable is already null.
        Handler handler = mainHandler;
        if (handler != null) {
            ImageLoadRunnable runnable = pendingRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                mainHandler = null;
                pendingRunnable = null;
            }
        }
        hasPendingReload = false;
        ArrayList arrayList2 = popularTags;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList arrayList3 = selectedTags;
        if (arrayList3 != null) {
            arrayList3.clear();
        }
    }

    /**
     * Throttled: does nothing within 2000 ms of lastTooltipShowTime, when the tooltip view is not
     * visible, or when isTooltipVisible is already set. Otherwise it marks the tooltip visible and
     * posts TemplateDownloadHelper mode 0 on the tooltip view.
     */
    public final void showAiTooltip() {
        if (System.currentTimeMillis() - lastTooltipShowTime < 2000L || aiAssistantTooltip.getVisibility() != View.VISIBLE || isTooltipVisible) {
            return;
        }
        View view = this.aiAssistantTooltip;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            isTooltipVisible = true;
            aiAssistantTooltip.post(new TemplateDownloadHelper(this, 0));
            return;
        }
        View view2 = this.aiAssistantAnimation;
        if (view2 != null && view2.getVisibility() == View.VISIBLE && !aiAssistantAnimation.isAnimating()) {
            aiAssistantAnimation.playAnimation();
        }
    }

    /**
     * Guest fallback used by every fetch when there is no session token. It posts an empty JSON
     * body with no auth header and no caching, and the listeners get the caller's page and flag so
     * the response can be routed like the original request.
     */
    public final void fetchDefaultTemplates(int page, Boolean isProUser, int flag) {
        final String API_NAME = ApiConstants.LOGIN_GUEST_URL;
        Request request = new ApiRequest(API_NAME, "{}", CoverImagesResponse.class, null,
                        new DefaultTemplatesSuccessListener(
                                this,
                                flag,
                                page,
                                isProUser
                        ),
                        new DefaultTemplatesErrorListener(
                                this,
                                flag,
                                page
                        )
                );

        // The request is only queued while the context is alive and the fragment is added;
        // otherwise it is built and dropped.
        if (AppUtils.isContextAlive(context) && isAdded()) {
            request.setShouldCache(false);
            // Retry policy: the shared timeout, one retry, backoff multiplier 1.0, so the retry
            // waits the same timeout again.
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Requests one page of ten search results for the current subcategory and query. A forced
     * request, or the first page with an empty list, turns on the swipe-refresh spinner, and
     * hideLoadingIndicators turns it off again when a response is handled.
     */
    public final void fetchSearchResults(Integer page, Boolean requestFalse, final int flag) {
        try {
            // A one-element array lets TemplateSearchListener write back a flag that this method
            // and the listener share.
            final boolean[] isProUser = {false};
            // Drops any footer loader row first so the loader from the previous page does not stay
            // in the list when the next page is appended.
            removeResultFooterLoader();
            if (requestFalse || page.intValue() == 1 && templateResults.size() == 0) {
                SwipeRefreshLayout swipeRefreshLayout1 = swipeRefreshLayout;
                if (swipeRefreshLayout1 != null) {
                    swipeRefreshLayout1.setRefreshing(true);
                }
            }

            String token = AppPreferences.getInstance().getSessionToken();
            if (token == null || token.length() == 0) {
                fetchDefaultTemplates(page, requestFalse, flag);
                return;
            }

            CatalogRequestBody catalogRequest = new CatalogRequestBody();
            catalogRequest.setSubCategoryId(mId);
            // buildSearchQuery also updates searchText, which the editor intents read later;
            // fetchSuggestedTags reads the searchQuery set here.
            searchQuery = buildSearchQuery();
            catalogRequest.setSearchCategory(searchQuery);
            catalogRequest.setPage(page);
            catalogRequest.setItemCount(10);
            catalogRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            catalogRequest.setPlatform(ApiConstants.PLATFORM);
            catalogRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());

            String innerRequestJson = JsonUtils.getGson().toJson(catalogRequest, CatalogRequestBody.class);
            ResultAdapter resultAdapter = resultsAdapter;
            // Clears the adapter's loading flag before the request goes out.
            if (resultAdapter != null) {
                resultAdapter.loading = Boolean.FALSE;
            }

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));
            String API_NAME = ApiConstants.SEARCH_CARDS_URL;

            // The layout switches to the results view as soon as the request is built, before any
            // response arrives.
            if (popularTagLayout != null) {
                popularTagLayout.setVisibility(View.GONE);
            }

            if (searchResultLayout != null) {
                searchResultLayout.setVisibility(View.VISIBLE);
            }
            isSearching = true;
            ApiRequest request = new ApiRequest(API_NAME,
                    innerRequestJson,
                    SearchResponse.class,
                    headers,
                    new TemplateSearchListener(this, page, catalogRequest, isProUser),
                    new SubCategorySearchErrorListener(this, innerRequestJson, page, requestFalse, flag));
            if (AppUtils.isContextAlive(context)) {
                // api_name and request_json are added as query parameters as well as being sent in
                // the body.
                request.addQueryParam("api_name", API_NAME);
                request.addQueryParam("request_json", innerRequestJson);
                request.setShouldCache(true);

                // With caching on, the response is kept for a day. With caching off, any existing
                // cache entry under this request's key is invalidated so an older response is not
                // served.
                if (AppPreferences.getInstance().isApiCachingEnabled()) {
                    request.cacheForOneDay();
                } else {
                    MultiTypeWrapper.getInstance(context.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
                MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Requests one page of ten tag items for subcategory mId, marked with isTemplate 1, and shows
     * the text progress indicator while waiting. Without a session token it hands off to
     * fetchDefaultTemplates.
     */
    public final void fetchSubCategoryTemplates(Integer page, Boolean requestFalse, int flag) {
        // Removes any footer loader row left by the previous page before a new page request.
        removeTagFooterLoader();
        if (!requestFalse && page.intValue() == 1) {
            templateList.size();
        }
        View view = progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        String token = AppPreferences.getInstance().getSessionToken();

        if (token == null || token.length() == 0) {
            fetchDefaultTemplates(page, requestFalse, flag);
            return;
        }
        CatalogRequestBody catalogRequest = new CatalogRequestBody();
        catalogRequest.setPage(page);
        catalogRequest.setItemCount(10);
        catalogRequest.setIsTemplate(1);
        catalogRequest.setSubCategoryId(mId);
        catalogRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        String innerRequestJson = JsonUtils.getGson().toJson(catalogRequest, CatalogRequestBody.class);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer ".concat(token));
        String API_NAME = ApiConstants.SEARCH_TAG_BY_SUBCATEGORY_URL;
        ApiRequest request = new ApiRequest(API_NAME,
                innerRequestJson,
                ApiResponse.class,
                headers,
                new ListResponseListener(this, page),
                new SubCategoryErrorListener2(this, innerRequestJson, page, requestFalse, flag));
        if (AppUtils.isContextAlive(context)) {
            request.addQueryParam("api_name", API_NAME);

            // The helper's return value decides caching: true keeps the response for a day, false
            // invalidates any cached entry for this request's key.
            if (BundleUtils2.addParamAndCheckCache(request, "request_json", innerRequestJson, true)) {
                request.cacheForOneDay();
            } else {
                MultiTypeWrapper.getInstance(context).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            int timeout = ApiConstants.TIMEOUT_MS;
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));
            MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Requests suggested tags for the current searchQuery and subcategory, only when
     * maxSuggestions is above 0. resetSearch calls it after fetchSearchResults, which is what
     * makes searchQuery current here.
     */
    public final void fetchSuggestedTags(Integer num, Boolean requestFalse, int flag) {
        Integer defaultValue = 1;
        if (maxSuggestions > 0) {
            String token = AppPreferences.getInstance().getSessionToken();
            if (token == null || token.length() == 0) {
                fetchDefaultTemplates(num, requestFalse, flag);
                return;
            }

            SuggestedTagsRequest suggestedTagsPayload = new SuggestedTagsRequest(0);
            suggestedTagsPayload.setSearchCategory(searchQuery);
            suggestedTagsPayload.setSubCategoryId(mId);
            // Defaults the cache flag to 1; it is then replaced by the preference value whenever
            // AppPreferences returns an instance.
            suggestedTagsPayload.setIsCacheEnable(defaultValue);
            if (AppPreferences.getInstance() != null) {
                suggestedTagsPayload.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                suggestedTagsPayload.setIsCacheEnable(defaultValue);
            }

            String suggestedTagsJson = JsonUtils.getGson().toJson(suggestedTagsPayload, SuggestedTagsRequest.class);
            String suggestedTagsAPI = ApiConstants.SUGGESTED_EXTENSIONS_URL;
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));
            isSuggestedTagsRequested = true;
            ApiRequest request = new ApiRequest(suggestedTagsAPI,
                    suggestedTagsJson,
                    SuggestedTagsResponse.class,
                    headers,
                    new SuggestedTagsSuccessListener(this),
                    new SuggestedExtensionsErrorListener(this, suggestedTagsJson, num, requestFalse, flag, suggestedTagsAPI));

            // This request checks the cached activity and not the context field, and also requires
            // the fragment to be added before it is queued.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                request.addQueryParam("api_name", suggestedTagsAPI);
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", suggestedTagsJson, true)) {
                    request.cacheForOneDay();
                } else {
                    MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
                MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
            }
        }
    }

    /**
     * Opens PW_EditActivity for the selected template. Offline templates (isOffline 1) are sent
     * with is_offline 1, json id 0 and the getGson serializer; all others carry their json id and
     * are serialized with getTemplateGson as PageTemplate.
     */
    public final void openSelectedTemplate() {
        PageTemplate template = this.template;
        if (template != null) {
            String pagesSequence = template.getPagesSequence();
            // Same comma split as in openEditorActivity: "a,b" gives two entries, and null or
            // empty gives an empty list.
            ArrayList list = (pagesSequence == null || pagesSequence.isEmpty()) ? new ArrayList() : new ArrayList(Arrays.asList(pagesSequence.split(",")));
            String multipleImages = this.template.getMultipleImages();
            String bundleImages = this.template.getBundleImages();
            Integer templateNameActive = this.template.getTemplateNameActive();
            if (this.template.getIsOffline().intValue() == 1) {
                startTemplateEditActivity(this.template.getWidth(), this.template.getHeight(), 1, 0, this.template.getIsFree(), this.template.getIsPortrait(), templateNameActive, JsonUtils.getGson().toJson(this.template, PageTemplate.class), multipleImages, bundleImages, this.template.getSampleImg(), this.template.getTemplateName(), this.template.getTemplateDescription(), this.template.getCoverImg(), this.template.getCatalogName(), list);
                return;
            }
            startTemplateEditActivity(this.template.getWidth(), this.template.getHeight(), 0, this.template.getJsonId(), this.template.getIsFree(), this.template.getIsPortrait(), templateNameActive, GsonProvider.getGson().toJson(this.template, PageTemplate.class), multipleImages, bundleImages, this.template.getSampleImg(), this.template.getTemplateName(), this.template.getTemplateDescription(), this.template.getCoverImg(), this.template.getCatalogName(), list);
        }
    }

    /**
     * Parameter order: f and f2 are sample width and height, i is_offline, i2 json_id, i3 fills
     * both is_pro and is_free_template, i4 is_portrait, num template_name_active, str the
     * serialized template, str2 multiple images, str3 bundle images, str4 sample image, str5 name,
     * str6 description, str7 cover image, str8 category and catalog name, arrayList the page
     * sequence.
     */
    public final void startTemplateEditActivity(float f, float f2, int i, int i2, int i3, int i4, Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, ArrayList arrayList) {
        try {
            if (AppUtils.isContextAlive(context)) {
                // Journal type is 1 unless a non-empty cover image is given, in which case it is
                // 2, matching openEditorActivity.
                int journalType = 1;

                if (str7 != null && !str7.isEmpty()) {
                    journalType = 2;
                }

                Intent intent = new Intent(context, PW_EditActivity.class);

                intent.putExtra("is_from", toolName);
                intent.putExtra("search_text", searchText);
                intent.putExtra("category_name", str8);
                intent.putExtra("template_name", str5);
                intent.putExtra("is_pro", i3);
                intent.putExtra("template_type", journalType);
                intent.putExtra("json_obj", str);
                intent.putExtra("multiple_images_obj", str2);
                intent.putExtra("bundle_images_obj", str3);
                intent.putExtra("template_name_active", num);
                intent.putExtra("multiple_img_sequence", arrayList);
                intent.putExtra("is_offline", i);
                intent.putExtra("json_id", i2);
                intent.putExtra("sample_img", str4);
                intent.putExtra("sample_width", f);
                intent.putExtra("sample_height", f2);
                intent.putExtra("is_free_template", i3);
                intent.putExtra("template_description", str6);
                intent.putExtra("template_name", str5);
                intent.putExtra("is_portrait", i4);
                intent.putExtra("journal_type", journalType);
                intent.putExtra("cover_img", str7);
                intent.putExtra("folder_link_id", (String) null);
                intent.putExtra("cover_img", str7);
                intent.putExtra("catalog_name", str8);
                startActivity(intent);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Runs a search for the given text: puts it in the box with the cursor at the end and hides
     * the AI tooltip. lastSearchQuery must be stored before resetSearch, because resetSearch
     * reaches buildSearchQuery through fetchSearchResults and reads it there. It finally closes
     * the dropdown and the soft keyboard; any exception is printed and swallowed.
     */
    public final void performSearch(String searchString) {
        try {
            if (AppUtils.isContextAlive(this.context)) {
                ImageView imageView = clearButton;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                hideAiTooltip();
                searchTxt.setText(searchString);
                searchTxt.setSelection(searchString.length());
                lastSearchQuery = searchString;
                resetSearch();
                if (searchTxt != null) {
                    searchTxt.dismissDropDown();
                }
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Acts only while isTooltipShown is true. It hides both AI views and clears the flag, so that
     * showAiTooltipAnimated can run again later.
     */
    public final void hideAiTooltip() {
        if (isTooltipShown) {
            View view = this.aiAssistantAnimation;
            if (view != null) {
                view.setVisibility(View.GONE);
                aiAssistantAnimation.cancelAnimation();
            }
            View view2 = this.aiAssistantTooltip;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            isTooltipShown = false;
        }
    }

    /**
     * Needs both the error view and its progress bar bound; if either is null, nothing changes.
     */
    public final void hideErrorView() {
        RelativeLayout relativeLayout = errorView;
        if (relativeLayout == null || errorProgressBar == null) {
            return;
        }
        relativeLayout.setVisibility(View.GONE);
        errorProgressBar.setVisibility(View.GONE);
    }

    public final void hideTemplateErrorView() {
        RelativeLayout relativeLayout = templateErrorView;
        if (relativeLayout == null || templateErrorProgressBar == null) {
            return;
        }
        relativeLayout.setVisibility(View.GONE);
        templateErrorProgressBar.setVisibility(View.GONE);
    }

    /**
     * Removes a loader entry with id -11 from the end of templateList. The last position is
     * checked first and then the second-to-last: in [A, B, L] the entry at index 2 goes, in [A, L,
     * B] the entry at index 1 goes. The adapter's p then receives the new size. The cast to
     * TagItem and any other failure are caught and printed.
     */
    public final void removeTagFooterLoader() {
        ArrayList templateList1 = templateList;
        try {
            if (templateList1.size() > 0 && templateList1.get(templateList1.size() - 1) != null && ((TagItem) templateList1.get(templateList1.size() - 1)).getId() == -11 && adapter != null) {
                templateList1.remove(templateList1.size() - 1);
                adapter.notifyItemRemoved(templateList1.size());
                return;
            }
            if (templateList1.size() <= 1 || templateList1.get(templateList1.size() - 2) == null || ((TagItem) templateList1.get(templateList1.size() - 2)).getId() != -11 || adapter == null) {
                return;
            }
            templateList1.remove(templateList1.size() - 2);
            adapter.notifyItemRemoved(templateList1.size() - 1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same rule as removeTagFooterLoader, applied to templateResults and using a json id of -11:
     * the last entry is checked first, then the second-to-last. Failures, including a null
     * resultsAdapter, are caught and printed.
     */
    public final void removeResultFooterLoader() {
        ArrayList arrayList = templateResults;
        try {
            if (arrayList.size() > 0 && arrayList.get(arrayList.size() - 1) != null && ((PageTemplate) arrayList.get(arrayList.size() - 1)).getJsonId() != null && ((PageTemplate) arrayList.get(arrayList.size() - 1)).getJsonId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 1);
                resultsAdapter.notifyItemRemoved(arrayList.size());
                return;
            }
            if (arrayList.size() <= 1 || arrayList.get(arrayList.size() - 2) == null || ((PageTemplate) arrayList.get(arrayList.size() - 2)).getJsonId() == null || ((PageTemplate) arrayList.get(arrayList.size() - 2)).getJsonId().intValue() != -11) {
                return;
            }
            arrayList.remove(arrayList.size() - 2);
            resultsAdapter.notifyItemRemoved(arrayList.size() - 1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only records the position; onClick reads it as scrollOffset.
     */
    @Override
    public final void onPageSelected(int position) {
        this.scrollOffset = position;
    }

    /**
     * Hides the progress indicators, then drops the last tag entry when the list is non-empty and
     * getOrNull(1, list) returns null, passing the new size to the adapter's p.
     */
    public final void removeTagLoader() {
        hideLoadingIndicators();
        ArrayList arrayList = templateList;
        if (arrayList.size() > 0 && CollectionExtensionsKt.getOrNull(1, arrayList) == null && adapter != null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                adapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Results counterpart of removeTagLoader, with the same getOrNull test on templateResults and
     * the same removal of the last entry.
     */
    public final void removeResultLoader() {
        hideLoadingIndicators();
        ArrayList arrayList = templateResults;
        if (arrayList.size() > 0 && CollectionExtensionsKt.getOrNull(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                resultsAdapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Single place that turns off both the text progress indicator and the swipe-refresh spinner;
     * both loader-removal helpers start with it.
     */
    public final void hideLoadingIndicators() {
        View view = progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        SwipeRefreshLayout swipeRefreshLayout2 = swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    /**
     * Shows the AI tooltip once the value passed in reaches loadMoreIndex times ten. With a
     * configured page count of 3 the threshold is 30, so 30 shows it and 29 does not. Non-premium
     * users never reach the check.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        if (isPremiumUser()) {

            UserSubscription config = MultiTypeWrapper.getDefault().getConfig();

            if (config != null && config.getAiAssistantPageCount() != null) {
                this.loadMoreIndex = config.getAiAssistantPageCount();
            }

            if (this.loadMoreIndex <= 0) {
                this.loadMoreIndex = 3;
            }

            if (state >= this.loadMoreIndex * 10) {
                this.showAiTooltipAnimated();
            }
        }
    }

    /**
     * Starts a fresh search. It records the result count before clearing so the adapter's o can be
     * told about the range 0 to size, and resets the adapter to page 1. The order at the end
     * matters: fetchSearchResults rebuilds searchQuery, which fetchSuggestedTags then sends.
     */
    public final void resetSearch() {
        Integer firstPage = 1;
        ArrayList arrayList = templateResults;
        int size = arrayList.size();
        arrayList.clear();
        ResultAdapter resultAdapter = resultsAdapter;
        if (resultAdapter != null) {
            resultAdapter.page = firstPage;
            resultAdapter.notifyItemRangeRemoved(0, size);
        }
        lastSearchText = "";
        ArrayList arrayList2 = popularTags;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList arrayList3 = selectedTags;
        if (arrayList3 != null) {
            arrayList3.clear();
        }
        MultiViewAdapter multiViewAdapter = popularTagsAdapter;
        if (multiViewAdapter != null) {
            multiViewAdapter.notifyDataSetChanged();
        }
        refreshTagAdapter();
        // Hides the user-tag row and strip until new suggestions arrive.
        toggleSearchLayout(false);
        fetchSearchResults(firstPage, Boolean.FALSE, 2);
        fetchSuggestedTags(firstPage, Boolean.TRUE, 3);
    }

    /**
     * Non-premium users get the tooltip hidden instead. Premium users get nothing new while it is
     * already shown or while a refresh is pending; otherwise isTooltipShown is set and the
     * animation is reset to progress 0.33 and made visible.
     */
    public final void showAiTooltipAnimated() {
        if (!isPremiumUser()) {
            hideAiTooltip();
            return;
        }

        if (isTooltipShown || ApiConstants.isPendingRefresh) {
            return;
        }

        // The flag is set before the attachment check below, so when the fragment is not attached
        // it stays true and later calls return early until hideAiTooltip clears it.
        isTooltipShown = true;

        LottieAnimationView aiAnim = this.aiAssistantAnimation;
        if (aiAnim != null) {
            aiAnim.cancelAnimation();
            aiAssistantAnimation.setVisibility(View.VISIBLE);
            aiAssistantAnimation.setProgress(0.33f);
        }

        if (!AppUtils.isContextAlive(activity) || !isAdded() || aiAssistantTooltip == null) {
            return;
        }

        // Scales from 0 to full size in both axes, pivoting on the view's centre, over 500 ms;
        // SearchAnimationListener mode 1 handles the animation events.
        Animation scaleAnimation =
                new ScaleAnimation(
                        0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );

        scaleAnimation.setDuration(500L);
        scaleAnimation.setAnimationListener(new SearchAnimationListener(this, 1));

        View animationView = aiAssistantAnimation;
        if (animationView != null) {
            animationView.setAnimation(scaleAnimation);
        }
    }

    /**
     * Decides only from templateList: any tags hide the error view, and an empty list shows it
     * with its progress bar hidden. Views that are not bound make it a no-op.
     */
    public final void showEmptyOrErrorView() {
        ArrayList arrayList = templateList;
        if (arrayList != null && arrayList.size() != 0) {
            hideErrorView();
            return;
        }
        RelativeLayout relativeLayout = errorView;
        if (relativeLayout == null || errorProgressBar == null) {
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
        errorProgressBar.setVisibility(View.GONE);
    }

    /**
     * true shows the user-tag row with its recycler kept INVISIBLE. If the strip is not yet
     * visible, it slides the strip down, and SearchAnimationListener mode 0 takes over when that
     * animation ends. If the strip is already visible, it posts GlowCardFrameRunnable on the
     * recycler instead. false hides the row and the strip.
     */
    public final void toggleSearchLayout(boolean showUserTagsLayout) {
        if (showUserTagsLayout) {
            View subTagsLayout = userTagLayout;
            if (subTagsLayout != null) {
                subTagsLayout.setVisibility(View.VISIBLE);
                View tagsRecyclerView = userTagsRecycler;
                if (tagsRecyclerView != null) {
                    tagsRecyclerView.setVisibility(View.INVISIBLE);
                }
                View stripView2 = stripView;
                if (stripView2 != null && stripView2.getVisibility() != View.VISIBLE) {
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        Animation slideDown = AnimationUtils.loadAnimation(activity, com.planner.journal.R.anim.slide_down);
                        stripView.startAnimation(slideDown);
                        stripView.setVisibility(View.VISIBLE);
                        slideDown.setAnimationListener(new SearchAnimationListener(this, 0));
                        return;
                    }
                } else {
                    View recyclerView = userTagsRecycler;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.INVISIBLE);
                        recyclerView.post(new GlowCardFrameRunnable(6, this, recyclerView));
                        return;
                    }
                }
            }
            return;
        }
        View view = userTagLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = stripView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the current popular and selected tag lists to the adapter's setItems; nothing happens
     * until the adapter exists.
     */
    public final void refreshTagAdapter() {
        MultiViewAdapter multiViewAdapter = popularTagsAdapter;
        if (multiViewAdapter == null || selectedTags == null || popularTags == null) {
            return;
        }
        multiViewAdapter.setItems(this.popularTags, this.selectedTags);
    }

    /**
     * Stores the context and parses the subcategory id from a string resource, so that resource
     * must hold a plain integer or parseInt throws. toolName becomes "deeplink" only for a parsed
     * deep link whose route code is "107".
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mId = Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
        this.toolName = DeepLinkHandler.getInstance().parsed && DeepLinkHandler.getInstance().routeCode.equals("107") ? "deeplink" : "search_tab";
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // The clear button resets all query state and the tag selections, puts the popular-tags
        // layout back in place of the results, and hides the back-to-top button.
        if (id == com.planner.journal.R.id.btn_clear) {

            TextView searchInput = this.searchTxt;
            if (searchInput != null) {
                searchInput.setText("");
            }

            this.showAiTooltip();
            this.searchQuery = "";
            this.lastSearchText = "";
            this.searchText = "";

            if (this.selectedTags != null) {
                this.selectedTags.clear();
            }

            if (this.popularTags != null) {
                this.popularTags.clear();
            }

            if (this.popularTagLayout != null) {
                this.popularTagLayout.setVisibility(View.VISIBLE);
            }

            if (this.searchResultLayout != null) {
                this.searchResultLayout.setVisibility(View.GONE);
            }
            // A no-match search's retry layer lies over the tags: it goes with the results.
            this.hideTemplateErrorView();

            if (this.bottomTopButton != null) {
                this.bottomTopButton.setVisibility(View.GONE);
            }

            // Re-runs the tooltip animation only for premium users who had a recorded page
            // position above 0, resetting that position first.
            if (this.scrollOffset > 0 && isPremiumUser()) {
                this.scrollOffset = 0;
                this.showAiTooltipAnimated();
            }

        } else if (id == com.planner.journal.R.id.search_icon
                && this.searchTxt != null
                && AppUtils.isContextAlive(this.context)) {

            // Trimmed text is used, so "  cats " searches "cats" and a box holding only spaces
            // does nothing.
            String text = this.searchTxt.getText().toString().trim();

            if (!text.isEmpty()) {
                this.performSearch(text);

                if (this.searchTxt != null) {
                    this.searchTxt.dismissDropDown();
                }

                ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.searchIcon.getWindowToken(), 0);
            }
        }
    }

    /**
     * On tablets only, the grid span follows orientation: landscape (2) gives 3 columns and
     * portrait (1) gives 2, the same counts onViewCreated sets up. Phones keep the single column.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isTablet(activity)) {
            int i = configuration.orientation;
            if (i == 2) {
                RecyclerView recyclerView = this.searchResultRecycler;
                if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) this.searchResultRecycler.getLayoutManager()).setSpanCount(3);
                }
            } else if (i == 1) {
                RecyclerView recyclerView2 = this.searchResultRecycler;
                if (recyclerView2 != null && recyclerView2.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) this.searchResultRecycler.getLayoutManager()).setSpanCount(2);
                }
            }
        }
    }

    /**
     * Caches the activity and creates the main-thread handler and pendingRunnable that
     * releaseResources later cancels. It also records billing support for the comparison in
     * onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
        pendingRunnable = new ImageLoadRunnable(this, 1);
        isBillingSupported = AppPreferences.getInstance().isBillingSupported();
    }

    /**
     * Inflates the layout and binds every view field; onDestroyView later sets them back to null.
     * The error label is built from a format string filled with the app name.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.planner.journal.R.layout.pw_fragment_home_search, viewGroup, false);
        this.userTagsRecycler = (RecyclerView) this.rootView.findViewById(com.planner.journal.R.id.listAllUserTag);
        this.userTagLayout = (LinearLayout) this.rootView.findViewById(com.planner.journal.R.id.layUserTag);
        this.stripView = this.rootView.findViewById(com.planner.journal.R.id.stripView);
        this.swipeRefreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(com.planner.journal.R.id.swipeRefresh);
        this.tagsRecycler = (RecyclerView) this.rootView.findViewById(com.planner.journal.R.id.tagsRecyclerView);
        this.popularTagLayout = (LinearLayout) this.rootView.findViewById(com.planner.journal.R.id.layPopularTag);
        this.searchResultLayout = (LinearLayout) this.rootView.findViewById(com.planner.journal.R.id.laySearchResult);
        this.searchTxt = (AutoCompleteTextView) this.rootView.findViewById(com.planner.journal.R.id.searchedTag);
        this.searchIcon = (ImageView) this.rootView.findViewById(com.planner.journal.R.id.search_icon);
        this.clearButton = (ImageView) this.rootView.findViewById(com.planner.journal.R.id.btn_clear);
        this.errorView = (RelativeLayout) this.rootView.findViewById(com.planner.journal.R.id.errorView);
        this.errorProgressBar = (ProgressBar) this.rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        ((TextView) this.rootView.findViewById(com.planner.journal.R.id.labelError)).setText(String.format(getString(com.planner.journal.R.string.err_error_list), getString(com.planner.journal.R.string.app_name)));
        this.templateErrorView = (RelativeLayout) this.rootView.findViewById(com.planner.journal.R.id.errorView_template);
        this.templateErrorProgressBar = (ProgressBar) this.rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        this.searchResultRecycler = (RecyclerView) this.rootView.findViewById(com.planner.journal.R.id.searchedResultRecycler);
        this.bottomTopButton = (ImageView) this.rootView.findViewById(com.planner.journal.R.id.btnBottomTop);
        this.aiAssistantAnimation = (LottieAnimationView) rootView.findViewById(com.planner.journal.R.id.aiAssistantLottie);
        this.aiAssistantTooltip = (TextView) rootView.findViewById(com.planner.journal.R.id.tvAIAssistantTooltip);
        this.progressBar = (TextView) this.rootView.findViewById(com.planner.journal.R.id.txtProgressIndicator);
        // Pull-to-refresh is turned off for the user; the spinner is still driven in code through
        // setRefreshing.
        this.swipeRefreshLayout.setEnabled(false);
        return this.rootView;
    }

    /**
     * Clears the shared lists and pending callbacks; onDetach repeats the same call.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Unhooks listeners and adapters and drops every view reference, so the fragment, which can
     * outlive its view, keeps no part of the destroyed hierarchy. Methods that touch these fields
     * after this point find them null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        TagAdapterHolder adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.clickListener = null;
            this.adapter = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        ViewGroup viewGroup = popularTagLayout;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            popularTagLayout = null;
        }
        ViewGroup viewGroup2 = tagsRecycler;
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
            tagsRecycler.setAdapter(null);
            tagsRecycler = null;
        }
        View view = clearButton;
        if (view != null) {
            view.setOnClickListener(null);
            clearButton = null;
        }
        View view2 = searchIcon;
        if (view2 != null) {
            view2.setOnClickListener(null);
            searchIcon = null;
        }
        SwipeRefreshLayout swipeRefreshLayout1 = swipeRefreshLayout;
        if (swipeRefreshLayout1 != null) {
            swipeRefreshLayout1.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        AutoCompleteTextView autoCompleteTextView = searchTxt;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setAdapter(null);
            searchTxt = null;
        }
        ViewGroup viewGroup3 = errorView;
        if (viewGroup3 != null) {
            viewGroup3.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (templateErrorView != null) {
            templateErrorView = null;
        }
        if (templateErrorProgressBar != null) {
            templateErrorProgressBar = null;
        }
        ViewGroup viewGroup4 = popularTagLayout;
        if (viewGroup4 != null) {
            viewGroup4.removeAllViews();
            popularTagLayout = null;
        }
        ViewGroup viewGroup5 = searchResultLayout;
        if (viewGroup5 != null) {
            viewGroup5.removeAllViews();
            searchResultLayout = null;
        }
        if (searchTxt != null) {
            searchTxt = null;
        }
        ViewGroup viewGroup6 = searchResultRecycler;
        if (viewGroup6 != null) {
            viewGroup6.removeAllViews();
            searchResultRecycler.setAdapter(null);
            searchResultRecycler = null;
        }
        if (this.template != null) {
            this.template = null;
        }
        if (this.resultsAdapter != null) {
            this.resultsAdapter = null;
        }
        View view3 = this.bottomTopButton;
        if (view3 != null) {
            view3.setOnClickListener(null);
            this.bottomTopButton = null;
        }
        LottieAnimationView lottieAnimationView = this.aiAssistantAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.setOnClickListener(null);
            this.aiAssistantAnimation.cancelAnimation();
            this.aiAssistantAnimation = null;
        }
        View view4 = this.aiAssistantTooltip;
        if (view4 != null) {
            view4.setOnClickListener(null);
            this.aiAssistantTooltip = null;
        }
    }

    /**
     * Repeats the cleanup done in onDestroy; releaseResources is written to handle a second call.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Posts ImageLoadRunnable mode 3 on the grid. Then it either requests the next results page
     * (showProgress true, flag 2) or posts mode 4 instead.
     */
    @Override
    public final void onLoadMore(int nextPage, Boolean showProgress) {
        this.searchResultRecycler.post(new ImageLoadRunnable(this, 3));
        if (showProgress) {
            fetchSearchResults(nextPage, Boolean.FALSE, 2);
            return;
        }
        this.searchResultRecycler.post(new ImageLoadRunnable(this, 4));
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
     * When a refresh is pending, the global flag is cleared, the tooltip is hidden, and the
     * AiResultBottomSheet tagged "yp3" is looked up, first in the child fragment manager and then
     * in the parent. If that sheet is found and added, its loading views are hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (ApiConstants.isPendingRefresh) {
            ApiConstants.isPendingRefresh = false;
            this.hideAiTooltip();
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag("yp3");
            if (!(fragment instanceof AiResultBottomSheet)) {
                fragment = this.getParentFragmentManager().findFragmentByTag("yp3");
            }
            if (fragment instanceof AiResultBottomSheet && fragment.isAdded()) {
                ((AiResultBottomSheet) fragment).hideLoadingViews();
            }
        }

        // When billing support has changed since it was last recorded, the stored value is updated
        // and the results adapter's j is called.
        if (AppPreferences.getInstance().isBillingSupported() != this.isBillingSupported) {
            this.isBillingSupported = AppPreferences.getInstance().isBillingSupported();
            ResultAdapter resultAdapter = this.resultsAdapter;
            if (resultAdapter != null) {
                resultAdapter.notifyDataSetChanged();
            }
        }
        try {
            AppPreferences.getInstance().isBillingSupported();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Wires the screen after inflation. It sets the start state (popular tags shown, results
     * hidden), attaches listeners, builds the tag, results and user-tag adapters over the shared
     * lists, and picks the grid span count for the device.
     */
    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppPreferences.getInstance().isBillingSupported();
        if (this.searchResultLayout != null) {
            this.searchResultLayout.setVisibility(View.GONE);
        }
        if (this.popularTagLayout != null) {
            this.popularTagLayout.setVisibility(View.VISIBLE);
        }
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setColorSchemeColors(ColorCompat.getColor(this.context, com.planner.journal.R.color.colorStart), ColorCompat.getColor(this.context, com.planner.journal.R.color.colorAccent), ColorCompat.getColor(this.context, com.planner.journal.R.color.colorStart));
            this.swipeRefreshLayout.setOnRefreshListener(new SearchActionListener(this));
        }
        if (this.searchTxt != null) {
            this.searchTxt.setOnEditorActionListener(new SearchEditorActionListener(this, view, 2));
            this.searchTxt.addTextChangedListener(new SearchTextWatcher(this, 8));
        }
        if (this.errorView != null) {
            // TabClickListener modes 0 to 4 give separate click actions to the error view, the
            // template error view, the back-to-top button, the AI animation and the AI tooltip.
            this.errorView.setOnClickListener(new TabClickListener(this, 0));
        }
        if (this.templateErrorView != null) {
            this.templateErrorView.setOnClickListener(new TabClickListener(this, 1));
        }
        if (this.bottomTopButton != null) {
            this.bottomTopButton.setOnClickListener(new TabClickListener(this, 2));
        }
        if (this.aiAssistantAnimation != null) {
            this.aiAssistantAnimation.setOnClickListener(new TabClickListener(this, 3));
        }
        if (this.aiAssistantTooltip != null) {
            this.aiAssistantTooltip.setOnClickListener(new TabClickListener(this, 4));
        }
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(this);
        }
        if (this.searchIcon != null) {
            this.searchIcon.setOnClickListener(this);
        }
        // Clears suggestions and asks PlannerActionHandler to run TagListCallback, but only while
        // the activity is alive and the fragment is added.
        if (this.suggestions != null) {
            this.suggestions.clear();
            if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
                PlannerActionHandler.getInstance().initOrRun(this.activity, new TagListCallback(this));
            }
            this.suggestions.size();
        }
        // Tags are laid out with flexbox, and the adapter is built on templateList itself, so
        // later list edits followed by adapter calls keep the two in step.
        if (this.tagsRecycler != null) {
            this.templateList.clear();
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.context);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            this.tagsRecycler.setLayoutManager(flexboxLayoutManager);
            this.adapter = new TagAdapterHolder(this.templateList);
            this.adapter.clickListener = new TagListCallback(this);
            this.adapter.moreTagsListener = new LoadMoreTagsListener(this, 1);
            if (this.tagsRecycler != null) {
                this.tagsRecycler.setAdapter(this.adapter);
            }
        }

        // Posts ImageLoadRunnable mode 0 on the main thread 500 ms after the view is set up.
        new Handler(Looper.getMainLooper()).postDelayed(new ImageLoadRunnable(this, 0), 500L);
        // Span counts: tablet in landscape 3, tablet in portrait 2, phone 1.
        // onConfigurationChanged keeps the tablet counts up to date after rotation.
        if (AppUtils.isTablet(this.activity)) {
            int i = getResources().getConfiguration().orientation;
            if (i == 2) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                if (this.searchResultRecycler != null) {
                    this.searchResultRecycler.setLayoutManager(staggeredGridLayoutManager);
                }
            } else if (i == 1 && this.searchResultRecycler != null) {
                this.searchResultRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager3 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            if (this.searchResultRecycler != null) {
                this.searchResultRecycler.setLayoutManager(staggeredGridLayoutManager3);
            }
        }
        ArrayList arrayList = this.templateResults;
        arrayList.size();
        // The results adapter wraps templateResults and gets its own helper configured with 10.
        this.resultsAdapter = new ResultAdapter(getActivity(), this.searchResultRecycler, new BitmapPool(this.context, 10), arrayList);
        if (this.searchResultRecycler != null) {
            this.searchResultRecycler.setAdapter(this.resultsAdapter);
        }
        // PW_YourPlannerEditActivity hosts get the tagHelper listener; every other host gets the
        // clickHandler listener instead.
        if (!(this.activity instanceof PW_YourPlannerEditActivity)) {
            this.resultsAdapter.clickHandler = new AdapterListener(this, 5);
        } else {
            this.resultsAdapter.tagHelper = new PlannerTemplateListener(this, 11);
        }

        // Load-more is handled by LoadMoreTagsListener mode 0, while the tag adapter's more-tags
        // hook uses mode 1.
        this.resultsAdapter.loadState = new LoadMoreTagsListener(this, 0);
        this.resultsAdapter.parentFragment = this;

        // The user-tag row is built only when suggestions are allowed, the activity is alive, the
        // fragment is added and the recycler exists. It is a horizontal, non-reversed list
        // scrolled to position 0.
        if (maxSuggestions > 0 && AppUtils.isContextAlive(this.activity) && isAdded() && this.userTagsRecycler != null) {
            if (this.userTagLayout != null) {
                this.userTagLayout.setVisibility(View.VISIBLE);
            }
            if (this.popularTags != null) {
                this.popularTags.clear();
            }
            if (this.selectedTags != null) {
                this.selectedTags.clear();
            }
            this.popularTagsAdapter = new MultiViewAdapter(this.userTagsRecycler);
            this.popularTagsAdapter.owner = new PopularTagClickListener(this, 3);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity.getApplicationContext(), 0, false);
            if (this.userTagsRecycler != null) {
                this.userTagsRecycler.setLayoutManager(linearLayoutManager);
                this.userTagsRecycler.setAdapter(this.popularTagsAdapter);
                this.userTagsRecycler.smoothScrollToPosition(0);
            }
        }

        // The autocomplete adapter is attached only when suggestions already hold entries at this
        // point, and it starts suggesting after one typed character.
        if (this.searchTxt != null && this.suggestions != null && this.suggestions.size() > 0 && AppUtils.isContextAlive(this.context)) {
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this.context, this.searchTxt, this.suggestions);
            suggestionAdapter.helper = new SearchActionListener(this);
            this.searchTxt.setThreshold(1);
            this.searchTxt.setAdapter(suggestionAdapter);
        }
    }

    /**
     * Builds the query sent to the server and the display text. With selected tags [red, blue] and
     * lastSearchQuery "cats", both become "cats, red, blue". If lastSearchText is "dogs",
     * searchQuery becomes "dogs, red, blue" while searchText stays "cats, red, blue". With no tags
     * selected, both equal lastSearchQuery.
     */
    public final String buildSearchQuery() {
        if (selectedTags.size() > 0) {
            // TextUtils.join writes each tag's toString with ", " between them, so tags are sent
            // in the order they were selected.
            String join = TextUtils.join(", ", selectedTags);
            if (lastSearchText == null || lastSearchText.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append(lastSearchQuery);
                sb.append(", ");
                sb.append(join);
                searchQuery = sb.toString();
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(lastSearchText);
                sb2.append(", ");
                sb2.append(join);
                searchQuery = sb2.toString();
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(lastSearchQuery);
            sb3.append(", ");
            sb3.append(join);
            searchText = sb3.toString();
        } else {
            searchQuery = lastSearchQuery;
            searchText = lastSearchQuery;
        }
        return searchQuery;
    }

    /**
     * Set by a host that opens the search to pick a template (the editor): the AI result sheet
     * inside then hides its create-your-own card and hands a tapped template to {@link #listener}
     * instead of opening it. False by default: the search opens templates itself.
     */
    public boolean hideCards;
    public SearchTemplatePickListener listener;

    /**
     * Runs a search handed in from outside the tab (the main screen's search deep link,
     * MainActivityTask kind 4): the same as a typed search, {@link #performSearch}.
     */
    public final void applySearch(String text) {
        performSearch(text);
    }
}
