/*
 * Runs a bottom-sheet search screen. The user types or picks a query, and the fragment fetches
 * search results, user tag suggestions and sub-category items over authenticated, cacheable Volley
 * requests, then opens an editor activity for a tapped template. View fields are bound in
 * onCreateView, wired to listeners and adapters in onViewCreated, and cleared in onDestroyView, so
 * most methods null-check them. Two result lists are shared by reference with their adapters, and
 * each edit is followed by a matching notify call. Calls without a session token are diverted to
 * requestPopularTags, and requestUserTags must run after buildSearchQuery because it sends the
 * searchCategory that method writes.
 */
package unnamed;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.WeakHashMap;

import javax.xml.transform.Result;

/**
 * Implements OnClickListener for the close, clear and search-icon buttons, and OnLoadMoreListener
 * so templateAdapter can ask for further pages through onLoadMore.
 */
public class SearchDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener, OnLoadMoreListener {

    public Context context;
    /**
     * Static, so every instance shares it: requestUserTags sets it to true, and hideLoginProgress
     * and hideRetryProgress set it back to false.
     */
    public static boolean isSearchRequestRunning;
    /**
     * Suggested tags shown by userTagAdapter. Together with selectedTags it is passed to setData,
     * and it is cleared whenever a query is reset or cleared, or the fragment is released.
     */
    public final ArrayList allTags = new ArrayList<>();
    /**
     * Tags chosen from the suggestions. buildSearchQuery joins them with ", " and appends them to
     * the query, so an empty list means only the plain query is searched.
     */
    public final ArrayList selectedTags = new ArrayList<>();
    /**
     * Limit read from remote config in the constructor. Zero or less skips the user tag strip in
     * onViewCreated and makes requestUserTags return at once.
     */
    public final int suggestionLimit;
    public View stripView;
    /**
     * Captured from getActivity() in onCreate, so it is null before onCreate runs. Many aliveness
     * checks and the editor and tablet decisions read it.
     */
    public FragmentActivity hostActivity;
    public RecyclerView tagsRecycler;
    public LinearLayout popularTagLayout;
    public TextView progressIndicator;
    public ImageView clearButton, searchIcon, closeButton;
    public LinearLayout searchResultLayout;
    public AutoCompleteTextView searchInput;
    /**
     * query holds the text last applied through applySearchQuery. searchCategory is the string
     * sent to the server; buildSearchQuery rebuilds it from query or lastSearchedTag plus
     * selectedTags.
     */
    public String query = "", searchCategory = "";
    public RelativeLayout errorView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar errorProgress;
    public RelativeLayout errorViewTemplate;
    public ProgressBar errorProgressTemplate;
    /**
     * When not empty, buildSearchQuery uses it instead of query at the head of searchCategory.
     * resetAndReload and the clear button set it back to empty.
     */
    public String lastSearchedTag = "";
    public RecyclerView searchResultRecycler;
    public TagAdapter tagAdapter;
    public ImageView bottomTopButton;
    public LottieAnimationView aiAssistantLottie;
    public TextView aiTooltip;
    /**
     * Guards showAiTooltip and hideAiTooltip, so each acts only once per show and hide cycle.
     */
    public boolean aiTooltipShown = false;
    public boolean isAiDisabled = false;
    public SearchResultAdapter templateAdapter;
    /**
     * Multiplier for the scroll step that triggers the AI tooltip. onScrolled overwrites it from
     * the cached config and falls back to 3 when the value is zero or less.
     */
    public int aiThreshold = 3;
    public PageDesign selectedTemplate;
    /**
     * Last value passed to onScrollPositionChanged. The clear button shows the AI tooltip only
     * when this is above zero, and then resets it.
     */
    public int scrollPosition = 0;
    public View rootView;
    public LinearLayout userTagLayout;
    /**
     * Main-looper handler created in onCreate together with delayedTask, so that releaseResources
     * can remove that pending task before dropping both.
     */
    public Handler handler;
    public SearchRunnable delayedTask;
    public RecyclerView userTagRecycler;
    public UserTagAdapter userTagAdapter;
    /**
     * View that applyWindowStyle posts its DispatchTask on. When it is null, applyWindowStyle
     * returns without doing anything.
     */
    public FrameLayout anchorLayout;
    public PopupWindow popupWindow;
    /**
     * Compared with the current time in showAiTooltipIfNeeded, which does nothing within 1500 ms
     * of this value.
     */
    public long lastTooltipTime = 0;
    /**
     * Set when a visible tooltip gets its TooltipRunnable posted. After that,
     * showAiTooltipIfNeeded leaves a visible tooltip alone.
     */
    public boolean isTooltipShowing = false;
    /**
     * Tag items shown by tagAdapter, which is built on this same list instance. Code that adds or
     * removes entries must follow with the matching notify call, or the list and the adapter
     * disagree.
     */
    public final ArrayList searchResults = new ArrayList<>();
    /**
     * Template items, shared the same way with templateAdapter. Every removal here is paired with
     * notifyItemRemoved or notifyItemRangeRemoved so the two stay aligned.
     */
    public final ArrayList templateResults = new ArrayList<>();
    /**
     * Autocomplete words. onViewCreated clears this list and asks ActionRouter to fetch words, and
     * it attaches an AutoCompleteAdapter only if the list already holds entries at that point.
     */
    public ArrayList autoCompleteItems = new ArrayList<>();
    /**
     * Parsed from a string resource in onAttach and sent with every search, sub-category and user
     * tag request.
     */
    public int subCategoryId = 0;
    public String sourceScreen;
    /**
     * Plus-mode snapshot taken in onCreate. onResume compares it with the current setting and
     * redraws templateAdapter only when the setting has changed.
     */
    public boolean isProEnabled = false;
    /**
     * releaseResources sets this to null rather than only emptying it, so any later use must check
     * for null.
     */
    public ArrayList pendingTags = new ArrayList<>();
    /**
     * When true, or when the host is PW_YourPlannerEditActivity, template taps go to
     * TemplateTapListener instead of ActionDispatcher.
     */
    public boolean isFromEditor = false;
    /**
     * The query plus the selected tags, as built by buildSearchQuery. Unlike searchCategory it
     * always starts with query, and it reaches the editor as search_text.
     */
    public String combinedQuery = "";
    public String folderLinkId;
    /**
     * Set only by the one-argument constructor. Android recreates fragments through the
     * no-argument constructor, so after a recreation this field is null.
     */
    public EventCallback callback;
    /**
     * Cleared to false by releaseResources.
     */
    public boolean isFetching;

    static {
        // Reads these values so their classes are initialized together with this one.
        ResourceKey defaults = AppDefaults.DEFAULT_KEY;
        int resourceValue = androidx.appcompat.widget.VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
    }

    /**
     * Reads the suggestion limit from the object held by PlannerHost. The double is cast to int,
     * which truncates toward zero: 3.7 gives 3, and 0.9 gives 0, which turns suggestions off. When
     * there is no object, the limit is 2.
     */
    public SearchDialogFragment() {
        CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        suggestionLimit = remoteConfig != null
                ? (int) remoteConfig.getDouble("android_user_intentive_tags_suggestion_limit")
                : 2;
    }

    /**
     * Uses the same limit rule as the no-argument constructor and also keeps the caller's
     * callback.
     */
    public SearchDialogFragment(EventCallback callback) {
        CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        suggestionLimit = remoteConfig != null
                ? (int) remoteConfig.getDouble("android_user_intentive_tags_suggestion_limit")
                : 2;
        this.callback = callback;
    }

    /**
     * Shows the tag error state only when searchResults is empty. Otherwise it hides the error
     * view, so a call made after results have arrived never covers them. In both cases the error
     * progress bar ends up hidden, provided both views are still bound.
     */
    public final void showErrorView() {
        if (searchResults != null && searchResults.size() != 0) {
            hideErrorView();
        } else if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.VISIBLE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the query in the box with the cursor at its end, stores it, reloads from page one
     * through resetAndReload, then closes the dropdown and the keyboard. It returns at once if the
     * context is no longer alive. Any exception on the way is printed and swallowed, and the steps
     * after it are skipped.
     */
    public final void applySearchQuery(String query) {
        try {
            if (!AppUtils2.isContextAlive(context)) return;
            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
            }
            hideAiTooltip();
            searchInput.setText(query);
            searchInput.setSelection(query.length());
            // Stored before resetAndReload, because that call builds the request text from this
            // field through buildSearchQuery.
            this.query = query;
            resetAndReload();
            if (searchInput != null) {
                searchInput.dismissDropDown();
            }
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both progress displays. removeLoadingFromTagSearch and removeLoadingFromTemplateList
     * call it first, so every settled page ends the spinner.
     */
    public final void hideLoadingIndicator() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Removes one entry whose id is -11, checking the last position first and then the one before
     * it, and reports the index to tagAdapter. For a list of 5 with the match last, index 4 is
     * removed and reported. With the match at index 3, that index is removed, the size drops to 4,
     * and size minus 1 reports 3. Nothing is removed without tagAdapter. A failed TagItem cast or
     * any other error is printed and ignored.
     */
    public final void removeLoadingFromSearch() {
        ArrayList s = searchResults;
        try {
            if (s.size() > 0 && s.get(s.size() - 1) != null &&
                    ((TagItem) s.get(s.size() - 1)).getId() == -11 && tagAdapter != null) {
                s.remove(s.size() - 1);
                tagAdapter.notifyItemRemoved(s.size());
            } else if (s.size() > 1 && s.get(s.size() - 2) != null &&
                    ((TagItem) s.get(s.size() - 2)).getId() == -11 && tagAdapter != null) {
                s.remove(s.size() - 2);
                tagAdapter.notifyItemRemoved(s.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Settles the tag list after a page. It first runs both removal methods. Then, only for page 1
     * with searchResults empty and tagAdapter present, it reaches showErrorView. Later pages never
     * change the error state here.
     */
    public static void appendSearchResults(SearchDialogFragment fragment, int reqPage) {
        ArrayList<TagItem> tempList = fragment.searchResults;
        // Runs first and also hides the progress displays. removeLoadingFromSearch then checks the
        // last two positions of whatever is left.
        fragment.removeLoadingFromTagSearch();
        fragment.removeLoadingFromSearch();
        if (reqPage == 1 && (tempList == null || tempList.size() == 0) && fragment.tagAdapter != null) {
            ArrayList<TagItem> tagItemLinkImageResponseArrayList = new ArrayList<>();
            if (tagItemLinkImageResponseArrayList.size() > 0) {
                tempList.addAll(tagItemLinkImageResponseArrayList);
                TagAdapter adapter = fragment.tagAdapter;
                adapter.notifyItemInserted(adapter.items.size());
            } else {
                fragment.showErrorView();
            }
        }
    }

    /**
     * Template counterpart of showErrorView. It shows errorViewTemplate when templateResults is
     * empty and hides it otherwise, but only while both template error views are still bound.
     */
    public static void updateTemplateEmptyState(SearchDialogFragment fragment) {
        if (fragment.templateResults == null || fragment.templateResults.size() == 0) {
            if (fragment.errorViewTemplate != null && fragment.errorProgressTemplate != null) {
                fragment.errorViewTemplate.setVisibility(View.VISIBLE);
                fragment.errorProgressTemplate.setVisibility(View.GONE);
            }
        } else {
            fragment.hideErrorTemplate();
        }
    }

    /**
     * Settles the template list after a page. It removes trailing extra entries, applies the
     * empty-first-page rule, and when isAppend is set it hides the adapter footer and posts
     * SearchRunnable 2.
     */
    public static void appendSearchTemplateResults(SearchDialogFragment fragment, int reqPage, boolean isAppend) {
        ArrayList<PageDesign> tempList = fragment.templateResults;
        fragment.removeLoadingFromTemplateList();
        fragment.removeLoadingFromTemplates();
        // The same rule applies as for tags: only an empty first page shows the error state. Note
        // that this calls updateTemplateEmptyState, which looks at templateResults and errorViewTemplate.
        if (reqPage == 1 && (tempList == null || tempList.size() == 0)) {
            ArrayList<PageDesign> templateItemLinkImageResponseArrayList = new ArrayList<>();
            if (templateItemLinkImageResponseArrayList.size() > 0) {
                tempList.addAll(templateItemLinkImageResponseArrayList);
                SearchResultAdapter adapter = fragment.templateAdapter;
                adapter.notifyItemInserted(adapter.items.size());
            } else {
                updateTemplateEmptyState(fragment);
            }
        }
        // Posting places the task on the main thread's queue, so it runs after this call returns
        // rather than inside it. It is skipped when the adapter or the recycler has already been
        // released.
        if (isAppend && (fragment.templateAdapter != null) && fragment.searchResultRecycler != null) {
            fragment.templateAdapter.footerVisible = false;
            fragment.searchResultRecycler.post(new SearchRunnable(fragment, 2));
        }
    }

    /**
     * Wires up the views bound in onCreateView. It sets listeners first, then the wrapping tag
     * list, the template grid sized for device and orientation, the user tag strip and
     * autocomplete, and finally the expanded bottom sheet. Every view is null-checked, because
     * findViewById in onCreateView returns null for an id the layout lacks.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPreferences.getInstance().isPlusModeEnabled();
        if (searchResultLayout != null) {
            searchResultLayout.setVisibility(View.GONE);
        }
        if (popularTagLayout != null) {
            popularTagLayout.setVisibility(View.VISIBLE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ColorUtils.getColor(context, R.color.colorStart),
                    ColorUtils.getColor(context, R.color.colorAccent),
                    ColorUtils.getColor(context, R.color.colorStart));
            // Pull-to-refresh is routed to TemplateTapListener. onCreateView disables the gesture,
            // so this listener fires only after setEnabled(true).
            swipeRefresh.setOnRefreshListener(new TemplateTapListener(this));
        }
        if (searchInput != null) {
            // The editor action handler also receives the root view. The text watcher is
            // MultiTextWatcher with index 7.
            searchInput.setOnEditorActionListener(new EditorActionHandler(this, view, 1));
            searchInput.addTextChangedListener(new MultiTextWatcher(this, 7));
        }
        if (errorView != null) {
            // Each ButtonClickListener gets its own index, 0 to 4, one per view: error view,
            // template error view, back-to-top button, AI animation and AI tooltip.
            errorView.setOnClickListener(new ButtonClickListener(this, 0));
        }
        if (errorViewTemplate != null) {
            errorViewTemplate.setOnClickListener(new ButtonClickListener(this, 1));
        }
        if (bottomTopButton != null) {
            bottomTopButton.setOnClickListener(new ButtonClickListener(this, 2));
        }
        if (aiAssistantLottie != null) {
          aiAssistantLottie.setOnClickListener(new ButtonClickListener(this, 3));
        }
        if (aiTooltip != null) {
            aiTooltip.setOnClickListener(new ButtonClickListener(this, 4));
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

        if (autoCompleteItems != null) {
            autoCompleteItems.clear();
            if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
                // Words are requested only while the host activity is alive and the fragment is
                // added. The answer arrives through ActionDispatcher2 with index 23.
                ActionRouter.getInstance().fetchWords(hostActivity, new ActionDispatcher2(this, 23));
            }
            autoCompleteItems.size();
        }
        if (tagsRecycler != null) {
            ArrayList<TagItem> itemList = searchResults;
            // The list is cleared before the adapter is built on it, so a new view always starts
            // with an empty tag grid.
            itemList.clear();
            // Row direction with wrapping lays tags out left to right and moves them onto new
            // lines when a row fills, like text.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            tagsRecycler.setLayoutManager(layoutManager);
            tagAdapter = new TagAdapter(itemList);
            tagAdapter.clickListener = new ViewEventListener(this, 1);
            tagAdapter.longClickListener = new ItemLongClickListener(this, 1);
            if (tagsRecycler != null) {
                tagsRecycler.setAdapter(tagAdapter);
            }
        }

        // Posts SearchRunnable 0 half a second later through a new Handler, which is separate from
        // the handler field, so releaseResources does not remove this task.
        new Handler(Looper.getMainLooper()).postDelayed(new SearchRunnable(this, 0), 500L);

        // Tablets get a staggered grid of 3 columns in landscape and 2 in portrait, and other
        // devices get 1 column. onConfigurationChanged later casts the manager back to
        // StaggeredGridLayoutManager to change the span.
        if (AppUtils2.isTablet(hostActivity)) {
            StaggeredGridLayoutManager layoutManager;
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                if (searchResultRecycler != null) {
                    searchResultRecycler.setLayoutManager(layoutManager);
                }
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (searchResultRecycler != null) {
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    searchResultRecycler.setLayoutManager(layoutManager);
                }
            }
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            if (searchResultRecycler != null) {
                searchResultRecycler.setLayoutManager(layoutManager);
            }
        }

        ArrayList<PageDesign> pageResults = templateResults;
        int currentSize = pageResults.size();
        // The adapter is built on templateResults itself, so edits made to that list elsewhere
        // appear in the grid once they are notified.
        templateAdapter = new SearchResultAdapter(getActivity(), searchResultRecycler, new ImageLoader(context), pageResults);

        if (searchResultRecycler != null) {
            searchResultRecycler.setAdapter(templateAdapter);
        }
        // Editor hosts get TemplateTapListener and all other hosts get ActionDispatcher with index
        // 4. The long-click and load-more hooks below are set in both cases.
        if (hostActivity instanceof PW_YourPlannerEditActivity || isFromEditor) {
            templateAdapter.tapListener = new TemplateTapListener(this);
        } else {
            templateAdapter.onItemClickListener = new ActionDispatcher(this, 4);
        }
        templateAdapter.longClickListener = new ItemLongClickListener(this, 0);
        templateAdapter.loadMoreListener = this;

        // The user tag strip is set up only with a positive limit and a live, attached host. Both
        // tag lists are emptied first, so the new adapter starts with nothing.
        if (suggestionLimit <= 0) {
        } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (userTagRecycler != null) {
                if (userTagLayout != null) {
                    userTagLayout.setVisibility(View.VISIBLE);
                }
                if (allTags != null) {
                    allTags.clear();
                }
                if (selectedTags != null) {
                    selectedTags.clear();
                }
                userTagAdapter = new UserTagAdapter(userTagRecycler);
                userTagAdapter.selectionListener = new ItemCallback(this, 2);
                LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                if (userTagRecycler != null) {
                    userTagRecycler.setLayoutManager(layoutManager);
                    userTagRecycler.setAdapter(userTagAdapter);
                    userTagRecycler.smoothScrollToPosition(0);
                }
            }
        }
        if (searchInput != null) {
            // setThreshold(1) makes suggestions appear after the first typed character.
            if (autoCompleteItems != null && autoCompleteItems.size() > 0 && AppUtils2.isContextAlive(context)) {
                AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, searchInput, autoCompleteItems);
                adapter.itemSelectionListener = new ViewEventListener(this, 0);
                searchInput.setThreshold(1);
                searchInput.setAdapter(adapter);
            }
        }

        // From here on only bottom sheet dialogs are handled. The sheet frame is found by its
        // design_bottom_sheet id, configured as expanded, and made hideable.
        if (getDialog() == null || !(getDialog() instanceof BottomSheetDialog)) return;
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
            bottomSheetBehavior.setHideable(true);
        }
    }

    /**
     * Requests one page of search results for the current query. The spinner shows on an explicit
     * refresh, or when page 1 starts with no templates. Without a session token the call goes to
     * requestPopularTags with the same arguments. Otherwise it builds a 10-item CatalogInfo2 body,
     * swaps the popular tags for the results layout, and queues a cached request whose listeners
     * get the page, the body and the flag array. Any error is printed and swallowed.
     */
    public final void requestSearchResults(final Integer requestedPage, final Boolean isRefresh, final int from) {
        try {
            // A one-element array, so this method and SearchCardsSuccessListener share a flag that
            // the listener can change.
            final boolean[] isNewData = {false};
            removeLoadingFromTemplates();
            // && binds tighter than ||, so this reads as isRefresh || (page 1 and templateResults
            // empty). A refresh of page 3 still shows the spinner, but a normal request for page 2
            // does not.
            if (isRefresh || requestedPage == 1 && templateResults.size() == 0) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
            String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                requestPopularTags(requestedPage, isRefresh, from);
                return;
            }
            CatalogInfo2 tagInfo = new CatalogInfo2();
            tagInfo.setSubCategoryId(subCategoryId);
            // Recomputes searchCategory and combinedQuery from query, lastSearchedTag and
            // selectedTags. requestUserTags later sends the searchCategory set here.
            searchCategory = buildSearchQuery();
            tagInfo.setSearchCategory(searchCategory);
            tagInfo.setPage(requestedPage);
            tagInfo.setItemCount(10);
            tagInfo.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            tagInfo.setPlatform(AppConstants.platform);
            tagInfo.setCountryCode(DeviceInfo.getInstance().getCountryCode());
            String json = GsonProvider.getGson().toJson(tagInfo, CatalogInfo2.class);
            if (templateAdapter != null) {
                templateAdapter.loadingMore = false;
            }
            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + sessionToken);
            final String apiUrl = AppConstants.searchCardsUrl;
            if (popularTagLayout != null) {
                popularTagLayout.setVisibility(View.GONE);
            }
            if (searchResultLayout != null) {
                searchResultLayout.setVisibility(View.VISIBLE);
            }
            CachedJsonRequest searchResponseMainErrorMessageCachedJsonRequest = new CachedJsonRequest(apiUrl, json, SearchResponse.class, headerParams, new SearchCardsSuccessListener(this, requestedPage, tagInfo, isNewData), new SearchCardsErrorListener(this, json, requestedPage, isRefresh, from));
            // When the context is gone, the request is built but never queued, so neither listener
            // runs.
            if (AppUtils2.isContextAlive(context)) {
                searchResponseMainErrorMessageCachedJsonRequest.addParam("api_name", apiUrl);
                searchResponseMainErrorMessageCachedJsonRequest.addParam("request_json", json);
                searchResponseMainErrorMessageCachedJsonRequest.setShouldCache(true);
                // With caching on, a soft TTL is enabled. Otherwise Volley's Cache.invalidate with
                // fullExpire false soft-expires any cached entry under this key, so a network
                // refresh follows whatever the cache delivers.
                if (AppPreferences.getInstance().isApiCachingEnabled()) {
                    searchResponseMainErrorMessageCachedJsonRequest.enableSoftTtl();
                } else {
                    MultiTypeWrapper.getInstance(context.getApplicationContext()).getRequestQueue().getCache().invalidate(searchResponseMainErrorMessageCachedJsonRequest.getCacheKey(), false);
                }
                // DefaultRetryPolicy with a retry count of 1 allows one more attempt after the
                // first one times out or fails.
                searchResponseMainErrorMessageCachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
                MultiTypeWrapper.getInstance(context).addRequest(searchResponseMainErrorMessageCachedJsonRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the sub-category endpoint for requestedPage with 10 items and isTemplate set to 1,
     * showing progressIndicator meanwhile. Calls without a token go to requestPopularTags.
     * Otherwise the return value of AppUtils.applyCacheSettings chooses between a soft TTL and
     * invalidation. Replies go to ItemsResponseListener, and failures go to SearchTagErrorListener
     * with the original arguments.
     */
    public final void requestTemplates(final Integer requestedPage, Boolean isRefresh, final int from) {
        // Removes a -11 entry from the tag list before the new page is requested.
        removeLoadingFromSearch();
        if (!isRefresh && requestedPage == 1) {
            int currentItemCount = searchResults.size();
        }
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestPopularTags(requestedPage, isRefresh, from);
            return;
        }
        CatalogInfo2 tagInfo = new CatalogInfo2();
        tagInfo.setPage(requestedPage);
        tagInfo.setItemCount(10);
        int isTemplate = 1;
        tagInfo.setIsTemplate(isTemplate);
        tagInfo.setSubCategoryId(subCategoryId);
        tagInfo.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        String json = GsonProvider.getGson().toJson(tagInfo, CatalogInfo2.class);
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + sessionToken);
        final String apiUrl = AppConstants.searchTagBySubCategoryIdUrl;
        CachedJsonRequest linkImagesCachedJsonRequest = new CachedJsonRequest(apiUrl, json, ItemListResponse.class, headerParams, new ItemsResponseListener(this, requestedPage), new SearchTagErrorListener(this, json, requestedPage, isRefresh, from));
        if (AppUtils2.isContextAlive(context)) {
            linkImagesCachedJsonRequest.addParam("api_name", apiUrl);
            boolean enableCache = AppUtils.applyCacheSettings(linkImagesCachedJsonRequest, "request_json", json, true);
            if (enableCache) {
                linkImagesCachedJsonRequest.enableSoftTtl();
            } else {
                MultiTypeWrapper.getInstance(context).getRequestQueue().getCache().invalidate(linkImagesCachedJsonRequest.getCacheKey(), false);
            }
            linkImagesCachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
            MultiTypeWrapper.getInstance(context).addRequest(linkImagesCachedJsonRequest);
        }
    }

    /**
     * Offline templates are serialized with the plain Gson as PageDesign, online ones with the
     * template Gson as PageDesign, and only online ones carry a json id. A missing pages sequence
     * gives an empty list.
     */
    public final void startEditFromTemplate() {
        // Does nothing without a selected template. The pages sequence is split on commas without
        // trimming, so "3,1,2" becomes ["3","1","2"] and "3, 1" becomes ["3"," 1"]. Offline
        // templates keep jsonId 0.
        if (selectedTemplate != null) {
            String multipleImagesObj = "", bundleImagesObj = "", jsonObj = "";
            String sampleImg = "", templateName = "", templateDescription = "";
            float sampleWidth = 0.0f, sampleHeight = 0.0f;
            int isFreeTemplate = 0, isPortraitTemplate = 0, isOfflineTemplate = 0;
            int jsonId = 0;
            String multiImagesSequence = selectedTemplate.getPagesSequence();
            ArrayList<String> imagesSequence = null;
            if (multiImagesSequence != null && !multiImagesSequence.isEmpty()) {
                imagesSequence = new ArrayList(Arrays.asList(multiImagesSequence.split(",")));
            } else {
                imagesSequence = new ArrayList<>();
            }
            multipleImagesObj = selectedTemplate.getMultipleImages();
            bundleImagesObj = selectedTemplate.getBundleImages();
            if (selectedTemplate.getIsOffline() == 1) {
                isOfflineTemplate = 1;
                jsonObj = GsonProvider.getGson().toJson(selectedTemplate, PageDesign.class);
            } else {
                isOfflineTemplate = 0;
                jsonObj = GsonProvider.getSpecialFloatGson().toJson(selectedTemplate, PageDesign.class);
                jsonId = selectedTemplate.getJsonId();
            }
            sampleImg = selectedTemplate.getSampleImg();
            sampleWidth = selectedTemplate.getWidth();
            sampleHeight = selectedTemplate.getHeight();
            isFreeTemplate = selectedTemplate.getIsFree();
            templateName = selectedTemplate.getTemplateName();
            templateDescription = selectedTemplate.getTemplateDescription();
            isPortraitTemplate = selectedTemplate.getIsPortrait();

            // Every value is read into locals first. startEditActivity only assembles the intent
            // and starts PW_EditActivity.
            startEditActivity(sampleWidth, sampleHeight, isOfflineTemplate, jsonId, isFreeTemplate,
                    isPortraitTemplate, jsonObj, multipleImagesObj, bundleImagesObj, sampleImg,
                    templateName, templateDescription, selectedTemplate.getCoverImg(), selectedTemplate.getCatalogName(), imagesSequence);
        }
    }

    /**
     * Starts PW_EditActivity with the template data as extras, plus the source screen,
     * combinedQuery as search_text, and folderLinkId. template_type and journal_type carry the
     * same value: 2 when coverImg is non-empty, and 1 otherwise, including when it is null.
     * Nothing starts once the context is no longer alive, and any exception is printed and
     * ignored.
     */
    public final void startEditActivity(float sampleWidth, float sampleHeight, int isOfflineTemplate, int jsonId,
                                   int isFreeTemplate, int isPortraitTemplate, String jsonObj,
                                   String multipleImagesObj, String bundleImagesObj,
                                   String sampleImg, String templateName, String templateDescription,
                                   String coverImg, String catalogName, ArrayList imagesSequence) {
        try {
            if (!AppUtils2.isContextAlive(context)) return;
            Intent intent = null;
            int templateType = coverImg != null && !coverImg.isEmpty() ? 2 : 1;

            intent = new Intent(context, PW_EditActivity.class);
            intent.putExtra("is_from", sourceScreen);
            intent.putExtra("search_text", combinedQuery);
            intent.putExtra("category_name", catalogName);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_pro", isFreeTemplate);
            intent.putExtra("template_type", templateType);
            intent.putExtra("json_obj", jsonObj);
            intent.putExtra("multiple_images_obj", multipleImagesObj);
            intent.putExtra("bundle_images_obj", bundleImagesObj);
            intent.putExtra("multiple_img_sequence", imagesSequence);
            intent.putExtra("is_offline", isOfflineTemplate);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("sample_img", sampleImg);
            intent.putExtra("sample_width", sampleWidth);
            intent.putExtra("sample_height", sampleHeight);
            intent.putExtra("is_free_template", isFreeTemplate);
            intent.putExtra("template_description", templateDescription);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_portrait", isPortraitTemplate);
            intent.putExtra("journal_type", templateType);
            intent.putExtra("cover_img", coverImg);
            intent.putExtra("folder_link_id", folderLinkId);
            intent.putExtra("cover_img", coverImg);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * releaseResources runs here and again in onDestroy. Each of its steps either checks for null
     * or clears, so running it twice leaves the same state.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Hides both the template error view and its progress bar, but only when both are still bound.
     */
    public final void hideErrorTemplate() {
        if (errorViewTemplate != null && errorProgressTemplate != null) {
            errorViewTemplate.setVisibility(View.GONE);
            errorProgressTemplate.setVisibility(View.GONE);
        }
    }

    public final void hideErrorView() {
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the progress display, then removes the last tag entry when AppUtils3.getFromEnd(1, ...)
     * returns null for the list. The removed index equals the new size: with 4 entries, index 3 is
     * removed and 3 is reported.
     */
    public final void removeLoadingFromTagSearch() {
        hideLoadingIndicator();
        ArrayList<TagItem> moodIndexes = searchResults;
        if (moodIndexes.size() > 0 && AppUtils3.getFromEnd(1, moodIndexes) == null && tagAdapter != null) {
            try {
                moodIndexes.remove(moodIndexes.size() - 1);
                tagAdapter.notifyItemRemoved(moodIndexes.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as removeLoadingFromTagSearch, applied to templateResults and reported to
     * templateAdapter.
     */
    public final void removeLoadingFromTemplateList() {
        hideLoadingIndicator();
        ArrayList<PageDesign> moodIndexes = templateResults;
        if (moodIndexes.size() > 0 && AppUtils3.getFromEnd(1, moodIndexes) == null) {
            try {
                moodIndexes.remove(moodIndexes.size() - 1);
                templateAdapter.notifyItemRemoved(moodIndexes.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Template version of removeLoadingFromSearch, looking for jsonId -11 at the last position and
     * then the second to last. jsonId is an Integer, so it is null-checked before the comparison,
     * because unboxing a null would throw. With the match at index 3 of 5, index 3 is removed and
     * size minus 1, which is 3, is reported.
     */
    public final void removeLoadingFromTemplates() {
        ArrayList<PageDesign> s = templateResults;
        try {
            if (s.size() > 0 && s.get(s.size() - 1) != null && s.get(s.size() - 1).getJsonId() != null &&
                    s.get(s.size() - 1).getJsonId() == -11) {
                s.remove(s.size() - 1);
                templateAdapter.notifyItemRemoved(s.size());
            } else if (s.size() > 1 && s.get(s.size() - 2) != null && s.get(s.size() - 2).getJsonId() != null &&
                    s.get(s.size() - 2).getJsonId() == -11) {
                s.remove(s.size() - 2);
                templateAdapter.notifyItemRemoved(s.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the tag list, redraws tagAdapter if it exists, then asks requestTemplates for page 1
     * as a refresh.
     */
    public static void resetSearchResults(SearchDialogFragment fragment) {
        fragment.searchResults.clear();
        TagAdapter adapter = fragment.tagAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.requestTemplates(1, Boolean.TRUE, 1);
    }

    /**
     * Opens PW_EditorActivity for selectedTemplate through JournalEditorLauncher. It uses
     * hostActivity, or getActivity() when that is null, and runs only while that activity is alive
     * and the fragment is added.
     */
    public static void openTemplateEditor(SearchDialogFragment fragment) {
        Activity activity = fragment.hostActivity;
        if (activity == null) {
            activity = fragment.getActivity();
        }
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            PageDesign template = fragment.selectedTemplate;
            if (template != null) {
                String pagesSequence = template.getPagesSequence();
                ArrayList imagesSequence = pagesSequence != null && !pagesSequence.isEmpty()
                        ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
                String catalogName;
                if (fragment.selectedTemplate.getCatalogName() != null && !fragment.selectedTemplate.getCatalogName().isEmpty()) {
                    catalogName = fragment.selectedTemplate.getCatalogName();
                } else {
                    // Without a catalog name the current query is used, and an empty query gives
                    // null. For example, an empty catalog name with the query "cats" sends "cats".
                    String query = fragment.query;
                    catalogName = query != null && !query.isEmpty() ? fragment.query : null;
                }
                String coverImg = fragment.selectedTemplate.getCoverImg();
                int defaultIsPro = 1;
                int journalType;
                if (coverImg != null && !fragment.selectedTemplate.getCoverImg().isEmpty()) {
                    journalType = 2;
                } else {
                    journalType = 1;
                }
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", fragment.sourceScreen);
                intent.putExtra("template_name", fragment.selectedTemplate.getTemplateName());
                // A null isFree sends is_pro as 1 and a null jsonId sends 0, so no null Integer is
                // unboxed.
                intent.putExtra("is_pro", fragment.selectedTemplate.getIsFree() != null ? fragment.selectedTemplate.getIsFree().intValue() : defaultIsPro);
                intent.putExtra("template_type", journalType);
                intent.putExtra("category_name", catalogName);
                intent.putExtra("json_id", fragment.selectedTemplate.getJsonId() != null ? fragment.selectedTemplate.getJsonId().intValue() : 0);
                intent.putExtra("multiple_images_obj", fragment.selectedTemplate.getMultipleImages());
                intent.putExtra("multiple_img_sequence", imagesSequence);
                intent.putExtra("template_description", fragment.selectedTemplate.getTemplateDescription());
                intent.putExtra("template_name", fragment.selectedTemplate.getTemplateName());
                intent.putExtra("journal_type", journalType);
                intent.putExtra("cover_img", fragment.selectedTemplate.getCoverImg());
                // The shared view for the transition falls back to the root content view.
                View transitionView = fragment.searchResultRecycler;
                // Tries searchResultRecycler, then rootView, then getView(), then the activity's
                // content view, so a view is still passed after onDestroyView has cleared the
                // recycler.
                if (transitionView == null) {
                    transitionView = fragment.rootView;
                    if (transitionView == null) {
                        if (fragment.getView() != null) {
                            transitionView = fragment.getView();
                        } else {
                            transitionView = activity.findViewById(R.id.content);
                        }
                    }
                }
                new JournalEditorLauncher().launch(activity, intent, transitionView);
            }
        }
    }

    /**
     * Starts a fresh search. The template count is read before clearing so that
     * notifyItemRangeRemoved covers the right range: with 12 items, positions 0 to 11 are
     * reported. Paging restarts at 1, the tag suggestions are emptied, and the strip is hidden.
     * requestSearchResults must come before requestUserTags, because it refreshes the
     * searchCategory that requestUserTags sends.
     */
    public final void resetAndReload() {
        int currentItemCount = templateResults.size();
        templateResults.clear();
        if (templateAdapter != null) {
            templateAdapter.nextPage = (1);
            templateAdapter.notifyItemRangeRemoved(0, currentItemCount);
        }
        lastSearchedTag = "";
        if (allTags != null) {
            allTags.clear();
        }
        if (selectedTags != null) {
            selectedTags.clear();
        }
        if (userTagAdapter != null) {
            userTagAdapter.notifyDataSetChanged();
        }
        updateUserTagAdapter();
        setLayoutVisible(false);
        requestSearchResults(1, false, 2);
        requestUserTags(1, true, 3);
    }

    /**
     * Requests user tag suggestions for searchCategory. It returns early when suggestionLimit is
     * zero or less, and without a session token it goes to requestPopularTags. The static running
     * flag is set before queueing. The request is queued only while the host activity is alive and
     * the fragment is added, with replies to UserTagsSuccessListener and failures to
     * SuggestionErrorListener2.
     */
    public final void requestUserTags(final Integer requestedPage, Boolean isRefresh, final int from) {
        if (suggestionLimit <= 0) {
            return;
        }
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestPopularTags(requestedPage, isRefresh, from);
            return;
        }
        SearchFilterRequest userTagRequest = new SearchFilterRequest(0);
        userTagRequest.setSearch(searchCategory);
        userTagRequest.setSubCategoryId(subCategoryId);
        // The last assignment wins: the caching preference as 1 or 0, or 1 when
        // AppPreferences.getInstance() returns null.
        userTagRequest.setIsCacheEnable(1);
        if (AppPreferences.getInstance() != null) {
            userTagRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            userTagRequest.setIsCacheEnable(1);
        }
        String json = GsonProvider.getGson().toJson(userTagRequest, SearchFilterRequest.class);
        final String apiUrl = AppConstants.suggestedExtensionsUrl;
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + sessionToken);
        isSearchRequestRunning = true;
        CachedJsonRequest userTagsCachedJsonRequest = new CachedJsonRequest(apiUrl, json, ListResponse.class, headerParams, new UserTagsSuccessListener(this), new SuggestionErrorListener2(this, json, requestedPage, isRefresh, from, apiUrl));
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            userTagsCachedJsonRequest.addParam("api_name", apiUrl);
            boolean enableCache = AppUtils.applyCacheSettings(userTagsCachedJsonRequest, "request_json", json, true);
            if (enableCache) {
                userTagsCachedJsonRequest.enableSoftTtl();
            } else {
                MultiTypeWrapper.getInstance(hostActivity.getApplicationContext())
                        .getRequestQueue().getCache().invalidate(userTagsCachedJsonRequest.getCacheKey(), false);
            }
            userTagsCachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
            MultiTypeWrapper.getInstance(hostActivity.getApplicationContext()).addRequest(userTagsCachedJsonRequest);
        }
    }

    /**
     * Sends "{}" to AppConstants.doLoginForGuestUrl with no headers and no caching. The success
     * listener receives from, reqPage and isRefresh, and the error listener receives from and
     * reqPage, so the original call's arguments travel with the reply. Nothing is queued once the
     * context is gone or the fragment is detached.
     */
    public final void requestPopularTags(final int reqPage, final Boolean isRefresh, final int from) {
        final String url = AppConstants.doLoginForGuestUrl;
        final String json = "{}";
        CachedJsonRequest tagInfoCachedJsonRequest = new CachedJsonRequest(url, json, DefaultResponse.class, null, new PopularTagsSuccessListener(this, from, reqPage, isRefresh), new GuestLoginErrorListener5(this, from, reqPage));
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
        } else {
            tagInfoCachedJsonRequest.setShouldCache(false);
            tagInfoCachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
            MultiTypeWrapper.getInstance(context).addRequest(tagInfoCachedJsonRequest);
        }
    }

    /**
     * true shows the tag layout with its list kept INVISIBLE. If stripView exists but is not yet
     * visible, it slides down and reports to SlideAnimationListener 0. If stripView is missing or
     * already visible, UiTask 4 is posted with the list instead. false hides both the layout and
     * the strip.
     */
    public final void setLayoutVisible(boolean isVisible) {
        if (isVisible) {
            if (userTagLayout != null) {
                userTagLayout.setVisibility(View.VISIBLE);
                if (userTagRecycler != null) {
                    userTagRecycler.setVisibility(View.INVISIBLE);
                }
                if ((stripView != null) && (stripView.getVisibility() != View.VISIBLE)) {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        Animation slideDown = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_down);
                        stripView.startAnimation(slideDown);
                        stripView.setVisibility(View.VISIBLE);
                        slideDown.setAnimationListener(new SlideAnimationListener(this, 0));
                    }
                } else {
                    if (userTagRecycler != null) {
                        userTagRecycler.setVisibility(View.INVISIBLE);
                        userTagRecycler.post(new UiTask(4, this, userTagRecycler));
                    }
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
     * Hands both tag lists to the adapter, but only when the adapter and both lists exist.
     */
    public final void updateUserTagAdapter() {
        if (userTagAdapter != null && selectedTags != null && allTags != null) {
            userTagAdapter.setData(allTags, selectedTags);
        }
    }

    /**
     * With query "cat" and selected tags a and b, searchCategory and combinedQuery both become
     * "cat, a, b". If lastSearchedTag is "dog", searchCategory becomes "dog, a, b" while
     * combinedQuery stays "cat, a, b". With no selected tags, both equal query.
     */
    public final String buildSearchQuery() {
        ArrayList<String> list = selectedTags;
        if (list.size() > 0) {
            String merged = TextUtils.join(", ", list);
            if (lastSearchedTag != null && !lastSearchedTag.isEmpty()) {
                searchCategory = (new StringBuilder().append(lastSearchedTag).append(", ").append(merged)).toString();
            } else {
                searchCategory = (new StringBuilder().append(query).append(", ").append(merged)).toString();
            }
            combinedQuery = (new StringBuilder().append(query).append(", ").append(merged)).toString();
        } else {
            combinedQuery = query;
            searchCategory = query;
        }
        return searchCategory;
    }

    /**
     * Keeps the context for later calls and parses subCategoryId from a string resource. A
     * resource that is not a decimal integer makes parseInt throw NumberFormatException here.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        subCategoryId = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    /**
     * Tells the close, clear and search-icon buttons apart by view id.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnClose) {
            try {
                if (isAdded()) {
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                    // throws after the state has been saved.
                    dismissAllowingStateLoss();
                    onDestroy();
                    if (hostActivity instanceof PW_BusinessCardMainActivity) {
                        // On PW_BusinessCardMainActivity, the first close calls
                        // onSearchAction("close_search"), but only while is_search_first_time_open
                        // is false and the editor unlock screen has not been shown. It then stores
                        // the flag as true with apply, so this branch runs at most once for the
                        // stored preferences.
                        boolean isFirstTimeSearchDialogOpen = AppPreferences.getInstance().preferences.getBoolean("is_search_first_time_open", false);
                        if (!isFirstTimeSearchDialogOpen && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()) {
                            ((PW_BusinessCardMainActivity) hostActivity).onSearchAction("close_search");
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_search_first_time_open", true);
                            ((SharedPreferences.Editor) preferences.editor).apply();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_clear) {
            if (searchInput != null) {
                searchInput.setText("");
            }
            // Clearing empties the box, all query-derived strings and both tag lists, then returns
            // to the popular tags view.
            showAiTooltipIfNeeded();
            searchCategory = "";
            lastSearchedTag = "";
            combinedQuery = "";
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
            if (bottomTopButton != null) {
                bottomTopButton.setVisibility(View.GONE);
            }
            // The AI tooltip appears here only when the list had been scrolled and isProUser
            // holds. scrollPosition is reset, so the next clear needs a new scroll.
            if (scrollPosition > 0 && isProUser()) {
                scrollPosition = 0;
                showAiTooltip();
            }
        } else if (id == R.id.search_icon) {
            // The search icon applies the trimmed text. Blank input such as "   " trims to empty
            // and is ignored.
            if (searchInput != null && AppUtils2.isContextAlive(context)) {
                String typedText = searchInput.getText().toString().trim();
                if (!typedText.isEmpty()) {
                    applySearchQuery(typedText);
                    if (searchInput != null) {
                        searchInput.dismissDropDown();
                    }
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchIcon.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Checks the message, context, attachment, anchor view, dialog and window, then posts
     * DispatchTask with index 9, the window and the message on anchorLayout, so the work runs on
     * the main thread after this call. Any exception is printed.
     */
    public static void applyWindowStyle(SearchDialogFragment fragment, final String aiOpenType) {
        try {
            if (aiOpenType == null || aiOpenType.isEmpty() || !AppUtils2.isContextAlive(fragment.context) || !fragment.isAdded() || fragment.anchorLayout == null)
                return;
            Dialog dialog = fragment.getDialog();
            if (dialog == null) return;
            Window window = dialog.getWindow();
            if (window == null) return;
            fragment.anchorLayout.post(new DispatchTask(fragment, window, aiOpenType, 9, false));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while aiTooltipShown is true. It hides and stops the animation view, hides the
     * tooltip, then clears the flag so showAiTooltip can run again.
     */
    public final void hideAiTooltip() {
        if (aiTooltipShown) {
            if (aiAssistantLottie != null) {
                aiAssistantLottie.setVisibility(View.GONE);
                aiAssistantLottie.cancelAnimation();
            }
            if (aiTooltip != null) {
                aiTooltip.setVisibility(View.GONE);
            }
            aiTooltipShown = false;
        }
    }

    @Override
    public final void onLoadMore(int requestType, Boolean isRefresh) {
        searchResultRecycler.post(new SearchRunnable(this, 3));
        if (isRefresh) {
            requestSearchResults(requestType, false, 2);
        } else {
            searchResultRecycler.post(new SearchRunnable(this, 4));
        }
    }

    /**
     * Clears list state and cancels the pending delayed task. pendingTags is set to null rather
     * than emptied, while searchResults and both tag lists are only emptied.
     */
    public final void releaseResources() {
        if (pendingTags != null) {
            pendingTags.clear();
            pendingTags = null;
        }
        if (searchResults != null) {
            searchResults.clear();
        }
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
        isFetching = false;

        if (allTags != null) {
            allTags.clear();
        }
        if (selectedTags != null) {
            selectedTags.clear();
        }
    }

    /**
     * True only when the remote AI assistant switch is on and the cached config exists with an
     * enabled state of exactly 1. A null config or a null state gives false. Because it is static,
     * it reads no fragment state.
     */
    public static boolean isProUser() {
        if (!RemoteConfigManager.getInstance().isAiAssistantEnabled()) return false;
        AiSearchConfig config = CacheHelper.getCompositionCache().getMapCache();
        return config != null && config.getEnabledState() != null && config.getEnabledState() == 1;
    }

    /**
     * Shows the AI animation at progress 0.33, or hides everything when isProUser fails or AI is
     * disabled. The flag is set before the view checks, so a second call returns early even if the
     * views were missing. Nothing is shown while AppConstants.refreshRequested is set. The zoom
     * scales from 0 to 1 around the view's centre over 500 ms and reports to
     * SlideAnimationListener 1.
     */
    public final void showAiTooltip() {
        if (!isProUser() || isAiDisabled) {
            hideAiTooltip();
            return;
        }
        if (aiTooltipShown || AppConstants.refreshRequested) return;

        aiTooltipShown = true;
        if (aiAssistantLottie != null) {
            aiAssistantLottie.cancelAnimation();
            aiAssistantLottie.setVisibility(View.VISIBLE);
            aiAssistantLottie.setProgress(0.33f);
        }
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded() || aiTooltip == null) return;
        Animation zoomIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(500);
        zoomIn.setAnimationListener(new SlideAnimationListener(this, 1));
        if (aiAssistantLottie != null) {
            aiAssistantLottie.setAnimation(zoomIn);
        }
    }

    public final void onScrollPositionChanged(int p) {
        scrollPosition = p;
    }

    /**
     * Does nothing within 1500 ms of lastTooltipTime. Otherwise, a visible tooltip not yet marked
     * as showing gets marked and has TooltipRunnable 0 posted. When no tooltip is visible, a
     * visible but idle animation view is played.
     */
    public final void showAiTooltipIfNeeded() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastTooltipTime < 1500) {
        } else {
            // aiTooltip is null-checked here, because onDestroyView clears it. A visible tooltip
            // that is already showing is left alone.
            if (aiTooltip != null && aiTooltip.getVisibility() == View.VISIBLE && isTooltipShowing) {
            } else if (aiTooltip != null && aiTooltip.getVisibility() == View.VISIBLE) {
                isTooltipShowing = true;
                aiTooltip.post(new TooltipRunnable(this, 0));
            } else if (aiAssistantLottie != null && aiAssistantLottie.getVisibility() == View.VISIBLE && !aiAssistantLottie.isAnimating()) {
                aiAssistantLottie.playAnimation();
            }
        }
    }

    /**
     * Shows the AI tooltip once a scroll step dy reaches aiThreshold times 10. With threshold 3,
     * dy 29 returns and dy 30 shows the tooltip. Callers for whom isProUser is false return at
     * once.
     */
    public final void onScrolled(int dy) {
        if (!isProUser()) return;
        AiSearchConfig config = CacheHelper.getCompositionCache().getMapCache();
        if (config != null && config.getThreshold() != null) {
            aiThreshold = config.getThreshold();
        }
        if (aiThreshold <= 0) {
            aiThreshold = 3;
        }
        if (dy < aiThreshold * 10) return;
        showAiTooltip();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance().isPlusModeEnabled();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes the static refreshRequested flag once. It resets the flag, hides the tooltip, and
     * hides the loading views of an added AiResultBottomSheet tagged "g92", found in the child
     * manager or else the parent manager. It then redraws templateAdapter if plus mode has changed
     * since the last snapshot.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppConstants.refreshRequested) {
            AppConstants.refreshRequested = false;
            hideAiTooltip();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("g92");
            if (!(fragment instanceof AiResultBottomSheet)) {
                fragment = getParentFragmentManager().findFragmentByTag("g92");
            }
            if (fragment instanceof AiResultBottomSheet && fragment.isAdded()) {
                ((AiResultBottomSheet) fragment).hideLoadingViews();
            }
        }
        if (AppPreferences.getInstance().isPlusModeEnabled() != isProEnabled) {
            isProEnabled = AppPreferences.getInstance().isPlusModeEnabled();
            if (templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }
        }
        try {
            AppPreferences.getInstance().isPlusModeEnabled();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Drops every view reference and detaches listeners and adapters, so this fragment, which can
     * outlive its view, does not hold the destroyed view tree. Until onCreateView runs again, each
     * field cleared here is null, so any method that touches one must check it first.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (tagAdapter != null) {
            tagAdapter.clickListener = null;
            tagAdapter = null;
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
            // setAdapter(null) detaches the adapter, letting the RecyclerView release it and the
            // views it created.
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
        if (errorViewTemplate != null) {
            errorViewTemplate = null;
        }
        if (errorProgressTemplate != null) {
            errorProgressTemplate = null;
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
        if (searchResultRecycler != null) {
            searchResultRecycler.removeAllViews();
            searchResultRecycler.setAdapter(null);
            searchResultRecycler = null;
        }
        if (selectedTemplate != null) {
            selectedTemplate = null;
        }
        if (templateAdapter != null) {
            templateAdapter = null;
        }
        if (bottomTopButton != null) {
            bottomTopButton.setOnClickListener(null);
            bottomTopButton = null;
        }
        if (aiAssistantLottie != null) {
            aiAssistantLottie.setOnClickListener(null);
            aiAssistantLottie.cancelAnimation();
            aiAssistantLottie = null;
        }
        if (aiTooltip != null) {
            aiTooltip.setOnClickListener(null);
            aiTooltip = null;
        }
    }

    /**
     * Only tablets adjust the grid, to 3 spans in landscape and 2 in portrait. The cast relies on
     * the StaggeredGridLayoutManager set in onViewCreated, and phones keep their single column.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(hostActivity)) {
            StaggeredGridLayoutManager layoutManager;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (searchResultRecycler != null && searchResultRecycler.getLayoutManager() != null) {
                    layoutManager = (StaggeredGridLayoutManager) searchResultRecycler.getLayoutManager();
                    layoutManager.setSpanCount(3);
                }
            } else if (searchResultRecycler != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && searchResultRecycler.getLayoutManager() != null) {
                layoutManager = (StaggeredGridLayoutManager) searchResultRecycler.getLayoutManager();
                layoutManager.setSpanCount(2);
            }
        }
    }

    /**
     * Inflates the layout and binds every view field by id. For a bottom sheet dialog it attaches
     * an insets listener to mainLayout with the related views, but only when the main, tag, result
     * and AI views are all found.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pw_fragment_home_search_bottom_dialog, container, false);
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            View mainLayout = rootView.findViewById(R.id.mainLayout);
            View recyclerViewLayout = rootView.findViewById(R.id.tagsRecyclerView);
            View searchedResultRecycler = rootView.findViewById(R.id.searchedResultRecycler);
            View aiBottomSheet = rootView.findViewById(R.id.aiBottomLayout);
            View anchorLayout = rootView.findViewById(R.id.anchorView);
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            AutoCompleteTextView searchedTag = (AutoCompleteTextView) rootView.findViewById(R.id.searchedTag);
            if (mainLayout != null && recyclerViewLayout != null && searchedResultRecycler != null && aiBottomSheet != null) {
                BottomSheetInsetsListener listener = new BottomSheetInsetsListener(mainLayout, recyclerViewLayout, searchedResultRecycler, anchorLayout, aiBottomSheet, dialog, searchedTag);
                ViewCompatHelper.setOnApplyWindowInsetsListener(mainLayout, listener);
            }
        }
        userTagRecycler = rootView.findViewById(R.id.listAllUserTag);
        userTagLayout = rootView.findViewById(R.id.layUserTag);
        stripView = rootView.findViewById(R.id.stripView);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        tagsRecycler = rootView.findViewById(R.id.tagsRecyclerView);
        popularTagLayout = rootView.findViewById(R.id.layPopularTag);
        searchResultLayout = rootView.findViewById(R.id.laySearchResult);
        searchInput = rootView.findViewById(R.id.searchedTag);
        searchIcon = rootView.findViewById(R.id.search_icon);
        clearButton = rootView.findViewById(R.id.btn_clear);
        errorView = rootView.findViewById(R.id.errorView);
        errorProgress = rootView.findViewById(R.id.errorProgressBar);
        TextView labelError = rootView.findViewById(R.id.labelError);
        // Fills the placeholder in err_error_list with the app name.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        errorViewTemplate = rootView.findViewById(R.id.errorView_template);
        errorProgressTemplate = rootView.findViewById(R.id.errorProgressBar);
        searchResultRecycler = rootView.findViewById(R.id.searchedResultRecycler);
        bottomTopButton = rootView.findViewById(R.id.btnBottomTop);
        aiAssistantLottie = rootView.findViewById(R.id.aiAssistantLottie);
        aiTooltip = rootView.findViewById(R.id.tvAIAssistantTooltip);
        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        closeButton = rootView.findViewById(R.id.btnClose);
        anchorLayout = rootView.findViewById(R.id.anchorView);

        // Turns off the pull-down gesture for the user. The refreshing state is set from code
        // through setRefreshing.
        swipeRefresh.setEnabled(false);
        return rootView;
    }

    /**
     * Sets the sheet style and makes it draggable. It also creates the main-looper handler and
     * delayedTask that releaseResources later cancels, and captures the plus-mode snapshot that
     * onResume compares against.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setDraggable(true);
        hostActivity = getActivity();
        handler = new Handler(Looper.getMainLooper());
        delayedTask = new SearchRunnable(this, 1);
        isProEnabled = AppPreferences.getInstance().isPlusModeEnabled();
    }

    public final void onSheetHidden() {
    }

    /** A failed guest login (for tags) ends the request: it is no longer marked as running. */
    public final void hideLoginProgress() {
        isSearchRequestRunning = false;
    }

    /** A failed guest login (for templates) ends the request: it is no longer marked as running. */
    public final void hideRetryProgress() {
        isSearchRequestRunning = false;
    }

    /** Settles the tag results after a failed page ({@link #appendSearchResults}). */
    public static void updateSearchResults(SearchDialogFragment fragment, int reqPage) {
        appendSearchResults(fragment, reqPage);
    }

    /** Settles the template results after a failed page ({@link #appendSearchTemplateResults}). */
    public static void updateSearchState(SearchDialogFragment fragment, int reqPage, boolean isAppend) {
        appendSearchTemplateResults(fragment, reqPage, isAppend);
    }

    /** Shows an error message over the sheet ({@link #applyWindowStyle}). */
    public static void showError(SearchDialogFragment fragment, String message) {
        applyWindowStyle(fragment, message);
    }

    /**
     * Set on a template tap so further taps are ignored; the delayed task (SearchRunnable 1),
     * posted 500 ms later, clears it.
     */
    public boolean clickHandled;
}
