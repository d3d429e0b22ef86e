/*
 * Runs a search screen inside a bottom sheet. It first shows popular tags, then fetches paged
 * search results and suggested tags from the API, and finally opens an editor activity for the
 * template the user picks. Every request carries the session token as a Bearer header. When there
 * is no token, the code sends a guest-login request instead, and its listeners receive the page
 * and origin so they can resume. The fragment owns the lists tagItems, resultItems, allTags and
 * selectedTags, and the adapters render these same list objects. Views are bound in onCreateView
 * and wired in onViewCreated, then nulled in onDestroyView, while the data lists are released in
 * onDestroy and onDetach.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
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
import com.android.volley.RetryPolicy;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.WeakHashMap;

import javax.xml.transform.Result;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Acts as the click listener for the search icon, the clear button and the close button. As the
 * LoadMoreListener it receives paging and scroll callbacks, which drive result paging and the AI
 * tooltip.
 */
public class SearchBottomSheetDialog extends BaseBottomSheetFragment
        implements View.OnClickListener, LoadMoreListener {

    /**
     * Static, so it is shared by every instance. The code shown only sets it to true, just before
     * a suggested-tags request is built.
     */
    public static boolean tagRequestPending;
    public SwipeRefreshLayout swipeRefresh;
    public AutoCompleteTextView searchInput;
    public RelativeLayout errorView;
    public RelativeLayout templateErrorView;
    public ProgressBar errorProgress;
    public ProgressBar templateErrorProgress;
    public RecyclerView resultRecycler;
    public ImageView backToTopButton;
    public LottieAnimationView aiAssistantAnimation;
    public TextView aiTooltip;
    public ResultAdapter resultAdapter;
    /**
     * Forced back to false by releaseResources, so a teardown leaves no request marked as running.
     */
    public boolean isRequestInFlight;
    /**
     * Read by both editor launch paths and cleared in onDestroyView, so any launch must happen
     * while the view exists.
     */
    public PageTemplate selectedTemplate;
    public TagAdapterHolder tagsAdapter;
    public PopupWindow popupWindow;
    public Handler handler;
    /**
     * Created in onCreate with code 1. releaseResources removes it from handler's queue before
     * dropping both references.
     */
    public SearchRunnable pendingRunnable;
    public Context context;
    public FragmentActivity hostActivity;
    public RecyclerView userTagRecycler;
    public View rootView;
    public LinearLayout userTagLayout;
    public View stripView;
    /**
     * Forwarded unchanged as the "is_from" extra to both editor activities.
     */
    public String fromSource;
    /** Told of the template the user taps in the results. */
    public TemplateSelectedListener callback;
    public MultiViewAdapter userTagAdapter;
    public String folderLinkId;
    public FrameLayout anchorView;
    public TextView progressIndicator;
    public RecyclerView tagsRecycler;
    public LinearLayout popularTagLayout;
    public LinearLayout searchResultLayout;
    public ImageView clearButton;
    public ImageView searchIcon;
    public ImageView closeButton;
    /**
     * Holds every tag offered in the user-tag row. It is passed with selectedTags to
     * userTagAdapter.setItems and is cleared on every reset.
     */
    public final ArrayList allTags = new ArrayList<>();
    /**
     * Joined with ", " by buildSearchQuery to extend the typed text, so its element order sets the
     * order of terms in the query.
     */
    public final ArrayList selectedTags = new ArrayList<>();
    /**
     * Read once per instance from the router as a double and truncated, so 2.9 becomes 2. A value
     * of zero or below turns off both suggested-tag requests and the user-tag row.
     */
    public final int tagSuggestionLimit;
    /**
     * The category string that is actually sent. loadSearchResults rebuilds it through
     * buildSearchQuery on every call, and loadSuggestedTags then reuses it as its query.
     */
    public String searchQuery;
    /**
     * When this is non-empty it replaces lastSearchText as the prefix of searchQuery. The selected
     * tags are still appended after it.
     */
    public String manualQuery;
    public boolean aiTooltipShown;
    public boolean tooltipSuppressed;
    /**
     * Counted in tens of scroll positions: the default 3 means the tooltip appears once the
     * position reaches 30.
     */
    public int aiTooltipThreshold;
    /**
     * Holds the last position from onPageSelected. The clear button shows the tooltip only when
     * this is above zero, and then resets it.
     */
    public int searchPage;
    /**
     * showAiTooltipIfDue returns early while fewer than 1500 ms have passed since this time.
     */
    public long lastAiTooltipTime;
    /**
     * Set to true before the tooltip animation is posted, so later calls do not queue a second
     * one.
     */
    public boolean tooltipAnimating;
    /**
     * Final because TagAdapterHolder keeps this same list object. Every add or remove here must be
     * followed by a notify call on tagsAdapter.
     */
    public final ArrayList tagItems;
    /**
     * ResultAdapter is handed this exact list, so clearing or trimming it changes what the grid
     * shows once the adapter is notified.
     */
    public final ArrayList resultItems;
    /**
     * Feeds the AutoCompleteTextView adapter, which is attached only when this list has at least
     * one entry.
     */
    public ArrayList searchSuggestions;
    /**
     * Parsed from a string resource in onAttach and sent with every search, template and
     * suggested-tag request.
     */
    public int subCategoryId;
    /**
     * Snapshot of isBillingSupported taken in onCreate. onResume compares the current value with
     * it and rebinds the results when they differ.
     */
    public boolean proFlag;
    /**
     * The last text the user submitted. It is the default prefix in buildSearchQuery and the
     * fallback category name in openTemplateEditor.
     */
    public String lastSearchText;
    public ArrayList pendingSuggestions;
    /**
     * When true, result clicks go through tagHelper instead of clickHandler, the same routing used
     * when the host is PW_YourPlannerEditActivity.
     */
    public boolean useAltListener;
    /**
     * Sent as the "search_text" extra. It always starts with lastSearchText, even when manualQuery
     * is set.
     */
    public String searchText;
    public String improvedCategory;
    public SourceArgs sourceArgs;

    static {
        // Ensures these classes are initialised together with this one.
        ResourceKey holder = AppDefaults.DEFAULT_KEY;
        int marker = androidx.appcompat.widget.VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
    }

    /**
     * Sets every field to its default. Both constructors repeat the same defaults, so a new field
     * default has to be added in both places.
     */
    public SearchBottomSheetDialog() {
        CallbackRouter callbackRouter = (CallbackRouter) PlannerHost.getInstance().target;
        // If the router is null, the limit falls back to 2, so suggestions stay on by default.
        tagSuggestionLimit = callbackRouter != null
                ? (int) callbackRouter.getDouble("android_user_intentive_tags_suggestion_limit") : 2;
        searchQuery = "";
        manualQuery = "";
        aiTooltipShown = false;
        tooltipSuppressed = false;
        aiTooltipThreshold = 3;
        searchPage = 0;
        lastAiTooltipTime = 0L;
        tooltipAnimating = false;
        tagItems = new ArrayList<>();
        resultItems = new ArrayList<>();
        searchSuggestions = new ArrayList<>();
        subCategoryId = 0;
        proFlag = false;
        lastSearchText = "";
        pendingSuggestions = new ArrayList<>();
        useAltListener = false;
        searchText = "";
    }

    /**
     * Same defaults as the no-argument constructor, but also keeps the caller's SourceArgs.
     */
    public SearchBottomSheetDialog(SourceArgs sourceArgs) {
        CallbackRouter callbackRouter = (CallbackRouter) PlannerHost.getInstance().target;
        tagSuggestionLimit = callbackRouter != null
                ? (int) callbackRouter.getDouble("android_user_intentive_tags_suggestion_limit") : 2;
        searchQuery = "";
        manualQuery = "";
        aiTooltipShown = false;
        tooltipSuppressed = false;
        aiTooltipThreshold = 3;
        searchPage = 0;
        lastAiTooltipTime = 0L;
        tooltipAnimating = false;
        tagItems = new ArrayList<>();
        resultItems = new ArrayList<>();
        searchSuggestions = new ArrayList<>();
        subCategoryId = 0;
        proFlag = false;
        lastSearchText = "";
        pendingSuggestions = new ArrayList<>();
        useAltListener = false;
        searchText = "";
        this.sourceArgs = sourceArgs;
    }

    /**
     * Clears the tag list and refreshes the adapter first, so stale rows are gone before page 1 is
     * requested with the loader flag on and origin 1.
     */
    public static void reloadTags(SearchBottomSheetDialog dialog) {
        dialog.tagItems.clear();
        if (dialog.tagsAdapter != null) {
            dialog.tagsAdapter.notifyDataSetChanged();
        }
        dialog.loadTemplates(1, Boolean.TRUE, 1);
    }

    /**
     * Launches PW_EditorActivity for selectedTemplate. It uses getActivity when hostActivity is
     * null and does nothing unless that activity is alive and the fragment is added.
     */
    public static void openTemplateEditor(SearchBottomSheetDialog dialog) {
        Activity activity = dialog.hostActivity;
        if (activity == null) {
            activity = dialog.getActivity();
        }
        if (AppUtils2.isContextAlive(activity) && dialog.isAdded()) {
            PageTemplate template = dialog.selectedTemplate;
            if (template != null) {
                String pagesSequence = template.getPagesSequence();
                // Splitting "3,1,2" gives ["3","1","2"], and a null or empty sequence gives an
                // empty list. String.split drops trailing empty parts, so "3,1," gives ["3","1"].
                ArrayList pageList = pagesSequence != null && !pagesSequence.isEmpty()
                        ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
                String catalogName;
                // The category name falls back to the last submitted text. If that is empty too,
                // the extra is sent as null.
                if (dialog.selectedTemplate.getCatalogName() != null && !dialog.selectedTemplate.getCatalogName().isEmpty()) {
                    catalogName = dialog.selectedTemplate.getCatalogName();
                } else {
                    String lastSearch = dialog.lastSearchText;
                    catalogName = lastSearch != null && !lastSearch.isEmpty() ? dialog.lastSearchText : null;
                }
                String coverImg = dialog.selectedTemplate.getCoverImg();
                int defaultPro = 1;
                int journalType;
                // The journal type is 2 when a non-empty cover image exists and 1 otherwise. The
                // same value is sent as both template_type and journal_type.
                if (coverImg != null && !dialog.selectedTemplate.getCoverImg().isEmpty()) {
                    journalType = 2;
                } else {
                    journalType = 1;
                }
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", dialog.fromSource);
                intent.putExtra("template_name", dialog.selectedTemplate.getTemplateName());
                // getIsFree is unboxed when present. A null value sends 1 under the key "is_pro".
                intent.putExtra("is_pro", dialog.selectedTemplate.getIsFree() != null
                        ? dialog.selectedTemplate.getIsFree().intValue() : defaultPro);
                intent.putExtra("template_type", journalType);
                intent.putExtra("category_name", catalogName);
                // A missing json id is sent as 0.
                intent.putExtra("json_id", dialog.selectedTemplate.getJsonId() != null
                        ? dialog.selectedTemplate.getJsonId().intValue() : 0);
                intent.putExtra("multiple_images_obj", dialog.selectedTemplate.getMultipleImages());
                intent.putExtra("multiple_img_sequence", pageList);
                intent.putExtra("template_description", dialog.selectedTemplate.getTemplateDescription());
                intent.putExtra("template_name_active", dialog.selectedTemplate.getTemplateNameActive());
                intent.putExtra("template_name", dialog.selectedTemplate.getTemplateName());
                intent.putExtra("journal_type", journalType);
                intent.putExtra("cover_img", dialog.selectedTemplate.getCoverImg());
                // Pick the view the launch transition starts from.
                View transitionView = dialog.resultRecycler;
                // Fallback order is resultRecycler, then rootView, then the fragment's view, then
                // the activity's content view, so a view still exists during teardown.
                if (transitionView == null) {
                    transitionView = dialog.rootView;
                    if (transitionView == null) {
                        if (dialog.getView() != null) {
                            transitionView = dialog.getView();
                        } else {
                            transitionView = activity.findViewById(com.planner.journal.R.id.content);
                        }
                    }
                }
                new JournalEditorLauncher().init(activity, intent, transitionView);
            }
        }
    }

    /**
     * Cleans the tag list after a response. If page 1 still has no items and an adapter exists,
     * the error view is shown.
     */
    public static void handleTagsResponse(SearchBottomSheetDialog dialog, int page) {
        ArrayList items = dialog.tagItems;
        // trimTagsLoader runs first: it hides the spinners and drops a trailing item when the
        // check finds nothing. removeTagsLoader then drops a -11 entry from either of the last two
        // slots.
        dialog.trimTagsLoader();
        dialog.removeTagsLoader();
        if (page == 1 && (items == null || items.size() == 0) && dialog.tagsAdapter != null) {
            ArrayList cachedItems = new ArrayList<>();
            if (cachedItems.size() > 0) {
                items.addAll(cachedItems);
                TagAdapterHolder adapter = dialog.tagsAdapter;
                adapter.notifyItemInserted(adapter.items.size());
                return;
            }
            dialog.showErrorView();
        }
    }

    /**
     * Posts a WindowTask onto anchorView, so it runs on the main thread after pending layout. This
     * needs a non-empty message, a live context, an added fragment, an anchor view and a dialog
     * window, and any failure is only printed.
     */
    public static void showAnchorMessage(SearchBottomSheetDialog dialog, String message) {
        try {
            if (message != null && !message.isEmpty() && AppUtils2.isContextAlive(dialog.context)
                    && dialog.isAdded() && dialog.anchorView != null) {
                Dialog sheet = dialog.getDialog();
                if (sheet != null) {
                    Window window = sheet.getWindow();
                    if (window != null) {
                        dialog.anchorView.post(new WindowTask(dialog, window, message, 10, false));
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * If any results exist, the template error view is hidden. Otherwise that error view is shown
     * with its progress bar hidden, provided both views are still bound.
     */
    public static void showSearchResultsState(SearchBottomSheetDialog dialog) {
        ArrayList items = dialog.resultItems;
        if (items != null && items.size() != 0) {
            dialog.hideTemplateErrorView();
            return;
        }
        if (dialog.templateErrorView != null && dialog.templateErrorProgress != null) {
            dialog.templateErrorView.setVisibility(View.VISIBLE);
            dialog.templateErrorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same two-step loader cleanup as the tag path, and only an empty first page triggers
     * the error handling. For a tag search, hasMore is set to FALSE before SearchRunnable 2 is
     * posted, so the runnable sees it already cleared.
     */
    public static void handleSearchResponse(SearchBottomSheetDialog dialog, int page, boolean isForTagSearch) {
        ArrayList items = dialog.resultItems;
        dialog.trimResultsLoader();
        dialog.removeResultsLoader();

        // Empty later pages leave the items already shown untouched.
        if (page == 1 && (items == null || items.size() == 0)) {
            ArrayList cachedItems = new ArrayList<>();
            if (cachedItems.size() > 0) {
                items.addAll(cachedItems);
                ResultAdapter adapter = dialog.resultAdapter;
                adapter.notifyItemInserted(adapter.items.size());
            } else {
                showSearchResultsState(dialog);
            }
        }

        if (isForTagSearch) {
            ResultAdapter adapter = dialog.resultAdapter;
            if (adapter != null) {
                View recycler = dialog.resultRecycler;
                if (recycler != null) {
                    adapter.hasMore = Boolean.FALSE;
                    recycler.post(new SearchRunnable(dialog, 2));
                }
            }
        }
    }

    /**
     * Returns true only when the AI assistant is enabled and the subscription status equals 1. A
     * null config or a null status gives false.
     */
    public static boolean isPremiumUser() {
        if (PlannerHost.getInstance().isAiAssistantEnabled()) {
            UserSubscription subscription = MultiTypeWrapper.getDefault().getConfig();
            return subscription != null &&
                    subscription.getStatus() != null &&
                    subscription.getStatus().intValue() == 1;
        }
        return false;
    }

    public final void onSheetCreated() {
    }

    /**
     * Called from both onDestroy and onDetach, so it must tolerate running twice.
     * pendingSuggestions and handler are nulled on the first run, so the second run skips those
     * blocks.
     */
    public final void releaseResources() {
        if (pendingSuggestions != null) {
            pendingSuggestions.clear();
            pendingSuggestions = null;
        }
        if (tagItems != null)
            tagItems.clear();
        // Removing the callback before the handler is nulled stops a queued pendingRunnable from
        // running after teardown. Until onCreate runs again, handler stays null.
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
            pendingRunnable = null;
        }

        isRequestInFlight = false;

        if (allTags != null)
            allTags.clear();
        if (selectedTags != null)
            selectedTags.clear();
    }

    /**
     * Throttled to one run per 1500 ms measured from lastAiTooltipTime.
     */
    public final void showAiTooltipIfDue() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastAiTooltipTime < 1500L) {
            return;
        }
        // aiTooltip is dereferenced here, so this must only run while the view is bound. The clear
        // button satisfies that.
        if (aiTooltip.getVisibility() != View.VISIBLE || tooltipAnimating) {
            return;
        }

        // tooltipAnimating is set to true before the post, so further calls exit at the check
        // above until something clears it.
        if (aiTooltip != null && aiTooltip.getVisibility() == View.VISIBLE) {
            tooltipAnimating = true;
            aiTooltip.post(new AnimationRunnable(this, 0));
        } else if (aiAssistantAnimation != null &&
                aiAssistantAnimation.getVisibility() == View.VISIBLE) {

            if (!aiAssistantAnimation.isAnimating()) {
                aiAssistantAnimation.playAnimation();
            }
        }
    }

    /**
     * Sends a guest-login POST with an empty JSON object as its body. The success and error
     * listeners receive page, origin and loader flag so they can act for the caller. This path is
     * taken whenever no session token is stored.
     */
    public final void requestDefaultData(int page, Boolean isShowLoader, int from) {
        String location = ApiConstants.LOGIN_GUEST_URL;
        Request request = new ApiRequest(
                location,
                "{}",
                CoverImagesResponse.class,
                null,
                new GuestLoginSuccessListener(this, from, page, isShowLoader),
                new GuestLoginErrorListener(this, from, page)
        );
        // The request is enqueued only while the context is alive and the fragment is added.
        // Otherwise it is built and then dropped.
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            // Caching is off, so every guest login goes to the network.
            request.setShouldCache(false);
            RetryPolicy retryPolicy = new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT_MS.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(retryPolicy);
            MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Fetches one page of ten results for the current query, or sends a guest login when there is
     * no token. Any exception is printed and swallowed, so callers never see a failure.
     */
    public final void loadSearchResults(Integer page, Boolean isShowLoader, int from) {
        try {
            // A one-element array gives SearchResponseListener a flag it shares with this call.
            boolean[] responseHandled = {false};
            // Removes a leftover placeholder from the previous page before the new request starts.
            removeResultsLoader();
            // isShowLoader is unboxed here and must not be null. The spinner shows when a loader
            // is requested, or for page 1 while the list is empty.
            if (isShowLoader || page.intValue() == 1 && resultItems.size() == 0) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }

            String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken != null && sessionToken.length() != 0) {
                CatalogRequestBody catalogRequestBody = new CatalogRequestBody();
                catalogRequestBody.setSubCategoryId(subCategoryId);
                // Rebuilds and stores the query in one step. For example, lastSearchText "car"
                // with selected tags "red" and "blue" sends "car, red, blue".
                catalogRequestBody.setSearchCategory(searchQuery = buildSearchQuery());
                catalogRequestBody.setPage(page);
                catalogRequestBody.setItemCount(10);
                // Sends 1 when API caching is enabled in preferences and 0 otherwise.
                catalogRequestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
                catalogRequestBody.setPlatform(ApiConstants.platform);
                catalogRequestBody.setCountryCode(DeviceInfo3.getInstance().getCountryCode());

                String jsonBody = JsonUtils.getGson().toJson(catalogRequestBody, CatalogRequestBody.class);
                // loading is set to FALSE on the adapter before the request goes out.
                if (resultAdapter != null) {
                    resultAdapter.loading = Boolean.FALSE;
                }

                HashMap headers = new HashMap<>();
                headers.put("Authorization", "Bearer ".concat(sessionToken));
                String location = ApiConstants.SEARCH_CARDS_URL;

                // Switches the sheet from the popular-tag layout to the results layout as soon as
                // a search is sent.
                if (popularTagLayout != null)
                    popularTagLayout.setVisibility(View.GONE);
                if (searchResultLayout != null)
                    searchResultLayout.setVisibility(View.VISIBLE);

                ApiRequest apiRequest = new ApiRequest(location, jsonBody, SearchResponse.class, headers,
                        new SearchResponseListener(this, page, catalogRequestBody, responseHandled),
                        new ResultsRetryListener(this, jsonBody, page, isShowLoader, from));
                // If the context is dead, the request is never enqueued, yet the method still
                // returns without falling back to the guest path.
                if (AppUtils2.isContextAlive(context)) {
                    apiRequest.addQueryParam("api_name", location);
                    apiRequest.addQueryParam("request_json", jsonBody);
                    apiRequest.setShouldCache(true);
                    // With caching on, the response is kept for a day. With caching off, Volley's
                    // invalidate with fullExpire set to false soft-expires the entry for this
                    // cache key, so it has to be refreshed from the network.
                    if (AppPreferences.getInstance().isApiCachingEnabled()) {
                        apiRequest.cacheForOneDay();
                    } else {
                        MultiTypeWrapper
                                .getInstance(context.getApplicationContext())
                                .getRequestQueue()
                                .getCache()
                                .invalidate(apiRequest.getCacheKey(), false);
                    }

                    // Allows one retry with a backoff multiplier of 1.0. Volley adds timeout times
                    // multiplier on each retry, so a timeout T becomes 2T for the retry.
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
                    MultiTypeWrapper
                            .getInstance(context)
                            .addToRequestQueue(apiRequest);
                }
                return;
            }
            // Reached only when the session token is null or empty.
            requestDefaultData(page, isShowLoader, from);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Fetches page-sized batches of templates (isTemplate 1, ten per page) for the current
     * sub-category without any search text. It shows the progress label, and page and origin are
     * passed to the listeners.
     */
    public final void loadTemplates(Integer page, Boolean isShowLoader, int from) {
        removeTagsLoader();
        if (!isShowLoader && page.intValue() == 1) {
            tagItems.size();
        }
        if (progressIndicator != null)
            progressIndicator.setVisibility(View.VISIBLE);
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            CatalogRequestBody catalogRequestBody = new CatalogRequestBody();
            // page is unboxed here, so a null Integer would throw.
            catalogRequestBody.setPage(page);
            catalogRequestBody.setItemCount(10);
            catalogRequestBody.setIsTemplate(1);
            catalogRequestBody.setSubCategoryId(subCategoryId);
            catalogRequestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);

            String jsonBody = JsonUtils.getGson().toJson(catalogRequestBody, CatalogRequestBody.class);

            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(sessionToken));
            String location = ApiConstants.SEARCH_TAG_BY_SUBCATEGORY_URL;
            ItemListResponseListener responseListener = new ItemListResponseListener(this, page);
            TemplateRetryListener retryListener = new TemplateRetryListener(this, jsonBody, page, isShowLoader, from);
            ApiRequest request = new ApiRequest(
                    location,
                    jsonBody,
                    ApiResponse.class,
                    headers,
                    responseListener,
                    retryListener
            );
            if (AppUtils2.isContextAlive(context)) {
                request.addQueryParam("api_name", location);
                // The boolean result of addParamAndCheckCache picks between caching for a day and
                // soft-expiring the cached entry for this key.
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", jsonBody, true)) {
                    request.cacheForOneDay();
                } else {
                    MultiTypeWrapper
                            .getInstance(context)
                            .getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                // Uses Volley's default retry count and backoff, with only the timeout taken from
                // ApiConstants.
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        ApiConstants.TIMEOUT_MS.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                request.setRetryPolicy(retryPolicy);
                MultiTypeWrapper
                        .getInstance(context)
                        .addToRequestQueue(request);
            }
            return;
        }
        // With no session token, the guest-login request is sent instead.
        requestDefaultData(page, isShowLoader, from);
    }

    /**
     * Requests tag suggestions for the current searchQuery. It returns at once when the suggestion
     * limit is zero or below, and sends a guest login instead when there is no token.
     */
    public final void loadSuggestedTags(Integer page, Boolean isShowLoader, int from) {
        Integer enabledFlag = 1;
        if (tagSuggestionLimit <= 0)
            return;
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestDefaultData(page, isShowLoader, from);
            return;
        }
        // The cache flag starts at 1 and is then overwritten from the API caching preference, so
        // it ends as 1 or 0.
        SuggestedTagsRequest suggestedTagsRequest = new SuggestedTagsRequest(0);
        suggestedTagsRequest.setQuery(searchQuery);
        suggestedTagsRequest.setSubCategoryId(subCategoryId);
        suggestedTagsRequest.setCacheFlag(enabledFlag);
        if (AppPreferences.getInstance() == null) {
            suggestedTagsRequest.setCacheFlag(enabledFlag);
        } else {
            suggestedTagsRequest.setCacheFlag(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        }
        String jsonBody = JsonUtils.getGson().toJson(suggestedTagsRequest, SuggestedTagsRequest.class);

        String location = ApiConstants.SUGGESTED_EXTENSIONS_URL;
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer ".concat(sessionToken));
        tagRequestPending = true;
        ApiRequest request = new ApiRequest(
                location,
                jsonBody,
                SuggestedTagsResponse.class,
                headers,
                new EventListResponseListener(this),
                new TagsRetryListener(this,
                        jsonBody, page, isShowLoader, from, location)
        );
        // Requires hostActivity to be alive and the fragment to be added. The request queue is
        // taken from the application context, so it does not depend on the activity instance.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            request.addQueryParam("api_name", location);
            if (BundleUtils2.addParamAndCheckCache(request, "request_json", jsonBody, true)) {
                request.cacheForOneDay();
            } else {
                MultiTypeWrapper
                        .getInstance(hostActivity.getApplicationContext())
                        .getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            RetryPolicy retryPolicy = new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT_MS.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(retryPolicy);
            MultiTypeWrapper
                    .getInstance(hostActivity.getApplicationContext())
                    .addToRequestQueue(request);
        }
    }

    /**
     * Opens PW_EditActivity for selectedTemplate. Offline templates send isOffline 1 and jsonId 0,
     * while online ones send 0 and their own json id. getIsOffline, getJsonId and getIsFree are
     * unboxed, so none of them may be null.
     */
    public final void openSelectedTemplate() {
        PageTemplate template = selectedTemplate;
        if (template != null) {
            String pagesSequence = template.getPagesSequence();
            // Split the same way as in openTemplateEditor: "3,1,2" becomes three entries and null
            // becomes an empty list.
            ArrayList pageList = pagesSequence != null && !pagesSequence.isEmpty()
                    ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
            String multipleImages = selectedTemplate.getMultipleImages();
            String bundleImages = selectedTemplate.getBundleImages();
            Integer templateNameActive = selectedTemplate.getTemplateNameActive();
            if (selectedTemplate.getIsOffline().intValue() == 1) {
                // The offline path serialises with JsonUtils.getGson, while the online path uses
                // the default Gson, both with PageTemplate.class.
                String json = JsonUtils.getGson().toJson(selectedTemplate, PageTemplate.class);
                String sampleImg = selectedTemplate.getSampleImg();
                float width = selectedTemplate.getWidth();
                float height = selectedTemplate.getHeight();
                int isFree = selectedTemplate.getIsFree();
                String templateName = selectedTemplate.getTemplateName();
                String templateDescription = selectedTemplate.getTemplateDescription();
                startEditActivity(width, height, 1, 0, isFree, selectedTemplate.getIsPortrait(), templateNameActive,
                        json, multipleImages, bundleImages, sampleImg, templateName, templateDescription,
                        selectedTemplate.getCoverImg(), selectedTemplate.getCatalogName(), pageList);
                return;
            }
            String json = GsonProvider.getGson().toJson(selectedTemplate, PageTemplate.class);
            int jsonId = selectedTemplate.getJsonId();
            String sampleImg = selectedTemplate.getSampleImg();
            float width = selectedTemplate.getWidth();
            float height = selectedTemplate.getHeight();
            int isFree = selectedTemplate.getIsFree();
            String templateName = selectedTemplate.getTemplateName();
            String templateDescription = selectedTemplate.getTemplateDescription();
            startEditActivity(width, height, 0, jsonId, isFree, selectedTemplate.getIsPortrait(), templateNameActive,
                    json, multipleImages, bundleImages, sampleImg, templateName, templateDescription,
                    selectedTemplate.getCoverImg(), selectedTemplate.getCatalogName(), pageList);
        }
    }

    /**
     * Packs every template value into a PW_EditActivity intent, together with fromSource,
     * searchText and folderLinkId, and starts it only while the context is alive. Any exception,
     * such as starting from a detached fragment, is printed and swallowed.
     */
    public final void startEditActivity(float width, float height, int isOffline, int jsonId, int isFree,
            int isPortrait, Integer templateNameActive, String json, String multipleImages, String bundleImages,
            String sampleImg, String templateName, String templateDescription, String coverImg, String catalogName,
            ArrayList pageList) {
        try {
            if (AppUtils2.isContextAlive(context)) {
                int journalType;
                // The journal type follows the same rule as openTemplateEditor: 2 when a cover
                // image is present and 1 otherwise.
                if (coverImg != null && !coverImg.isEmpty()) {
                    journalType = 2;
                } else {
                    journalType = 1;
                }
                Intent intent = new Intent(context, PW_EditActivity.class);
                intent.putExtra("is_from", fromSource);
                intent.putExtra("search_text", searchText);
                intent.putExtra("category_name", catalogName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_pro", isFree);
                intent.putExtra("template_type", journalType);
                intent.putExtra("json_obj", json);
                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("bundle_images_obj", bundleImages);
                intent.putExtra("template_name_active", templateNameActive);
                intent.putExtra("multiple_img_sequence", pageList);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("template_description", templateDescription);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", journalType);
                intent.putExtra("cover_img", coverImg);
                intent.putExtra("folder_link_id", folderLinkId);
                intent.putExtra("cover_img", coverImg);
                startActivity(intent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Applies a submitted query: it puts the text into the input, records it, resets and reloads
     * the results, then closes the dropdown and the keyboard.
     */
    public final void submitSearch(String searchText) {
        try {
            if (AppUtils2.isContextAlive(context)) {
                if (clearButton != null)
                    clearButton.setVisibility(View.VISIBLE);
                hideAiTooltip();
                // setText also notifies the TagTextWatcher added in setupListeners.
                searchInput.setText(searchText);
                // Moves the cursor to the end of the text. For "cats" that is index 4.
                searchInput.setSelection(searchText.length());
                // Must be set before resetSearch, because buildSearchQuery reads lastSearchText
                // when the new page-1 request is built.
                lastSearchText = searchText;
                resetSearch();
                if (searchInput != null) {
                    searchInput.dismissDropDown();
                }
                ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Only records the position. The clear button reads it later.
     */
    public final void onPageSelected(int position) {
        searchPage = position;
    }

    /**
     * Acts only if the tooltip is marked shown, and resets the flag so showAiTooltip can show it
     * again.
     */
    public final void hideAiTooltip() {
        if (aiTooltipShown) {
            if (aiAssistantAnimation != null) {
                aiAssistantAnimation.setVisibility(View.GONE);
                aiAssistantAnimation.cancelAnimation();
            }
            if (aiTooltip != null)
                aiTooltip.setVisibility(View.GONE);
            aiTooltipShown = false;
        }
    }

    /**
     * Both views must be bound; if either is null, nothing changes.
     */
    public final void hideErrorView() {
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    public final void hideTemplateErrorView() {
        if (templateErrorView != null && templateErrorProgress != null) {
            templateErrorView.setVisibility(View.GONE);
            templateErrorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * For premium users, refreshes the threshold from the subscription and resets any value of
     * zero or below to 3. The tooltip shows once the position reaches threshold times 10:
     * threshold 4 needs 40, and threshold 0 becomes 3 and needs 30.
     */
    public final void onPageScrollStateChanged(int position) {
        if (isPremiumUser()) {
            UserSubscription subscription = MultiTypeWrapper.getDefault().getConfig();
            if (subscription != null && subscription.getThreshold() != null) {
                aiTooltipThreshold = subscription.getThreshold();
            }
            if (aiTooltipThreshold <= 0) {
                aiTooltipThreshold = 3;
            }
            if (position >= aiTooltipThreshold * 10) {
                showAiTooltip();
            }
        }
    }

    // Items with id -11 are loading placeholders.
    public final void removeTagsLoader() {
        // Looks at the last slot and then at the second-to-last, and removes at most one
        // placeholder per call. A cast failure on a non-TagItem is caught and printed.
        ArrayList arrayList = tagItems;
        try {
            if (arrayList.size() > 0 && arrayList.get(arrayList.size() - 1) != null &&

                    ((TagItem) arrayList.get(arrayList.size() - 1)).getId() == -11 && tagsAdapter != null) {
                arrayList.remove(arrayList.size() - 1);
                tagsAdapter.notifyItemRemoved(arrayList.size());
            } else if (arrayList.size() > 1 && arrayList.get(
                    arrayList.size() - 2) != null &&

                    ((TagItem) arrayList.get(arrayList.size() - 2)).getId() == -11 && tagsAdapter != null) {
                arrayList.remove(arrayList.size() - 2);
                tagsAdapter.notifyItemRemoved(arrayList.size() - 1);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // Items with json id -11 are loading placeholders.
    public final void removeResultsLoader() {
        // Checks the same two slots as removeTagsLoader, but on resultItems.
        ArrayList arrayList = resultItems;
        try {
            if (arrayList.size() > 0 && arrayList.get(arrayList.size() - 1) != null &&
                    ((PageTemplate) arrayList.get(arrayList.size() - 1)).getJsonId() != null &&
                    ((PageTemplate) arrayList.get(arrayList.size() - 1)).getJsonId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 1);
                resultAdapter.notifyItemRemoved(arrayList.size());
            } else if (arrayList.size() > 1 && arrayList.get(
                    arrayList.size() - 2) != null &&
                    ((PageTemplate) arrayList.get(arrayList.size() - 2)).getJsonId() != null &&
                    ((PageTemplate) arrayList.get(arrayList.size() - 2)).getJsonId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 2);
                resultAdapter.notifyItemRemoved(arrayList.size() - 1);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Always hides the spinners first. It then removes the last tag item when
     * GsonProvider.safeGet(1, list) returns null and an adapter exists.
     */
    public final void trimTagsLoader() {
        hideLoading();
        ArrayList arrayList = tagItems;
        if (arrayList.size() > 0 && GsonProvider.getFromEnd(1, arrayList) == null && tagsAdapter != null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                tagsAdapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Same as trimTagsLoader but on resultItems. Any failure during the removal or the notify is
     * caught.
     */
    public final void trimResultsLoader() {
        hideLoading();
        ArrayList arrayList = resultItems;
        if (arrayList.size() > 0 && GsonProvider.getFromEnd(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                resultAdapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Clears both loading cues, the progress label and the swipe spinner, and skips whichever one
     * is already unbound.
     */
    public final void hideLoading() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Starts a fresh search from page 1. It empties the results, sets the adapter page to 1 and
     * notifies the old range, then drops the manual query and all tags and hides the suggestion
     * row. Only then are the requests sent, so with lastSearchText "dog" the query is just "dog".
     */
    public final void resetSearch() {
        Integer firstPage = 1;
        ArrayList items = resultItems;
        int oldSize = items.size();
        items.clear();
        if (this.resultAdapter != null) {
            ResultAdapter adapter = this.resultAdapter;
            adapter.page = firstPage;
            // The notify covers the range 0 to oldSize, the positions the cleared items used to
            // fill.
            adapter.notifyItemRangeRemoved(0, oldSize);
        }
        manualQuery = "";
        if (allTags != null)
            allTags.clear();
        if (selectedTags != null)
            selectedTags.clear();
        if (userTagAdapter != null)
            userTagAdapter.notifyDataSetChanged();
        updateSuggestionAdapter();
        setSuggestionsVisible(false);
        // Results are requested without the loader flag from origin 2, and suggested tags with the
        // loader from origin 3.
        this.loadSearchResults(firstPage, Boolean.FALSE, 2);
        this.loadSuggestedTags(firstPage, Boolean.TRUE, 3);
    }

    /**
     * Stores the context used by the requests and views. A non-numeric sub-category resource
     * string makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        subCategoryId = Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
    }

    /**
     * Dispatches by view id to the search icon, the clear button and the close button. Other views
     * have their own listeners.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The input is trimmed, so "  cat " submits "cat", and input that is only spaces is
        // ignored.
        if (id == com.planner.journal.R.id.search_icon) {
            if (searchInput != null && AppUtils2.isContextAlive(context)) {
                String searchText = searchInput.getText().toString().trim();
                if (!searchText.isEmpty()) {
                    submitSearch(searchText);
                    if (searchInput != null) {
                        searchInput.dismissDropDown();
                    }
                    ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchIcon.getWindowToken(), 0);
                }
            }
            return;
        }

        // Returns the sheet to its idle state: empty query strings, no tags, the popular-tag
        // layout shown and the back-to-top button hidden.
        if (id == com.planner.journal.R.id.btn_clear) {
            if (searchInput != null) {
                searchInput.setText("");
            }
            // Runs while the tooltip is still bound. It is throttled and only acts on a tooltip
            // that is already visible.
            showAiTooltipIfDue();

            searchQuery = "";
            manualQuery = "";
            searchText = "";
            if (selectedTags != null) {
                selectedTags.clear();
            }
            if (allTags != null) {
                allTags.clear();
            }

            if (popularTagLayout != null) {
                popularTagLayout.setVisibility(View.VISIBLE);
            }
            if (searchResultLayout != null) {
                searchResultLayout.setVisibility(View.GONE);
            }
            if (backToTopButton != null)
                backToTopButton.setVisibility(View.GONE);

            // Only a user who had paged (searchPage above 0) and is premium gets the tooltip
            // again, and the page is reset first.
            if (searchPage > 0 && isPremiumUser()) {
                searchPage = 0;
                showAiTooltip();
            }

            return;
        }

        // dismissAllowingStateLoss does not throw if the state is already saved. onDestroy is then
        // called directly, which runs releaseResources.
        if (id == com.planner.journal.R.id.btnClose) {
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    onDestroy();
                    // The close-search notification flow runs at most once: only for the
                    // business-card host, only while the first-time flag is unset and only when
                    // the full-screen unlock screen has not been shown. The flag is then saved
                    // with apply, which writes asynchronously.
                    if (hostActivity instanceof PW_BusinessCardMainActivity
                            && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences)
                                    .getBoolean("is_search_first_time_open", false)
                            && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()) {
                        ((PW_BusinessCardMainActivity) hostActivity).showNotificationFlow("close_search");
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_search_first_time_open", true);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Only tablets change the span count: 3 columns in landscape and 2 in portrait. The cast needs
     * the StaggeredGridLayoutManager that setupRecyclerViews installs.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (AppUtils2.isTablet(hostActivity)) {
            int orientation = configuration.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (resultRecycler != null && resultRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) resultRecycler.getLayoutManager()).setSpanCount(3);
                }
            } else if (resultRecycler != null && orientation == Configuration.ORIENTATION_PORTRAIT
                    && resultRecycler.getLayoutManager() != null) {
                ((StaggeredGridLayoutManager) resultRecycler.getLayoutManager()).setSpanCount(2);
            }
        }
    }

    /**
     * Caches the host activity, creates the main-looper handler and its runnable, and takes the
     * billing snapshot before any view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.planner.journal.R.style.BSDStyle);
        setSheetExpanded(true);
        hostActivity = getActivity();
        handler = new Handler(Looper.getMainLooper());
        pendingRunnable = new SearchRunnable(this, 1);
        proFlag = AppPreferences.getInstance().isBillingSupported();
    }

    /**
     * Inflates the layout and binds every view field. The window-insets listener is attached only
     * when the dialog is a BottomSheetDialog and its four required views were found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_home_search_bottom_dialog,
                container, false);
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            View bottomScrim = rootView.findViewById(com.planner.journal.R.id.mainLayout);
            View tagsRecyclerView = rootView.findViewById(com.planner.journal.R.id.tagsRecyclerView);
            View resultRecycler = rootView.findViewById(com.planner.journal.R.id.searchedResultRecycler);
            View aiBottomScrim = rootView.findViewById(com.planner.journal.R.id.aiBottomLayout);
            View maxTopView = rootView.findViewById(com.planner.journal.R.id.anchorView);
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            AutoCompleteTextView searchInput = (AutoCompleteTextView) rootView.findViewById(com.planner.journal.R.id.searchedTag);

            if (bottomScrim != null && tagsRecyclerView != null && resultRecycler != null && aiBottomScrim != null) {
                BottomSheetInsetsListener insetListener = new BottomSheetInsetsListener(bottomScrim, tagsRecyclerView,
                        resultRecycler, maxTopView, aiBottomScrim, bottomSheetDialog, searchInput);
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                ViewCompatHelper.setOnApplyWindowInsetsListener(bottomScrim, insetListener);
            }
        }

        userTagRecycler = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.listAllUserTag);
        userTagLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layUserTag);
        stripView = rootView.findViewById(com.planner.journal.R.id.stripView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(com.planner.journal.R.id.swipeRefresh);
        tagsRecycler = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.tagsRecyclerView);
        popularTagLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layPopularTag);
        searchResultLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.laySearchResult);
        searchInput = (AutoCompleteTextView) rootView.findViewById(com.planner.journal.R.id.searchedTag);
        searchIcon = (ImageView) rootView.findViewById(com.planner.journal.R.id.search_icon);
        clearButton = (ImageView) rootView.findViewById(com.planner.journal.R.id.btn_clear);
        errorView = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.errorView);
        errorProgress = (ProgressBar) rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        TextView errorTextTextView = (TextView) rootView.findViewById(com.planner.journal.R.id.labelError);
        // The err_error_list format string receives the app name as its argument.
        String errorTextArg = String.format(getString(com.planner.journal.R.string.err_error_list),
                getString(com.planner.journal.R.string.app_name));
        errorTextTextView.setText(errorTextArg);
        templateErrorView = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.errorView_template);
        templateErrorProgress = (ProgressBar) rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        resultRecycler = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.searchedResultRecycler);
        backToTopButton = (ImageView) rootView.findViewById(com.planner.journal.R.id.btnBottomTop);
        aiAssistantAnimation = (LottieAnimationView) rootView.findViewById(com.planner.journal.R.id.aiAssistantLottie);
        aiTooltip = (TextView) rootView.findViewById(com.planner.journal.R.id.tvAIAssistantTooltip);
        progressIndicator = (TextView) rootView.findViewById(com.planner.journal.R.id.txtProgressIndicator);
        closeButton = (ImageView) rootView.findViewById(com.planner.journal.R.id.btnClose);
        anchorView = (FrameLayout) rootView.findViewById(com.planner.journal.R.id.anchorView);
        // Turns off the pull gesture. The spinner appears only through the setRefreshing calls in
        // loadSearchResults and hideLoading.
        swipeRefresh.setEnabled(false);
        return this.rootView;
    }

    /**
     * Lets the superclass finish first, then clears the data lists and cancels the pending
     * callback.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Clears listeners and adapters and nulls every view field, so the fragment no longer holds
     * the destroyed view tree. Code that runs later must null-check these fields.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (tagsAdapter != null) {
            tagsAdapter.clickListener = null;
            tagsAdapter = null;
        }

        if (progressIndicator != null) {
            progressIndicator = null;
        }

        if (popularTagLayout != null) {
            popularTagLayout.removeAllViews();
            popularTagLayout = null;
        }

        if (tagsRecycler != null) {
            tagsRecycler.removeAllViews();
            tagsRecycler.setAdapter(null);
            tagsRecycler = null;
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
            errorView = null;
        }

        if (errorProgress != null) {
            errorProgress = null;
        }

        if (templateErrorView != null) {
            templateErrorView = null;
        }

        if (templateErrorProgress != null) {
            templateErrorProgress = null;
        }
        if (popularTagLayout != null) {
            popularTagLayout.removeAllViews();
            popularTagLayout = null;
        }

        if (searchResultLayout != null) {
            searchResultLayout.removeAllViews();
            searchResultLayout = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (searchInput != null) {
            searchInput = null;
        }

        if (resultRecycler != null) {
            resultRecycler.removeAllViews();
            resultRecycler.setAdapter(null);
            resultRecycler = null;
        }

        if (selectedTemplate != null) {
            selectedTemplate = null;
        }

        if (resultAdapter != null) {
            resultAdapter = null;
        }

        if (backToTopButton != null) {
            backToTopButton.setOnClickListener(null);
            backToTopButton = null;
        }

        if (aiAssistantAnimation != null) {
            aiAssistantAnimation.setOnClickListener(null);
            aiAssistantAnimation.cancelAnimation();
            aiAssistantAnimation = null;
        }

        if (aiTooltip != null) {
            aiTooltip.setOnClickListener(null);
            aiTooltip = null;
        }
    }

    /**
     * Runs releaseResources a second time. Its null checks make the repeat harmless.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Always posts SearchRunnable 3. If showLoading is true, it then fetches nextPage without the
     * loader, otherwise it posts SearchRunnable 4. resultRecycler must still be bound, and
     * showLoading must not be null.
     */
    @Override
    public final void onLoadMore(int nextPage, Boolean showLoading) {
        resultRecycler.post(new SearchRunnable(this, 3));
        if (showLoading) {
            loadSearchResults(nextPage, Boolean.FALSE, 2);
            return;
        }
        resultRecycler.post(new SearchRunnable(this, 4));
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance().isBillingSupported();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * When the global refreshPending flag is set, clears it, hides the tooltip and hides the
     * loading views of an AiResultBottomSheet tagged "yp3". That fragment is looked up in the
     * child manager first and then in the parent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppConstants.refreshRequested) {
            AppConstants.refreshRequested = false;
            hideAiTooltip();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("yp3");
            if (!(fragment instanceof AiResultBottomSheet)) {
                fragment = getParentFragmentManager().findFragmentByTag("yp3");
            }
            if (fragment instanceof AiResultBottomSheet && fragment.isAdded()) {
                ((AiResultBottomSheet) fragment).hideLoadingViews();
            }
        }
        // If billing support has changed since the last snapshot, the snapshot is updated and the
        // result items are rebound.
        if (AppPreferences.getInstance().isBillingSupported() != proFlag) {
            proFlag = AppPreferences.getInstance().isBillingSupported();
            if (resultAdapter != null)
                resultAdapter.notifyDataSetChanged();
        }
        try {
            AppPreferences.getInstance().isBillingSupported();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Setup order matters: views get their initial visibility, then the swipe layout, the
     * listeners and the recyclers are wired, all of which rely on the fields bound in
     * onCreateView. The sheet container is configured last.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        setupSwipeRefresh();
        setupListeners(view);

        setupRecyclerViews();

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog())
                    .findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
    }

    /**
     * Starts with the popular-tag layout visible and the results layout hidden.
     */
    public void setupViews() {
        AppPreferences.getInstance().isBillingSupported();

        if (searchResultLayout != null)
            searchResultLayout.setVisibility(View.GONE);
        if (popularTagLayout != null)
            popularTagLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the colour scheme colorStart, colorAccent, colorStart and attaches the refresh
     * listener. The gesture itself stays disabled from onCreateView.
     */
    private void setupSwipeRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(
                    ColorCompat.getColor(context, com.planner.journal.R.color.colorStart),
                    ColorCompat.getColor(context, com.planner.journal.R.color.colorAccent),
                    ColorCompat.getColor(context, com.planner.journal.R.color.colorStart));

            swipeRefresh.setOnRefreshListener(new SearchRefreshListener(this));
        }
    }

    /**
     * The input gets an editor-action listener and a text watcher. Codes 0 to 4 route clicks on
     * the error view, template error view, back-to-top button, AI animation and tooltip. The
     * fragment's own onClick handles clear, search and close.
     */
    private void setupListeners(View view) {
        if (searchInput != null) {
            searchInput.setOnEditorActionListener(new TagEditorActionListener(this, view, 1));
            searchInput.addTextChangedListener(new TagTextWatcher(this, 7));
        }

        if (errorView != null)
            errorView.setOnClickListener(new SearchViewClickListener(this, 0));
        if (templateErrorView != null)
            templateErrorView.setOnClickListener(new SearchViewClickListener(this, 1));
        if (backToTopButton != null)
            backToTopButton.setOnClickListener(new SearchViewClickListener(this, 2));
        if (aiAssistantAnimation != null)
            aiAssistantAnimation.setOnClickListener(new SearchViewClickListener(this, 3));
        if (aiTooltip != null)
            aiTooltip.setOnClickListener(new SearchViewClickListener(this, 4));

        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }

        if (searchIcon != null) {
            searchIcon.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    /**
     * Sets up, in order: the suggestion list through PlannerActionHandler, the flexbox tag list, a
     * delayed SearchRunnable 0, the results grid with its adapter and click routing, the optional
     * user-tag row, and finally the autocomplete.
     */
    private void setupRecyclerViews() {
        if (searchSuggestions != null) {
            searchSuggestions.clear();

            if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
                PlannerActionHandler
                        .getInstance().initOrRun(hostActivity, new SheetTagListener(this));
            }
            searchSuggestions.size();
        }
        if (tagsRecycler != null) {
            tagItems.clear();
            FlexboxLayoutManager flexbox = new FlexboxLayoutManager(context);
            flexbox.setFlexDirection(0);
            flexbox.setFlexWrap(1);
            tagsRecycler.setLayoutManager(flexbox);
            // The adapter wraps tagItems itself, which is cleared just above, so the tag list
            // starts empty.
            tagsAdapter = new TagAdapterHolder(tagItems);
            tagsAdapter.clickListener = new SheetTagListener(this);
            tagsAdapter.dismissListener = new FragmentCallback(this, 1);
            if (tagsRecycler != null)
                tagsRecycler.setAdapter(tagsAdapter);
        }
        // This is a separate main-looper Handler, not the handler field, so releaseResources does
        // not cancel this 500 ms post.
        new Handler(Looper.getMainLooper()).postDelayed(new SearchRunnable(this, 0), 500L);

        // Results grid: 3 columns on tablet landscape, 2 on tablet portrait, 1 on phones.
        if (AppUtils2.isTablet(hostActivity)) {
            int orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                if (resultRecycler != null)
                    resultRecycler.setLayoutManager(staggeredGridLayoutManager);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT && resultRecycler != null) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                resultRecycler.setLayoutManager(staggeredGridLayoutManager);
            }
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            if (resultRecycler != null)
                resultRecycler.setLayoutManager(staggeredGridLayoutManager);
        }
        resultItems.size();
        // The adapter receives resultItems itself, so later clears and removals on that list show
        // up once it is notified.
        resultAdapter = new ResultAdapter(getActivity(), resultRecycler,
                new BitmapPool(context, 10), resultItems);

        if (resultRecycler != null)
            resultRecycler.setAdapter(resultAdapter);

        // Result clicks use AdapterListener 4, except in PW_YourPlannerEditActivity or when
        // useAltListener is set. In those cases CallbackAdapter 22 is installed as tagHelper
        // instead.
        if (!(hostActivity instanceof PW_YourPlannerEditActivity) && !useAltListener) {
            resultAdapter.clickHandler = new AdapterListener(this, 4);
        } else {
            resultAdapter.tagHelper = new CallbackAdapter(this, 22);
        }

        resultAdapter.loadState = new FragmentCallback(this, 0);
        resultAdapter.parentFragment = this;

        // The horizontal user-tag row is built only when suggestions are enabled, the host is
        // alive, the fragment is added and the recycler exists. It starts with no tags.
        if (tagSuggestionLimit > 0 && AppUtils2.isContextAlive(hostActivity) && isAdded() && userTagRecycler != null) {

            if (userTagLayout != null)
                userTagLayout.setVisibility(View.VISIBLE);
            if (allTags != null)
                allTags.clear();
            if (selectedTags != null)
                selectedTags.clear();
            userTagAdapter = new MultiViewAdapter(userTagRecycler);
            userTagAdapter.owner = new PopularTagClickListener(this, 2);
            // Built with the application context rather than the activity.
            LinearLayoutManager popularTagLayoutManager = new LinearLayoutManager(hostActivity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            if (userTagRecycler != null) {
                userTagRecycler.setLayoutManager(popularTagLayoutManager);
                userTagRecycler.setAdapter(userTagAdapter);
                userTagRecycler.smoothScrollToPosition(0);
            }
        }

        setupAutoCompleteTextView();
    }

    /**
     * The autocomplete adapter is attached only when suggestions exist and the context is alive. A
     * threshold of 1 opens the dropdown after the first typed character.
     */
    private void setupAutoCompleteTextView() {
        if (searchInput != null && searchSuggestions != null && searchSuggestions.size() > 0) {
            if (AppUtils2.isContextAlive(context)) {
                SuggestionAdapter adapter = new SuggestionAdapter(
                        context,
                        searchInput,
                        searchSuggestions
                );
                adapter.helper = new SearchRefreshListener(this);
                searchInput.setThreshold(1);
                searchInput.setAdapter(adapter);
            }
        }
    }

    /**
     * Shows the AI tooltip for premium users when it is not suppressed, and hides it otherwise. It
     * acts only once until hideAiTooltip clears aiTooltipShown, and never while refreshPending is
     * set.
     */
    public final void showAiTooltip() {
        if (!isPremiumUser() || tooltipSuppressed) {
            hideAiTooltip();
            return;
        }

        if (!aiTooltipShown && !AppConstants.refreshRequested) {
            aiTooltipShown = true;

            if (aiAssistantAnimation != null) {
                aiAssistantAnimation.cancelAnimation();
                aiAssistantAnimation.setVisibility(View.VISIBLE);
                // The Lottie view's progress is set to 0.33 before it is made visible.
                aiAssistantAnimation.setProgress(0.33f);
            }

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                // The scale animation is built only while the host is alive, the fragment is added
                // and the tooltip view is bound. It grows from 0 to full size around its centre in
                // 500 ms.
                if (aiTooltip == null)
                    return;
                ScaleAnimation scale = new ScaleAnimation(
                        0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(500L);
                scale.setAnimationListener(new AnimationEndListener(this, 1));

                if (aiAssistantAnimation != null) {
                    // The scale animation and its end listener (code 1) go on the Lottie view, not
                    // on the tooltip.
                    aiAssistantAnimation.setAnimation(scale);
                }
            }
        }
    }

    /**
     * Shows the error view with its progress hidden while tagItems is null or empty, and hides it
     * as soon as any tag item exists.
     */
    public final void showErrorView() {
        if (tagItems == null || tagItems.size() == 0) {
            if (errorView != null && errorProgress != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    /**
     * True shows the user-tag layout with its recycler INVISIBLE, so the row still takes up space.
     * If the strip is not yet visible it slides down with end listener 0, otherwise
     * AppTaskRunnable 5 is posted on the recycler. False hides both the layout and the strip.
     */
    public final void setSuggestionsVisible(boolean visible) {
        if (visible) {
            if (userTagLayout != null) {
                userTagLayout.setVisibility(View.VISIBLE);
                if (userTagRecycler != null) {
                    userTagRecycler.setVisibility(View.INVISIBLE);
                }
                if (stripView != null && stripView.getVisibility() != View.VISIBLE) {
                    // If the host is gone or the fragment is detached, it returns without
                    // animating, leaving the layout visible and the recycler invisible.
                    if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) {
                        return;
                    }

                    Animation showStrip = AnimationUtils.loadAnimation(hostActivity, com.planner.journal.R.anim.slide_down);
                    stripView.startAnimation(showStrip);
                    stripView.setVisibility(View.VISIBLE);
                    showStrip.setAnimationListener(new AnimationEndListener(this, 0));
                } else if (userTagRecycler != null) {
                    userTagRecycler.setVisibility(View.INVISIBLE);
                    userTagRecycler.post(new AppTaskRunnable(5, this, userTagRecycler));
                }
            }
        } else {
            if (userTagLayout != null) {
                userTagLayout.setVisibility(View.GONE);
            }
            if (stripView != null) {
                stripView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pushes both tag lists to the row adapter only when the adapter and both lists exist.
     */
    public final void updateSuggestionAdapter() {
        if (userTagAdapter != null) {
            if (selectedTags != null && allTags != null) {
                userTagAdapter.setItems(allTags, selectedTags);
            }
        }
    }

    /**
     * Builds the search strings from the typed text and the tags. With tags ["red","blue"] and
     * lastSearchText "car", both strings become "car, red, blue". With manualQuery "vintage",
     * searchQuery becomes "vintage, red, blue" while searchText stays "car, red, blue". With no
     * tags, both equal lastSearchText.
     */
    public final String buildSearchQuery() {
        ArrayList arrayList = selectedTags;
        if (arrayList.size() > 0) {
            // TextUtils.join calls toString on each tag, so the items' string form is what gets
            // sent.
            String selectedQuery = TextUtils.join(", ", arrayList);

            if (manualQuery != null && !manualQuery.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                builder.append(this.manualQuery);
                builder.append(", ");
                builder.append(selectedQuery);
                searchQuery = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(this.lastSearchText);
                builder.append(", ");
                builder.append(selectedQuery);
                searchQuery = builder.toString();
            }
            StringBuilder builder = new StringBuilder();
            builder.append(this.lastSearchText);
            builder.append(", ");
            builder.append(selectedQuery);
            searchText = builder.toString();

        } else {
            searchText = searchQuery = lastSearchText;
        }
        return searchQuery;
    }

    /** Set once a tag list response has been shown. */
    public boolean dataLoaded;

    public void setDataLoaded(boolean loaded) {
        dataLoaded = loaded;
    }

    /** A failed guest login ends the request: it is no longer marked as running. */
    public void resetGuestLoginState() {
        isRequestInFlight = false;
    }

    /** A failed login ends the request: it is no longer marked as running. */
    public void resetLoginState() {
        isRequestInFlight = false;
    }

    /**
     * Set by the first tap on a result so that further taps are ignored until pendingRunnable
     * runs (posted 500 ms later).
     */
    public boolean clickHandled;

    /**
     * Set on a template tap so further taps are ignored; SearchRunnable 1, posted 500 ms later,
     * clears it.
     */
    public boolean loadStarted;
}
