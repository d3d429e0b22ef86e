/*
 * Runs a template search screen: it shows popular tags from a paged request, takes a term typed or
 * picked by the user, then loads matching templates ten at a time into a staggered grid, with
 * suggested user tags that narrow the query. Each request carries the stored session token as a
 * bearer header. When no token is stored, requestNewToken sends a guest-login request whose
 * listeners get back the page, refresh flag and request type. popularTags and templateList are the
 * same lists the adapters display, so each change here is followed by a matching notify call.
 * Trailing null rows and rows with id -11 are removed before results are handled. View fields are
 * bound in onCreateView, wired in onViewCreated and nulled in onDestroyView, and releaseResources
 * clears data in both onDestroy and onDetach.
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.transform.Result;

public class TagSearchFragment extends Fragment implements View.OnClickListener, LoadMoreListener {
    /**
     * Static, so it is shared by every instance. loadUserTags sets it to true just before it
     * builds its request.
     */
    public static boolean tagRequestPending;
    public RelativeLayout templateErrorView;
    public ProgressBar errorProgressBar;
    public ProgressBar templateProgressBar;
    public RecyclerView searchResultRecycler;
    public ImageView scrollToTopButton;
    public LottieAnimationView aiAssistantAnimation;
    public TextView aiAssistantTooltip;
    public SearchTemplateAdapter templateAdapter;
    public boolean isLoading;
    /**
     * The template the editor launchers read. Both openTemplateEditor and openSelectedTemplate do
     * nothing while it is null, and onDestroyView clears it.
     */
    public PageTemplate selectedTemplate;
    public PopularTagAdapter tagAdapter;
    public PopupWindow popupWindow;
    /**
     * Created in onCreate together with pendingRunnable. releaseResources removes that runnable
     * from this handler and then nulls both fields.
     */
    public Handler mainHandler;
    public TagSearchTask pendingRunnable;
    public FragmentActivity hostActivity;
    public Context context;
    public View rootView;
    public RecyclerView allTagsRecycler;
    public LinearLayout userTagLayout;
    public View stripView;
    public UserTagAdapter userTagAdapter;
    public TextView progressIndicator;
    public RecyclerView tagsRecycler;
    public LinearLayout popularTagLayout;
    public LinearLayout searchResultLayout;
    public ImageView clearButton;
    public ImageView searchIcon;
    public SwipeRefreshLayout swipeRefresh;
    public AutoCompleteTextView searchInput;
    public RelativeLayout errorView;
    /**
     * The suggested tags and the tags the user picked. refreshUserTags hands both lists to
     * userTagAdapter, and buildSearchQuery joins selectedTags into the query.
     */
    public final ArrayList tagSuggestions = new ArrayList<>();
    public final ArrayList selectedTags = new ArrayList<>();
    /**
     * Zero or below turns off user tag loading and the user tag strip in onViewCreated.
     */
    public final int tagSuggestionLimit;
    /**
     * The query last sent to the search endpoint. buildSearchQuery rewrites it, and loadUserTags
     * sends it as the search text.
     */
    public String searchQuery;
    /**
     * When non-empty, buildSearchQuery uses it as the query prefix in place of searchText.
     */
    public String lastTagQuery;
    public boolean isAiAssistantVisible;
    /**
     * Counted in pages. onVisibleItemCountChanged multiplies it by the page size of 10.
     */
    public int aiAssistantPageThreshold;
    /**
     * animateAiTooltip runs only when at least 2000 ms have passed since this time.
     */
    public long lastTooltipTime;
    public boolean isTooltipAnimating;
    /**
     * The backing lists handed to PopularTagAdapter and SearchTemplateAdapter. Being final, they
     * are cleared and refilled but never replaced.
     */
    public final ArrayList popularTags;
    public final ArrayList templateList;
    public ArrayList searchSuggestions;
    public int subCategoryId;
    /**
     * Set by onScrollPositionChanged. A clear click with a value above zero resets it and may show
     * the AI assistant.
     */
    public int scrolledItemCount;
    /**
     * The purchase state seen in onCreate or at the last resume. onResume compares against it to
     * decide whether to rebind the template rows.
     */
    public boolean lastProState;
    /**
     * The raw term from the search box, before any selected tags are appended.
     */
    public String searchText;
    public ArrayList cachedItems;
    /**
     * Sent as "is_from" to the editors. onAttach sets it to either "deeplink" or "search_tab".
     */
    public String entryPoint;
    /**
     * Sent to the edit screen as "search_text". It always starts with searchText, even when
     * lastTagQuery supplies the query prefix.
     */
    public String fullSearchText;

    // Reads static state so that the support classes are initialized early.
    static {
        CompatDelegateConfig delegateConfig = CompatDelegate.config;
        int vectorSupportFlag = VectorSupport.flag;
    }

    public TagSearchFragment() {
        // When the holder is null the limit falls back to 2. Otherwise the config double is cut
        // down by the int cast, so 3.7 becomes 3 and 0.5 becomes 0, which turns the feature off.
        CallbackRouter configHolder = (CallbackRouter) PlannerHost.getInstance().target;
        tagSuggestionLimit = configHolder != null
                ? (int) configHolder.getDouble("android_user_intentive_tags_suggestion_limit")
                : 2;
        searchQuery = "";
        lastTagQuery = "";
        isAiAssistantVisible = false;
        aiAssistantPageThreshold = 3;
        lastTooltipTime = 0L;
        isTooltipAnimating = false;
        popularTags = new ArrayList<>();
        templateList = new ArrayList<>();
        searchSuggestions = new ArrayList<>();
        subCategoryId = 0;
        scrolledItemCount = 0;
        lastProState = false;
        searchText = "";
        cachedItems = new ArrayList<>();
        entryPoint = "";
        fullSearchText = "";
    }

    /**
     * Clears the list and notifies the adapter before reloading, so the adapter never keeps
     * positions for rows that are gone. Page 1 is loaded as a refresh with request type 1.
     */
    public static void reloadTags(TagSearchFragment fragment) {
        fragment.popularTags.clear();
        RecyclerView.Adapter adapter = fragment.tagAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.loadPopularTags(1, Boolean.TRUE, 1);
    }

    /**
     * Falls back to getActivity when hostActivity is unset. It returns without doing anything if
     * the context is dead, the fragment is not added, or no template is selected.
     */
    public static void openTemplateEditor(TagSearchFragment fragment) {
        Activity activity = fragment.hostActivity;
        if (activity == null) {
            activity = fragment.getActivity();
        }
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            PageTemplate template = fragment.selectedTemplate;
            if (template != null) {
                String pagesSequence = template.getPagesSequence();
                // The comma list of page ids becomes a list of strings, so "3,1,2" gives
                // ["3","1","2"]. A null or empty sequence gives an empty list.
                ArrayList pageSequence = pagesSequence != null && !pagesSequence.isEmpty()
                        ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
                String catalogName;
                // The catalog name comes from the template, then from searchText, and is null when
                // both are empty.
                if (fragment.selectedTemplate.getCatalogName() != null && !fragment.selectedTemplate.getCatalogName().isEmpty()) {
                    catalogName = fragment.selectedTemplate.getCatalogName();
                } else {
                    String text = fragment.searchText;
                    catalogName = text != null && !text.isEmpty() ? fragment.searchText : null;
                }
                String coverImg = fragment.selectedTemplate.getCoverImg();
                int defaultIsPro = 1;
                int templateType;
                // A non-empty cover image makes the type 2, otherwise it is 1. The same number is
                // also sent as "journal_type".
                if (coverImg != null && !fragment.selectedTemplate.getCoverImg().isEmpty()) {
                    templateType = 2;
                } else {
                    templateType = 1;
                }
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", fragment.entryPoint);
                intent.putExtra("template_name", fragment.selectedTemplate.getTemplateName());
                // A null isFree value is sent as 1.
                intent.putExtra("is_pro", fragment.selectedTemplate.getIsFree() != null
                        ? fragment.selectedTemplate.getIsFree().intValue() : defaultIsPro);
                intent.putExtra("template_type", templateType);
                intent.putExtra("category_name", catalogName);
                // A null json id is sent as 0.
                intent.putExtra("json_id", fragment.selectedTemplate.getJsonId() != null
                        ? fragment.selectedTemplate.getJsonId().intValue() : 0);
                intent.putExtra("multiple_images_obj", fragment.selectedTemplate.getMultipleImages());
                intent.putExtra("multiple_img_sequence", pageSequence);
                intent.putExtra("template_description", fragment.selectedTemplate.getTemplateDescription());
                intent.putExtra("template_name", fragment.selectedTemplate.getTemplateName());
                intent.putExtra("journal_type", templateType);
                intent.putExtra("cover_img", fragment.selectedTemplate.getCoverImg());
                // Picks the view handed to the launcher: the result list, then rootView, then the
                // fragment view, and as a last resort the activity's content view.
                View view = fragment.searchResultRecycler;
                if (view == null) {
                    view = fragment.rootView;
                    if (view == null) {
                        if (fragment.getView() != null) {
                            view = fragment.getView();
                        } else {
                            view = activity.findViewById(com.planner.journal.R.id.content);
                        }
                    }
                }
                // Unlike openEditor, this path hands the intent, activity and view to
                // JournalEditorLauncher and does not call startActivity here.
                new JournalEditorLauncher().init(activity, intent, view);
            }
        }
    }

    /**
     * Takes the loading row off first, then the placeholder, so the emptiness check sees only real
     * tags. Only a first page that leaves the list empty, with an adapter present, reaches
     * showErrorView.
     */
    public static void handlePopularTagsResult(TagSearchFragment fragment, int page) {
        ArrayList list = fragment.popularTags;
        fragment.removeTagLoadingItem();
        fragment.removeTagPlaceholder();
        if (page == 1 && (list == null || list.size() == 0) && fragment.tagAdapter != null) {
            ArrayList cachedTags = new ArrayList<>();
            if (cachedTags.size() > 0) {
                list.addAll(cachedTags);
                PopularTagAdapter adapter = fragment.tagAdapter;
                adapter.notifyItemInserted(adapter.items.size());
                return;
            }
            fragment.showErrorView();
        }
    }

    /**
     * Shows the message as a snackbar on rootView. A null or empty message, a dead context or a
     * detached fragment shows nothing, and any throwable is printed rather than rethrown.
     */
    public static void showErrorMessage(TagSearchFragment fragment, String message) {
        try {
            if (message != null && !message.isEmpty() && AppUtils2.isContextAlive(fragment.context) && fragment.isAdded()) {
                AppUtils2.showSnackbarOnUi(fragment.getActivity(), fragment.rootView, message);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the error view when templates are already present. Otherwise it shows the error view
     * (0 is VISIBLE) and hides the progress bar (8 is GONE). Nothing changes unless both views are
     * bound.
     */
    public static void showTemplateError(TagSearchFragment fragment) {
        ArrayList list = fragment.templateList;
        if (list != null && list.size() != 0) {
            fragment.hideTemplateErrorView();
            return;
        }
        View view = fragment.templateErrorView;
        if (view != null && fragment.templateProgressBar != null) {
            view.setVisibility(0);
            fragment.templateProgressBar.setVisibility(8);
        }
    }

    /**
     * Removes the loading row and the placeholder before checking whether page 1 came back empty.
     * With resetLoading set, it clears the adapter's loading flag and posts TagSearchTask selector
     * 2 onto the list, so that task runs on the UI thread after work already queued there.
     */
    public static void handleSearchResult(TagSearchFragment fragment, int page, boolean resetLoading) {
        ArrayList list = fragment.templateList;
        fragment.removeTemplateLoadingItem();
        fragment.removeTemplatePlaceholder();
        if (page == 1 && (list == null || list.size() == 0)) {
            ArrayList cachedTemplates = new ArrayList<>();
            if (cachedTemplates.size() > 0) {
                list.addAll(cachedTemplates);
                SearchTemplateAdapter adapter = fragment.templateAdapter;
                adapter.notifyItemInserted(adapter.items.size());
            } else {
                showTemplateError(fragment);
            }
        }
        if (resetLoading) {
            SearchTemplateAdapter adapter = fragment.templateAdapter;
            if (adapter != null) {
                View view = fragment.searchResultRecycler;
                if (view != null) {
                    adapter.isLoading = Boolean.FALSE;
                    view.post(new TagSearchTask(fragment, 2));
                }
            }
        }
    }

    /**
     * Despite its name, it returns true only when remote config enables the AI assistant and the
     * assistant config exists with isActive equal to 1. The purchase state is not read.
     */
    public static boolean isProUser() {
        if (RemoteConfigManager.getInstance().isAiAssistantEnabled()) {
            AiAssistantConfig config = AiAssistantConfigManager.getInstance().getConfig();
            if (config != null && config.getIsActive() != null && config.getIsActive().intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases data, not views. It can run twice, once from onDestroy and once from onDetach. The
     * second call finds cachedItems and mainHandler already null and skips those steps.
     */
    public final void releaseResources() {
        List cachedItems = this.cachedItems;
        if (cachedItems != null) {
            cachedItems.clear();
            this.cachedItems = null;
        }
        ArrayList list = popularTags;
        if (list != null) {
            list.clear();
        }
        Handler handler = mainHandler;
        // Callbacks are removed only when both the handler and the runnable exist, and both fields
        // are nulled only in that case.
        if (handler != null) {
            TagSearchTask task = pendingRunnable;
            if (task != null) {
                handler.removeCallbacks(task);
                mainHandler = null;
                pendingRunnable = null;
            }
        }
        isLoading = false;
        ArrayList suggestions = this.tagSuggestions;
        if (suggestions != null) {
            suggestions.clear();
        }
        ArrayList selected = this.selectedTags;
        if (selected != null) {
            selected.clear();
        }
    }

    /**
     * Proceeds only when at least 2000 ms have passed, the tooltip is visible and no tooltip
     * animation is running. isTooltipAnimating is set before the post, so a second call made
     * before TooltipRunnable runs is ignored.
     */
    public final void animateAiTooltip() {
        if (System.currentTimeMillis() - lastTooltipTime >= 2000L && aiAssistantTooltip.getVisibility() == 0 && !isTooltipAnimating) {
            View view = aiAssistantTooltip;
            if (view != null && view.getVisibility() == 0) {
                isTooltipAnimating = true;
                aiAssistantTooltip.post(new TooltipRunnable(this, 0));
                return;
            }
            View animationView = aiAssistantAnimation;
            if (animationView != null && animationView.getVisibility() == 0 && !aiAssistantAnimation.isAnimating()) {
                aiAssistantAnimation.playAnimation();
            }
        }
    }

    /**
     * Sends an empty JSON body to the guest login URL without an auth header. The success and
     * error listeners get the page, refresh flag and request type so they can carry on with the
     * work that was waiting for a token.
     */
    public final void requestNewToken(int page, Boolean isRefresh, int requestType) {
        String url = AppConstants.doLoginForGuestUrl;
        Request request = new CachedJsonRequest(url, "{}", TokenResponse.class, null,
                new TokenSuccessListener(this, requestType, page, isRefresh), new GuestLoginErrorListener4(this, requestType, page));
        // The request is queued only while the context is alive and the fragment is added.
        // Otherwise nothing is sent and no listener runs.
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            request.setShouldCache(false);
            // The timeout is taken from AppConstants, with one retry and a backoff multiplier of
            // 1.0, so the retry keeps the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Searches one page of templates. With a stored token it sends the search request. Without one
     * it calls requestNewToken with the same arguments. Any throwable is printed.
     */
    public final void searchTemplates(Integer page, Boolean isRefresh, int requestType) {
        try {
            // A one-element array, so SearchSuccessListener and this request share a flag that can
            // be changed.
            boolean[] hasResult = {false};
            removeTemplatePlaceholder();
            // Shows the refresh spinner on a refresh, or on a first page that starts with no
            // templates.
            if (isRefresh || page.intValue() == 1 && templateList.size() == 0) {
                SwipeRefreshLayout refreshLayout = this.swipeRefresh;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
            String token = AppPreferences.getInstance().getSessionToken();
            if (token != null && token.length() != 0) {
                CatalogRequestBody searchRequest = new CatalogRequestBody();
                searchRequest.setSubCategoryId(subCategoryId);
                // buildSearchQuery also updates fullSearchText, and the stored searchQuery is what
                // loadUserTags sends next.
                searchRequest.setSearchCategory(this.searchQuery = buildSearchQuery());
                searchRequest.setPage(page);
                searchRequest.setItemCount(10);
                searchRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
                searchRequest.setPlatform(AppConstants.PLATFORM);
                searchRequest.setCountryCode(AppContext.getInstance().getCountryCode());
                String json = GsonProvider.getGson().toJson(searchRequest, CatalogRequestBody.class);
                SearchTemplateAdapter adapter = templateAdapter;
                if (adapter != null) {
                    // Cleared before each request, so a page request is not blocked by a last-page
                    // flag left over from an earlier query.
                    adapter.isLastPage = Boolean.FALSE;
                }
                HashMap headers = new HashMap<>();
                headers.put("Authorization", "Bearer ".concat(token));
                String url = AppConstants.searchCardsUrl;
                // Switches the screen from popular tags to results as soon as the request is
                // built, before any response arrives.
                View popularLayout = this.popularTagLayout;
                if (popularLayout != null) {
                    popularLayout.setVisibility(8);
                }
                View resultLayout = this.searchResultLayout;
                if (resultLayout != null) {
                    resultLayout.setVisibility(0);
                }
                CachedJsonRequest request = new CachedJsonRequest(url, json, SearchTemplateResponse.class, headers,
                        new SearchSuccessListener(this, page, searchRequest, hasResult),
                        new SearchErrorListener(this, json, page, isRefresh, requestType));
                // The two params go with the request. With API caching on, a soft TTL is enabled.
                // With caching off, the cached entry for this key is invalidated (without a full
                // expiry) so the network is asked again.
                if (AppUtils2.isContextAlive(context)) {
                    request.addParam("api_name", url);
                    request.addParam("request_json", json);
                    request.setShouldCache(true);
                    if (AppPreferences.getInstance().isApiCachingEnabled()) {
                        request.enableSoftTtl();
                    } else {
                        MultiTypeWrapper.getInstance(context.getApplicationContext()).getRequestQueue().getCache()
                                .invalidate(request.getCacheKey(), false);
                    }
                    request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
                    MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
                }
                return;
            }
            requestNewToken(page, isRefresh, requestType);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Loads one page of popular tags for subCategoryId with isTemplate set to 1, and no search
     * text is sent. Without a token it calls requestNewToken with the same arguments.
     */
    public final void loadPopularTags(Integer page, Boolean isRefresh, int requestType) {
        removeTagPlaceholder();
        if (!isRefresh && page.intValue() == 1) {
            popularTags.size();
        }
        // Shown while tags load. removeTagLoadingItem hides it again through hideProgress.
        View progress = this.progressIndicator;
        if (progress != null) {
            progress.setVisibility(0);
        }
        String token = AppPreferences.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            CatalogRequestBody tagsRequest = new CatalogRequestBody();
            tagsRequest.setPage(page);
            tagsRequest.setItemCount(10);
            tagsRequest.setIsTemplate(1);
            tagsRequest.setSubCategoryId(subCategoryId);
            tagsRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            String json = GsonProvider.getGson().toJson(tagsRequest, CatalogRequestBody.class);
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));
            String url = AppConstants.searchTagBySubCategoryIdUrl;
            PopularTagsSuccessListener successListener = new PopularTagsSuccessListener(this, page);
            PopularTagsErrorListener errorListener = new PopularTagsErrorListener(this, json, page, isRefresh, requestType);
            CachedJsonRequest request = new CachedJsonRequest(url, json, PopularTagsResponse.class, headers, successListener, errorListener);
            if (AppUtils2.isContextAlive(context)) {
                request.addParam("api_name", url);
                // When addParamAndCheckCache returns true, a soft TTL is enabled. Otherwise the
                // cache entry for this key is invalidated before the request is sent.
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", json, true)) {
                    request.enableSoftTtl();
                } else {
                    MultiTypeWrapper.getInstance(context).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                int timeout = AppConstants.timeoutMillis;
                request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0F));
                MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
            }
            return;
        }
        requestNewToken(page, isRefresh, requestType);
    }

    /**
     * Does nothing when tagSuggestionLimit is zero or below. It always asks for page 1, whatever
     * page it is given, but passes the given page on to the error listener.
     */
    public final void loadUserTags(Integer page, Boolean isRefresh, int requestType) {
        Integer firstPage = 1;
        if (tagSuggestionLimit > 0) {
            String token = AppPreferences.getInstance().getSessionToken();
            if (token == null || token.length() == 0) {
                requestNewToken(page, isRefresh, requestType);
                return;
            }
            UserTagsRequest tagsRequest = new UserTagsRequest(0);
            // Sends the current searchQuery, so it must run after searchTemplates has rebuilt it,
            // as startSearch does.
            tagsRequest.setSearchText(this.searchQuery);
            tagsRequest.setSubCategoryId(subCategoryId);
            tagsRequest.setPage(firstPage);
            if (AppPreferences.getInstance() != null) {
                tagsRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                tagsRequest.setPage(firstPage);
            }
            String json = GsonProvider.getGson().toJson(tagsRequest, UserTagsRequest.class);
            String url = AppConstants.suggestedExtensionsUrl;
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));
            tagRequestPending = true;
            CachedJsonRequest request = new CachedJsonRequest(url, json, UserTagsResponse.class, headers,
                    new UserTagsSuccessListener(this),
                    new SuggestionErrorListener(this, json, page, isRefresh, requestType, url));
            // Checks and uses hostActivity rather than context, and queues through the application
            // context of that activity.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                request.addParam("api_name", url);
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", json, true)) {
                    request.enableSoftTtl();
                } else {
                    MultiTypeWrapper.getInstance(hostActivity.getApplicationContext()).getRequestQueue().getCache()
                            .invalidate(request.getCacheKey(), false);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
                MultiTypeWrapper.getInstance(hostActivity.getApplicationContext()).addToRequestQueue(request);
                return;
            }
        }
    }

    /**
     * Serializes the selected template and hands its fields to openEditor. The offline flag picks
     * which Gson is used and which json id is sent.
     */
    public final void openSelectedTemplate() {
        PageTemplate template = selectedTemplate;
        if (template != null) {
            // The same comma split as in openTemplateEditor: "2,5" becomes ["2","5"], and null or
            // empty gives an empty list.
            String pagesSequence = template.getPagesSequence();
            ArrayList pageSequence = pagesSequence != null && !pagesSequence.isEmpty()
                    ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
            String multipleImages = selectedTemplate.getMultipleImages();
            String bundleImages = selectedTemplate.getBundleImages();
            // Offline templates are serialized with the default Gson under the PageTemplate type and
            // sent with json id 0. Online ones use the template Gson and their real json id.
            // getIsOffline(), getJsonId() and getIsFree() are unboxed here and must not be null.
            if (selectedTemplate.getIsOffline().intValue() == 1) {
                String json = GsonProvider.getGson().toJson(selectedTemplate, PageTemplate.class);
                String sampleImg = selectedTemplate.getSampleImg();
                float width = selectedTemplate.getWidth();
                float height = selectedTemplate.getHeight();
                int isFree = selectedTemplate.getIsFree();
                String templateName = selectedTemplate.getTemplateName();
                String templateDescription = selectedTemplate.getTemplateDescription();
                openEditor(width, height, 1, 0, isFree, selectedTemplate.getIsPortrait(), json, multipleImages, bundleImages,
                        sampleImg, templateName, templateDescription, selectedTemplate.getCoverImg(),
                        selectedTemplate.getCatalogName(), pageSequence);
                return;
            }
            String json = GsonProvider.getSpecialFloatGson().toJson(selectedTemplate, PageTemplate.class);
            int jsonId = selectedTemplate.getJsonId();
            String sampleImg = selectedTemplate.getSampleImg();
            float width = selectedTemplate.getWidth();
            float height = selectedTemplate.getHeight();
            int isFree = selectedTemplate.getIsFree();
            String templateName = selectedTemplate.getTemplateName();
            String templateDescription = selectedTemplate.getTemplateDescription();
            openEditor(width, height, 0, jsonId, isFree, selectedTemplate.getIsPortrait(), json, multipleImages, bundleImages,
                    sampleImg, templateName, templateDescription, selectedTemplate.getCoverImg(),
                    selectedTemplate.getCatalogName(), pageSequence);
        }
    }

    /**
     * Starts PW_EditActivity directly while the context is alive. The template type is 2 with a
     * non-empty cover image, otherwise 1. isFree is sent as both "is_pro" and "is_free_template".
     * Any throwable is printed.
     */
    public final void openEditor(float width, float height, int isOffline, int jsonId, int isFree, int isPortrait,
            String jsonObj, String multipleImages, String bundleImages, String sampleImg, String templateName,
            String templateDescription, String coverImg, String catalogName, ArrayList pageSequence) {
        try {
            if (AppUtils2.isContextAlive(context)) {
                int templateType;
                if (coverImg != null && !coverImg.isEmpty()) {
                    templateType = 2;
                } else {
                    templateType = 1;
                }
                Intent intent = new Intent(context, PW_EditActivity.class);
                intent.putExtra("is_from", entryPoint);
                intent.putExtra("search_text", fullSearchText);
                intent.putExtra("category_name", catalogName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_pro", isFree);
                intent.putExtra("template_type", templateType);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("bundle_images_obj", bundleImages);
                intent.putExtra("multiple_img_sequence", pageSequence);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("template_description", templateDescription);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", templateType);
                intent.putExtra("cover_img", coverImg);
                // The String cast picks the String overload of putExtra, so the extra is stored
                // with a null value.
                intent.putExtra("folder_link_id", (String) null);
                intent.putExtra("cover_img", coverImg);
                intent.putExtra("catalog_name", catalogName);
                startActivity(intent);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * The order matters here: searchText must be stored before startSearch, because
     * buildSearchQuery reads it. The cursor goes to the end of the new text, for example position
     * 4 for "cats". A null text or an unbound input throws inside the try, and the throwable is
     * printed.
     */
    public final void applySearch(String text) {
        try {
            if (AppUtils2.isContextAlive(this.context)) {
                ImageView clear = this.clearButton;
                if (clear != null) {
                    clear.setVisibility(0);
                }
                hideAiTooltip();
                this.searchInput.setText(text);
                this.searchInput.setSelection(text.length());
                searchText = text;
                startSearch();
                AutoCompleteTextView input = this.searchInput;
                if (input != null) {
                    input.dismissDropDown();
                }
                Context ctx = this.context;
                View inputView = this.searchInput;
                ((InputMethodManager) ctx.getSystemService("input_method"))
                        .hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Does nothing unless the assistant is marked visible. The flag is cleared last, so
     * showAiAssistant can show it again.
     */
    public final void hideAiTooltip() {
        if (isAiAssistantVisible) {
            View view = aiAssistantAnimation;
            if (view != null) {
                view.setVisibility(8);
                aiAssistantAnimation.cancelAnimation();
            }
            View tooltip = aiAssistantTooltip;
            if (tooltip != null) {
                tooltip.setVisibility(8);
            }
            isAiAssistantVisible = false;
        }
    }

    public final void hideErrorView() {
        View error = this.errorView;
        if (error != null && errorProgressBar != null) {
            error.setVisibility(8);
            errorProgressBar.setVisibility(8);
        }
    }

    public final void hideTemplateErrorView() {
        View view = templateErrorView;
        if (view != null && templateProgressBar != null) {
            view.setVisibility(8);
            templateProgressBar.setVisibility(8);
        }
    }

    // Removes the placeholder tag (id -11) from the end of the list.
    public final void removeTagPlaceholder() {
        ArrayList list = popularTags;
        try {
            if (list.size() > 0 && list.get(list.size() - 1) != null
                    && ((TagItem) list.get(list.size() - 1)).getId() == -11 && tagAdapter != null) {
                list.remove(list.size() - 1);
                tagAdapter.notifyItemRemoved(list.size());
                return;
            }
            if (list.size() > 1 && list.get(list.size() - 2) != null
                    && ((TagItem) list.get(list.size() - 2)).getId() == -11 && tagAdapter != null) {
                list.remove(list.size() - 2);
                tagAdapter.notifyItemRemoved(list.size() - 1);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    // Removes the placeholder template (json id -11) from the end of the list.
    public final void removeTemplatePlaceholder() {
        ArrayList list = templateList;
        try {
            if (list.size() > 0 && list.get(list.size() - 1) != null
                    && ((PageTemplate) list.get(list.size() - 1)).getJsonId() != null
                    && ((PageTemplate) list.get(list.size() - 1)).getJsonId().intValue() == -11) {
                list.remove(list.size() - 1);
                templateAdapter.notifyItemRemoved(list.size());
                return;
            }
            if (list.size() > 1 && list.get(list.size() - 2) != null
                    && ((PageTemplate) list.get(list.size() - 2)).getJsonId() != null
                    && ((PageTemplate) list.get(list.size() - 2)).getJsonId().intValue() == -11) {
                list.remove(list.size() - 2);
                templateAdapter.notifyItemRemoved(list.size() - 1);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    public final void onScrollPositionChanged(int position) {
        scrolledItemCount = position;
    }

    // Removes the trailing null item used as a loading row.
    public final void removeTagLoadingItem() {
        hideProgress();
        ArrayList list = popularTags;
        if (list.size() > 0 && ListUtils.getFromEnd(1, list) == null && tagAdapter != null) {
            try {
                list.remove(list.size() - 1);
                tagAdapter.notifyItemRemoved(list.size());
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
    }

    // Removes the trailing null item used as a loading row.
    public final void removeTemplateLoadingItem() {
        // Same as the tag version, but it does not check the adapter. Any throwable while removing
        // is printed.
        hideProgress();
        ArrayList list = templateList;
        if (list.size() > 0 && ListUtils.getFromEnd(1, list) == null) {
            try {
                list.remove(list.size() - 1);
                templateAdapter.notifyItemRemoved(list.size());
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Ends both loading indicators: the text indicator becomes GONE (8) and the swipe spinner
     * stops.
     */
    public final void hideProgress() {
        View progress = this.progressIndicator;
        if (progress != null) {
            progress.setVisibility(8);
        }
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The threshold is taken from the assistant config when it has one, and values of zero or
     * below are reset to 3. The assistant shows once count reaches threshold times 10, so 3 gives
     * 30 items, which matches the page size of 10.
     */
    public final void onVisibleItemCountChanged(int count) {
        if (isProUser()) {
            AiAssistantConfig config = AiAssistantConfigManager.getInstance().getConfig();
            if (config != null && config.getPageThreshold() != null) {
                aiAssistantPageThreshold = config.getPageThreshold();
            }
            if (aiAssistantPageThreshold <= 0) {
                aiAssistantPageThreshold = 3;
            }
            if (count >= aiAssistantPageThreshold * 10) {
                showAiAssistant();
            }
        }
    }

    /**
     * Starts a fresh search from page 1. The size is read before clearing, so
     * notifyItemRangeRemoved covers exactly the rows that were dropped.
     */
    public final void startSearch() {
        Integer firstPage = 1;
        ArrayList list = templateList;
        int size = list.size();
        list.clear();
        SearchTemplateAdapter adapter = templateAdapter;
        if (adapter != null) {
            adapter.currentPage = firstPage;
            adapter.notifyItemRangeRemoved(0, size);
        }
        // Clearing lastTagQuery and the tag lists makes buildSearchQuery fall back to searchText
        // alone.
        lastTagQuery = "";
        ArrayList suggestions = this.tagSuggestions;
        if (suggestions != null) {
            suggestions.clear();
        }
        ArrayList selected = this.selectedTags;
        if (selected != null) {
            selected.clear();
        }
        RecyclerView.Adapter userTags = userTagAdapter;
        if (userTags != null) {
            userTags.notifyDataSetChanged();
        }
        refreshUserTags();
        showUserTagLayout(false);
        // Templates are requested before user tags because searchTemplates rebuilds the
        // searchQuery that loadUserTags sends. Request types 2 and 3 go back to the error
        // listeners.
        searchTemplates(firstPage, Boolean.FALSE, 2);
        loadUserTags(firstPage, Boolean.TRUE, 3);
    }

    /**
     * Hides the assistant when the feature is off. It also skips when the assistant is already
     * visible or a refresh is pending in AppConstants.
     */
    public final void showAiAssistant() {
        if (!isProUser()) {
            hideAiTooltip();
            return;
        }
        if (!isAiAssistantVisible && !AppConstants.refreshRequested) {
            isAiAssistantVisible = true;
            LottieAnimationView view = aiAssistantAnimation;
            if (view != null) {
                view.cancelAnimation();
                aiAssistantAnimation.setVisibility(0);
                // The Lottie view restarts from progress 0.33 each time it appears.
                aiAssistantAnimation.setProgress(0.33F);
            }
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && aiAssistantTooltip != null) {
                // Scales from 0 to full size around the view's centre (type 1 is relative to self,
                // with pivots at 0.5), over 500 ms, and AnimationCallback selector 1 listens for
                // it.
                Animation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                animation.setDuration(500L);
                animation.setAnimationListener(new AnimationCallback(this, 1));
                View animationView = aiAssistantAnimation;
                if (animationView != null) {
                    animationView.setAnimation(animation);
                }
            }
        }
    }

    /**
     * Hides the error view when tags exist. Otherwise it shows the error view and hides its
     * progress bar, but only when both are bound.
     */
    public final void showErrorView() {
        ArrayList list = popularTags;
        if (list != null && list.size() != 0) {
            hideErrorView();
            return;
        }
        View error = this.errorView;
        if (error != null && errorProgressBar != null) {
            error.setVisibility(0);
            errorProgressBar.setVisibility(8);
        }
    }

    /**
     * When showing, the tag list is made INVISIBLE (4) so it keeps its space. If the strip is
     * hidden it slides down, and AnimationCallback selector 0 takes over. If the strip is already
     * visible, the list gets a ViewPostRunnable instead. Hiding sets the layout and the strip to
     * GONE.
     */
    public final void showUserTagLayout(boolean show) {
        if (show) {
            View tagLayout = this.userTagLayout;
            if (tagLayout != null) {
                tagLayout.setVisibility(0);
                View tagsList = this.allTagsRecycler;
                if (tagsList != null) {
                    tagsList.setVisibility(4);
                }
                View strip = this.stripView;
                if (strip != null && strip.getVisibility() != 0) {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        Animation animation = AnimationUtils.loadAnimation(hostActivity, com.planner.journal.R.anim.slide_down);
                        this.stripView.startAnimation(animation);
                        this.stripView.setVisibility(0);
                        animation.setAnimationListener(new AnimationCallback(this, 0));
                        return;
                    }
                } else {
                    View tagsListView = this.allTagsRecycler;
                    if (tagsListView != null) {
                        tagsListView.setVisibility(4);
                        tagsListView.post(new ViewPostRunnable(5, this, tagsListView));
                        return;
                    }
                }
            }
        } else {
            View tagLayout = this.userTagLayout;
            if (tagLayout != null) {
                tagLayout.setVisibility(8);
            }
            View strip = this.stripView;
            if (strip != null) {
                strip.setVisibility(8);
            }
        }
    }

    /**
     * Pushes both lists to the adapter only when the adapter and both lists exist.
     */
    public final void refreshUserTags() {
        UserTagAdapter adapter = userTagAdapter;
        if (adapter != null) {
            ArrayList selected = this.selectedTags;
            if (selected != null) {
                ArrayList suggestions = this.tagSuggestions;
                if (suggestions != null) {
                    adapter.updateTags(suggestions, selected);
                }
            }
        }
    }

    /**
     * With selected tags, the query prefix is lastTagQuery when that is set, otherwise searchText,
     * followed by ", " and the tags. TextUtils.join turns ["cute","pink"] into "cute, pink".
     * fullSearchText always starts from searchText. With no tags, both fields equal searchText.
     */
    public final String buildSearchQuery() {
        ArrayList selected = this.selectedTags;
        if (selected.size() > 0) {
            String joinedTags = TextUtils.join(", ", selected);
            String tagQuery = this.lastTagQuery;
            if (tagQuery != null && !tagQuery.isEmpty()) {
                searchQuery = StringUtils.concat(new StringBuilder(), this.lastTagQuery, ", ", joinedTags);
            } else {
                searchQuery = StringUtils.concat(new StringBuilder(), searchText, ", ", joinedTags);
            }
            fullSearchText = StringUtils.concat(new StringBuilder(), searchText, ", ", joinedTags);
        } else {
            fullSearchText = searchQuery = searchText;
        }
        return searchQuery;
    }

    /**
     * Stores the context for later liveness checks. A non-numeric sub category string throws
     * NumberFormatException here.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        subCategoryId = Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
        // Set to "deeplink" only when the fragment was opened from a deep link whose id is "107".
        entryPoint = DeepLinkManager.getInstance().isFromDeepLink && DeepLinkManager.getInstance().deepLinkId.equals("107")
                ? "deeplink" : "search_tab";
    }

    /**
     * The search icon searches the trimmed text and ignores blank input. The clear button resets
     * the query state, shows popular tags again and hides the results and the scroll-to-top
     * button.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != com.planner.journal.R.id.btn_clear) {
            if (id == com.planner.journal.R.id.search_icon && this.searchInput != null && AppUtils2.isContextAlive(this.context)) {
                String text = this.searchInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    applySearch(text);
                    AutoCompleteTextView input = this.searchInput;
                    if (input != null) {
                        input.dismissDropDown();
                    }
                    Context ctx = this.context;
                    View icon = this.searchIcon;
                    ((InputMethodManager) ctx.getSystemService("input_method"))
                            .hideSoftInputFromWindow(icon.getWindowToken(), 0);
                    return;
                }
            }
        } else {
            TextView input = this.searchInput;
            if (input != null) {
                input.setText("");
            }
            // Called before the state is reset, while the tooltip's visibility is unchanged.
            animateAiTooltip();
            searchQuery = "";
            lastTagQuery = "";
            fullSearchText = "";
            ArrayList selected = this.selectedTags;
            if (selected != null) {
                selected.clear();
            }
            ArrayList suggestions = this.tagSuggestions;
            if (suggestions != null) {
                suggestions.clear();
            }
            View popularLayout = this.popularTagLayout;
            if (popularLayout != null) {
                popularLayout.setVisibility(0);
            }
            View resultLayout = this.searchResultLayout;
            if (resultLayout != null) {
                resultLayout.setVisibility(8);
            }
            ImageView topButton = scrollToTopButton;
            if (topButton != null) {
                topButton.setVisibility(8);
            }
            // Shows the assistant again after a clear only if the user had scrolled and the
            // feature is on. The count is reset first, so a second clear does not show it again.
            if (scrolledItemCount > 0 && isProUser()) {
                scrolledItemCount = 0;
                showAiAssistant();
            }
        }
    }

    /**
     * Only tablets change the column count: 3 in landscape (2) and 2 in portrait (1). The cast
     * relies on onViewCreated having set a StaggeredGridLayoutManager.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isTablet(hostActivity)) {
            int orientation = configuration.orientation;
            if (orientation == 2) {
                RecyclerView view = searchResultRecycler;
                if (view != null && view.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) searchResultRecycler.getLayoutManager()).setSpanCount(3);
                    return;
                }
            } else {
                RecyclerView view = searchResultRecycler;
                if (view != null && orientation == 1 && view.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) searchResultRecycler.getLayoutManager()).setSpanCount(2);
                }
            }
        }
    }

    /**
     * Takes the host activity, the main-thread handler and the pending TagSearchTask (selector 1)
     * once per fragment instance, and records the purchase state for onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hostActivity = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
        pendingRunnable = new TagSearchTask(this, 1);
        lastProState = AppPreferences.getInstance().isPurchased();
    }

    /**
     * Binds every view field from the inflated layout. Pull-to-refresh is turned off, while
     * setRefreshing can still show the spinner through code.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        allTagsRecycler = (RecyclerView) (rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_home_search, group, false))
                .findViewById(com.planner.journal.R.id.listAllUserTag);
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
        errorProgressBar = (ProgressBar) rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        ((TextView) rootView.findViewById(com.planner.journal.R.id.labelError))
                .setText(String.format(getString(com.planner.journal.R.string.err_error_list),
                getString(com.planner.journal.R.string.app_name)));
        templateErrorView = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.errorView_template);
        templateProgressBar = (ProgressBar) rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        searchResultRecycler = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.searchedResultRecycler);
        scrollToTopButton = (ImageView) rootView.findViewById(com.planner.journal.R.id.btnBottomTop);
        aiAssistantAnimation = (LottieAnimationView) rootView.findViewById(com.planner.journal.R.id.aiAssistantLottie);
        aiAssistantTooltip = (TextView) rootView.findViewById(com.planner.journal.R.id.tvAIAssistantTooltip);
        progressIndicator = (TextView) rootView.findViewById(com.planner.journal.R.id.txtProgressIndicator);
        swipeRefresh.setEnabled(false);
        return rootView;
    }

    /**
     * Paired with onDetach, which runs the same cleanup. releaseResources copes with being called
     * twice.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Detaches adapters and listeners and nulls the view fields, so methods that null-check them
     * do nothing once the view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PopularTagAdapter popularAdapter = tagAdapter;
        if (popularAdapter != null) {
            popularAdapter.itemClickListener = null;
            tagAdapter = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        ViewGroup popularLayout = this.popularTagLayout;
        if (popularLayout != null) {
            popularLayout.removeAllViews();
            this.popularTagLayout = null;
        }
        ViewGroup tagsList = this.tagsRecycler;
        if (tagsList != null) {
            tagsList.removeAllViews();
            this.tagsRecycler.setAdapter(null);
            this.tagsRecycler = null;
        }
        View clear = this.clearButton;
        if (clear != null) {
            clear.setOnClickListener(null);
            this.clearButton = null;
        }
        View icon = this.searchIcon;
        if (icon != null) {
            icon.setOnClickListener(null);
            this.searchIcon = null;
        }
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }
        AutoCompleteTextView input = this.searchInput;
        if (input != null) {
            input.setAdapter(null);
            this.searchInput = null;
        }
        ViewGroup error = this.errorView;
        if (error != null) {
            error.removeAllViews();
            this.errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (templateErrorView != null) {
            templateErrorView = null;
        }
        if (templateProgressBar != null) {
            templateProgressBar = null;
        }
        ViewGroup popularLayout1 = this.popularTagLayout;
        if (popularLayout1 != null) {
            popularLayout1.removeAllViews();
            this.popularTagLayout = null;
        }
        ViewGroup resultLayout = this.searchResultLayout;
        if (resultLayout != null) {
            resultLayout.removeAllViews();
            this.searchResultLayout = null;
        }
        if (this.searchInput != null) {
            this.searchInput = null;
        }
        ViewGroup group = searchResultRecycler;
        if (group != null) {
            group.removeAllViews();
            searchResultRecycler.setAdapter(null);
            searchResultRecycler = null;
        }
        if (selectedTemplate != null) {
            selectedTemplate = null;
        }
        if (templateAdapter != null) {
            templateAdapter = null;
        }
        View topButton = scrollToTopButton;
        if (topButton != null) {
            topButton.setOnClickListener(null);
            scrollToTopButton = null;
        }
        View animationView = aiAssistantAnimation;
        if (animationView != null) {
            animationView.setOnClickListener(null);
            aiAssistantAnimation.cancelAnimation();
            aiAssistantAnimation = null;
        }
        View tooltip = aiAssistantTooltip;
        if (tooltip != null) {
            tooltip.setOnClickListener(null);
            aiAssistantTooltip = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Posts TagSearchTask selector 3 first. When more pages exist it requests the given page as a
     * non-refresh. Otherwise it posts selector 4.
     */
    @Override
    public final void onLoadMore(int page, Boolean hasMore) {
        searchResultRecycler.post(new TagSearchTask(this, 3));
        if (hasMore) {
            searchTemplates(page, Boolean.FALSE, 2);
            return;
        }
        searchResultRecycler.post(new TagSearchTask(this, 4));
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance().isPurchased();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * The refresh flag is used once: it is reset, the assistant is hidden, and the sheet tagged
     * "g92" is looked up in the child manager and then the parent manager so its loading can be
     * hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppConstants.refreshRequested) {
            AppConstants.refreshRequested = false;
            hideAiTooltip();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("g92");
            if (!(fragment instanceof AiResultSheet)) {
                fragment = getParentFragmentManager().findFragmentByTag("g92");
            }
            if (fragment instanceof AiResultSheet && fragment.isAdded()) {
                ((AiResultSheet) fragment).hideLoading();
            }
        }
        // A change in purchase state since the last check rebinds every template row and stores
        // the new state.
        if (AppPreferences.getInstance().isPurchased() != lastProState) {
            lastProState = AppPreferences.getInstance().isPurchased();
            RecyclerView.Adapter adapter = templateAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        try {
            AppPreferences.getInstance().isPurchased();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Starts with popular tags showing and results hidden. Each ViewClickHandler gets its own
     * selector from 0 to 4.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppPreferences.getInstance().isPurchased();
        View resultLayout = this.searchResultLayout;
        if (resultLayout != null) {
            resultLayout.setVisibility(8);
        }
        View popularLayout = this.popularTagLayout;
        if (popularLayout != null) {
            popularLayout.setVisibility(0);
        }
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ColorUtils.getColor(this.context, com.planner.journal.R.color.colorStart),
                    ColorUtils.getColor(this.context, com.planner.journal.R.color.colorAccent),
                    ColorUtils.getColor(this.context, com.planner.journal.R.color.colorStart));
            this.swipeRefresh.setOnRefreshListener(new RefreshHandler(this));
        }
        TextView input = this.searchInput;
        if (input != null) {
            input.setOnEditorActionListener(new EditorActionHandler(this, view, 2));
            this.searchInput.addTextChangedListener(new MultiTextWatcher(this, 8));
        }
        View error = this.errorView;
        if (error != null) {
            error.setOnClickListener(new ViewClickHandler(this, 0));
        }
        View templateError = templateErrorView;
        if (templateError != null) {
            templateError.setOnClickListener(new ViewClickHandler(this, 1));
        }
        View topButton = scrollToTopButton;
        if (topButton != null) {
            topButton.setOnClickListener(new ViewClickHandler(this, 2));
        }
        View animationView = aiAssistantAnimation;
        if (animationView != null) {
            animationView.setOnClickListener(new ViewClickHandler(this, 3));
        }
        View tooltip = aiAssistantTooltip;
        if (tooltip != null) {
            tooltip.setOnClickListener(new ViewClickHandler(this, 4));
        }
        View clear = this.clearButton;
        if (clear != null) {
            clear.setOnClickListener(this);
        }
        View icon = this.searchIcon;
        if (icon != null) {
            icon.setOnClickListener(this);
        }
        // fetchWords gets CallbackDispatcher selector 19. The suggestion adapter further down is
        // attached only if searchSuggestions already holds words when this method reaches that
        // step.
        ArrayList suggestions = searchSuggestions;
        if (suggestions != null) {
            suggestions.clear();
            if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
                ActionRouter.getInstance().fetchWords(hostActivity, new CallbackDispatcher(this, 19));
            }
            searchSuggestions.size();
        }
        if (this.tagsRecycler != null) {
            ArrayList tags = popularTags;
            tags.clear();
            FlexboxLayoutManager flexboxManager = new FlexboxLayoutManager(this.context);
            // Direction 0 lays tags out in rows and wrap 1 lets them run onto new lines.
            flexboxManager.setFlexDirection(0);
            flexboxManager.setFlexWrap(1);
            this.tagsRecycler.setLayoutManager(flexboxManager);
            PopularTagAdapter popularAdapter = new PopularTagAdapter(tags);
            tagAdapter = popularAdapter;
            popularAdapter.itemClickListener = new ItemClickHandler(this, 1);
            popularAdapter.stateCallback = new ShowHideCallback(this, 1);
            RecyclerView tagsList = this.tagsRecycler;
            if (tagsList != null) {
                tagsList.setAdapter(popularAdapter);
            }
        }
        Looper mainLooper = Looper.getMainLooper();
        // TagSearchTask selector 0 runs on the main thread 500 ms after the view is created.
        new Handler(mainLooper).postDelayed(new TagSearchTask(this, 0), 500L);
        // Tablets get 3 columns in landscape and 2 in portrait, and phones get 1. The second
        // argument, 1, is vertical orientation. onConfigurationChanged relies on this manager
        // type.
        if (AppUtils2.isTablet(hostActivity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == 2) {
                StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(3, 1);
                RecyclerView resultList = searchResultRecycler;
                if (resultList != null) {
                    resultList.setLayoutManager(gridManager);
                }
            } else if (orientation == 1 && searchResultRecycler != null) {
                StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(2, 1);
                searchResultRecycler.setLayoutManager(gridManager);
            }
        } else {
            StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(1, 1);
            RecyclerView resultList = searchResultRecycler;
            if (resultList != null) {
                resultList.setLayoutManager(gridManager);
            }
        }
        ArrayList templates = templateList;
        templates.size();
        FragmentActivity activity = getActivity();
        RecyclerView resultList = searchResultRecycler;
        Context ctx = this.context;
        ImageLoader imageLoader = new ImageLoader(ctx);
        SearchTemplateAdapter adapter = templateAdapter = new SearchTemplateAdapter(activity, resultList, imageLoader, templates);
        RecyclerView resultList1 = searchResultRecycler;
        if (resultList1 != null) {
            resultList1.setAdapter(adapter);
        }
        FragmentActivity host = hostActivity;
        // An edit host gets the empty-list retry listener. Any other host gets the item action
        // listener.
        if (!(host instanceof PW_YourPlannerEditActivity)) {
            templateAdapter.itemActionListener = new ActionDispatcher(this, 5);
        } else {
            templateAdapter.emptyRetryListener = new RefreshHandler(this);
        }
        SearchTemplateAdapter adapter1 = templateAdapter;
        adapter1.stateListener = new ShowHideCallback(this, 0);
        // The adapter calls onLoadMore on this fragment for each further page.
        adapter1.loadMoreListener = this;
        // The user tag strip is set up only when suggestions are turned on and the host and the
        // tag list exist. It uses a horizontal, non-reversed linear layout that starts at position
        // 0.
        if (tagSuggestionLimit > 0 && AppUtils2.isContextAlive(host) && isAdded() && this.allTagsRecycler != null) {
            View tagLayout = this.userTagLayout;
            if (tagLayout != null) {
                tagLayout.setVisibility(0);
            }
            ArrayList tagSuggestionList = this.tagSuggestions;
            if (tagSuggestionList != null) {
                tagSuggestionList.clear();
            }
            ArrayList selected = this.selectedTags;
            if (selected != null) {
                selected.clear();
            }
            RecyclerView allTags = this.allTagsRecycler;
            (userTagAdapter = new UserTagAdapter(allTags)).tagClickListener = new ItemCallback(this, 3);
            Context appContext = hostActivity.getApplicationContext();
            LinearLayoutManager linearManager = new LinearLayoutManager(appContext, 0, false);
            RecyclerView allTags1 = this.allTagsRecycler;
            if (allTags1 != null) {
                allTags1.setLayoutManager(linearManager);
                this.allTagsRecycler.setAdapter(userTagAdapter);
                this.allTagsRecycler.smoothScrollToPosition(0);
            }
        }
        if (this.searchInput != null) {
            ArrayList words = searchSuggestions;
            if (words != null && words.size() > 0 && AppUtils2.isContextAlive(this.context)) {
                Context ctx1 = this.context;
                AutoCompleteTextView input1 = this.searchInput;
                ArrayList words1 = searchSuggestions;
                SuggestionAdapter suggestionAdapter = new SuggestionAdapter(ctx1, input1, words1);
                suggestionAdapter.itemClickListener = new ItemClickHandler(this, 0);
                // Suggestions drop down after the first typed character.
                this.searchInput.setThreshold(1);
                this.searchInput.setAdapter(suggestionAdapter);
            }
        }
    }
}
