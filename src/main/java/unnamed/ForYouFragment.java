/*
 * Shows a paged, staggered grid of templates picked from the user's stored "for you" tags, and
 * opens the tapped template in an editor. onCreate reads the arguments, onCreateView binds the
 * views, and onViewCreated picks a column count and builds a TemplateCardAdapter over the items
 * list. showUserTags then reads the comma-separated tags from preferences and calls fetchTemplates
 * for the first one. fetchTemplates sends an authorized Volley request, or sends the guest request
 * in fetchCatalogTags when there is no session token; handleLoadResult, removeLoadingItem and
 * hideLoadingFooter tidy the list once a page arrives. A tap goes through onItemClick, which logs
 * analytics and then opens the editor directly, shows an unlock sheet, or goes through
 * openTemplate and launchEditor.
 */
package unnamed;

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
import com.android.volley.Response;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Receives onLoadMore with a page number and a flag deciding whether the next page is fetched for
 * the current tag.
 */
public class ForYouFragment extends BaseFragment3 implements LoadMoreListener {

    /**
     * The value is a JSON string that handleLoadResult parses as an ImageListResponse; both
     * factories store "{}".
     */
    private static final String ARG_PARAM1 = "bg_image_res";
    private static final String ARG_PARAM2 = "orientation";
    /**
     * Both factories store -123 here; onCreate copies it into catalogId, which every template
     * request sends as its catalog id.
     */
    private static final String ARG_PARAM3 = "catalog_id";
    private static final String ARG_PARAM4 = "catalog_name";
    private static final String ARG_PARAM5 = "template_come_from";
    /**
     * Both factories store 1; only featuredState == 1 turns on the tag strip and tag-based
     * fetching in onViewCreated, resetAndReload and onLoadMore.
     */
    private static final String ARG_PARAM6 = "is_featured";
    private static final String ARG_PARAM_FOLDER_LINK = "folder_link_id";
    public static final int INITIAL_TYPE = 0;

    public String bgImageRes;
    public String catalogName;
    public String catalogTitle;
    public int catalogId;
    /**
     * Compared only against 1; any other value hides the tag strip and stops fetching.
     */
    public int featuredState;

    /**
     * Forwarded as the folder_link_id extra to PW_EditActivity; it stays null when the fragment
     * comes from newInstance, which stores no folder link.
     */
    public String folderLinkId;
    public EventCallback folderCallback;

    public Activity activity;
    public View rootView;

    /**
     * Most recently tapped template, set by onItemClick and read by openEditor, openTemplate and
     * launchEditor; onDestroyView clears it.
     */
    public PageDesign template;
    /**
     * On tablets it forces a single column in onViewCreated and onConfigurationChanged; in
     * launchEditor it also stops paid page templates from opening while billing is off.
     */
    public boolean isWideLayout;

    /**
     * Together with a PW_YourPlannerEditActivity host, it makes onViewCreated install the
     * adapter's pagingHelper instead of its ratioBinder.
     */
    public boolean isReadOnly;

    /**
     * Set to true only by newInstanceWithFolder; it switches the analytics and editor "is_from"
     * value to new_planner or new_page, and anchors the snackbar to the window root view.
     */
    public boolean isNewTemplate;

    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView scrollToTopButton;
    public RelativeLayout errorLayout;
    public ProgressBar errorProgress;

    public PopupWindow popupWindow;
    public View anchorView;
    public boolean isPopupShowing;

    public RecyclerView tagRecyclerView;
    public LinearLayout tagLayout;
    public MultiTypeCardAdapter tagAdapter;
    public MaterialCardView tooltipCard;

    public SearchDialogFragment searchDialog;
    public TemplateCardAdapter templateAdapter;

    /**
     * Rows handed to the template adapter; besides templates it can hold a loading placeholder
     * with jsonId -11 or a trailing null footer, which removeLoadingItem and hideLoadingFooter
     * take out.
     */
    public ArrayList<PageDesign> items = new ArrayList<>();
    public boolean hasAddedItems = false;

    public int subCategoryId = 0;
    /**
     * Created on the main looper in onCreate; onDestroy removes any pending delayedAction from it
     * before dropping both references.
     */
    public Handler handler;
    public PostedAction delayedAction;
    public ArrayList<PageDesign> pendingItems = new ArrayList<>();
    public boolean isShowingAll = false;

    /**
     * Filled from the "for_you_tag" preference by showUserTags, and the same list object is given
     * to tagAdapter.
     */
    public ArrayList<String> tagItems = new ArrayList<>();
    /**
     * With several stored tags this is the first tag; with one tag it is the list's toString form,
     * e.g. ["travel"] gives "[travel]", and stripBrackets later turns that back into "travel".
     */
    public String firstTag;
    /**
     * Tag of the latest page-1 search; onLoadMore reuses it for the following pages, and the
     * analytics and editor code send it as "For You - <tag>" after stripping brackets.
     */
    public String lastSearchTag;
    public String searchKeyword = "";


    /**
     * Counted in tens of list positions: the default 3 means onScrollPositionChanged fires once
     * the last visible position reaches 30.
     */
    public int loadThreshold = 3;
    /**
     * Set when onScrollPositionChanged first calls loadCovers; nothing in this class resets it, so
     * later scrolls past the threshold do nothing here.
     */
    public boolean hasTriggeredLoad = false;

    /**
     * Cast to CoverRatioBinder in onScrollPositionChanged, so whatever is stored here must
     * implement that type or the cast throws.
     */
    public Fragment pendingFragment;
    public boolean isRequesting = false;

    public ForYouFragment() {

    }

    /**
     * Empties the list, tells the adapter, and for featured fragments reloads page 1 for
     * lastSearchTag with the refresh spinner on; otherwise it only hides the tag strip.
     */
    public static void resetAndReload(ForYouFragment fragment) {
        fragment.items.clear();
        fragment.hasAddedItems = false;
        if (fragment.templateAdapter != null) {
            fragment.templateAdapter.notifyDataSetChanged();
        }
        if (fragment.featuredState == 1) {
            fragment.fetchTemplates(1, true, fragment.lastSearchTag);
        } else {
            fragment.setTagLayoutVisible(false);
        }
    }

    /**
     * Closes out a page load: it stops the spinner, drops placeholder rows, and on an empty first
     * page shows the error view. When finishLoading is true it also clears the adapter's
     * isLoadingMore flag and posts a follow-up action.
     */
    public static void handleLoadResult(ForYouFragment fragment, int page, boolean finishLoading) {
        ArrayList<PageDesign> items = fragment.items;
        fragment.hideLoadingFooter();
        fragment.removeLoadingItem();
        // Runs only when the first page left the list empty; later pages skip straight to the
        // finishLoading step.
        if (page == 1 && (items == null || items.size() == 0)) {
            // The default list stays empty; the parsed image list is only read
            ArrayList<PageDesign> defaultItems = new ArrayList<>();
            ImageListResponse imageResponse = GsonProvider.getGson().fromJson(fragment.bgImageRes, ImageListResponse.class);
            if (imageResponse != null && imageResponse.getImageList() != null) {
                imageResponse.getImageList().size();
            }
            if (defaultItems.size() > 0) {
                items.addAll(defaultItems);
                TemplateCardAdapter adapter = fragment.templateAdapter;
                adapter.notifyItemInserted(adapter.dataList.size());
                fragment.hasAddedItems = true;
            } else if (items != null && items.size() != 0) {
                if (fragment.errorLayout != null && fragment.errorProgress != null) {
                    fragment.errorLayout.setVisibility(View.GONE);
                    fragment.errorProgress.setVisibility(View.GONE);
                }
            } else {
                // The error view is shown with its spinner hidden; onViewCreated gave this view a
                // click handler (ViewClickAction code 1).
                if (fragment.errorLayout != null && fragment.errorProgress != null) {
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                    fragment.errorProgress.setVisibility(View.GONE);
                }
            }
        }
        // PostedAction code 2 goes through recyclerView.post, so it runs on a later turn of the UI
        // thread rather than inside this call.
        if (finishLoading) {
            if (fragment.templateAdapter != null) {
                fragment.templateAdapter.isLoadingMore = Boolean.FALSE;
            }
            if (fragment.recyclerView != null) {
                fragment.recyclerView.post(new PostedAction(fragment, 2));
            }
        }
    }


    /**
     * Builds the featured "For You" fragment with fixed arguments. isShowAll is kept only in the
     * field and not in the bundle, so onCreate does not read it back from the arguments.
     */
    public static ForYouFragment newInstance(int orientation, String comeFrom, boolean isShowAll) {
        ForYouFragment fragment = new ForYouFragment();
        fragment.isShowingAll = isShowAll;
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, "{}");
        args.putInt(ARG_PARAM2, orientation);
        args.putInt(ARG_PARAM3, -123);
        args.putString(ARG_PARAM4, "For You");
        args.putString(ARG_PARAM5, comeFrom);
        args.putInt(ARG_PARAM6, 1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same fixed arguments as newInstance plus the folder link; the callback and the isNewTemplate
     * flag go into fields rather than the bundle.
     */
    public static ForYouFragment newInstanceWithFolder(EventCallback folderCallback, int orientation, String comeFrom, String folderLinkId) {
        ForYouFragment fragment = new ForYouFragment();
        fragment.folderCallback = folderCallback;
        fragment.isNewTemplate = true;

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, "{}");
        args.putInt(ARG_PARAM2, orientation);
        args.putInt(ARG_PARAM3, -123);
        args.putString(ARG_PARAM4, "For You");
        args.putString(ARG_PARAM5, comeFrom);
        args.putInt(ARG_PARAM6, 1);

        args.putString(ARG_PARAM_FOLDER_LINK, folderLinkId);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity is copied from the inherited baseActivity after super.onAttach has
        // run.
        activity = baseActivity;
        // The sticker subcategory id comes from a string resource and is sent as subCategoryId in
        // every template request; a non-numeric resource value would throw NumberFormatException
        // here.
        subCategoryId = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets change column count on rotation: wide layout gets 1 column, landscape 3 and
        // portrait 2; phones keep the single column set in onViewCreated. The adapter is then
        // notified so every card is laid out again.
        if (AppUtils2.isTablet(activity)) {
            int orientation = newConfig.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null && isWideLayout) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.setSpanCount(1);
                } else if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.setSpanCount(3);
                }
                templateAdapter.notifyDataSetChanged();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null && isWideLayout) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.setSpanCount(1);
                } else if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.setSpanCount(2);
                }
                templateAdapter.notifyDataSetChanged();
            }
        }
        AppUtils2.logCurrentState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.getInstance().isBillingEnabled();
        if (getArguments() != null) {
            bgImageRes = getArguments().getString(ARG_PARAM1);
            catalogId = getArguments().getInt(ARG_PARAM3);
            catalogName = getArguments().getString(ARG_PARAM4);
            getArguments().getString(ARG_PARAM5);
            featuredState = getArguments().getInt(ARG_PARAM6);
            folderLinkId = getArguments().getString(ARG_PARAM_FOLDER_LINK);
            // catalogTitle starts as the catalog name, which both factories set to "For You", so
            // the "For You" checks in onItemClick and launchEditor match.
            catalogTitle = catalogName;
        }
        handler = new Handler(Looper.getMainLooper());
        // PostedAction code 3 is created once per fragment so onDestroy can remove that exact
        // instance from the handler.
        delayedAction = new PostedAction(this, 3);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pw_for_you_fragment, container, false);

        ViewUtils.bindViews(
                rootView.findViewById(R.id.listAllImgByCat),
                rootView.findViewById(R.id.btnBottomTop),
                rootView.findViewById(R.id.anchorView)
        );

        rootLayout = rootView.findViewById(R.id.rootView);
        recyclerView = rootView.findViewById(R.id.listAllImgByCat);
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        // The pull gesture is off; the layout still serves as a loading indicator through
        // setRefreshing in fetchTemplates and hideLoadingFooter.
        refreshLayout.setEnabled(false);
        scrollToTopButton = rootView.findViewById(R.id.btnBottomTop);
        errorLayout = rootView.findViewById(R.id.errorView);
        anchorView = rootView.findViewById(R.id.anchorView);
        TextView errorText = rootView.findViewById(R.id.labelError);
        errorProgress = rootView.findViewById(R.id.errorProgressBar);
        // The error label is built by formatting the app name into the err_error_list string.
        errorText.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        // Initialize tag components
        tagRecyclerView = rootView.findViewById(R.id.listAllUserTag);
        tooltipCard = rootView.findViewById(R.id.layTooltip);
        tagLayout = rootView.findViewById(R.id.layUserTag);

        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending delayedAction callbacks are removed before the handler is dropped, so that
        // runnable cannot run after the fragment is destroyed.
        if (handler != null && delayedAction != null) {
            handler.removeCallbacks(delayedAction);
            handler = null;
            delayedAction = null;
        }
        if (bgImageRes != null) {
            bgImageRes = null;
        }
        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so views, listeners and the adapter are released
        // here; the later methods null-check most of these fields for callbacks that arrive after
        // this point.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        // Removes the adapter's references back to this fragment (spacingHelper was set to this in
        // onViewCreated) before dropping the adapter.
        if (templateAdapter != null) {
            templateAdapter.ratioBinder = null;
            templateAdapter.spacingHelper = null;
            templateAdapter = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(null);
            scrollToTopButton = null;
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(null);
            errorLayout = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        if (template != null) {
            template = null;
        }

        if (popupWindow != null) {
            popupWindow = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are small dispatcher objects with a code per target: CallbackDispatcher 12 for
        // refresh, ViewClickAction 0 for the scroll-to-top button and 1 for the error view.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ColorUtils.getColor(activity, R.color.colorStart), ColorUtils.getColor(activity, R.color.colorAccent), ColorUtils.getColor(activity, R.color.colorEnd));
            refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 12));
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(new ViewClickAction(this, 0));
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new ViewClickAction(this, 1));
        }
        items.clear();
        // Column choice matches onConfigurationChanged: a wide tablet gets 1 column, a landscape
        // tablet 3, a portrait tablet 2, and a phone 1. A tablet whose orientation is neither
        // landscape nor portrait gets no layout manager here.
        if (AppUtils2.isTablet(activity) && isWideLayout) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else if (AppUtils2.isTablet(activity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter receives the items list and an ImageLoader built on the application context,
        // so image loading does not hold the activity.
        templateAdapter = new TemplateCardAdapter(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), items, isShowingAll);
        recyclerView.setAdapter(templateAdapter);

        // A planner-editing host or read-only mode gets the pagingHelper callback
        // (ActionDispatcher2 code 18); every other host gets a ratioBinder callback instead.
        if (activity instanceof PW_YourPlannerEditActivity || isReadOnly) {
            templateAdapter.pagingHelper = new ActionDispatcher2(this, 18);
        } else  {
            templateAdapter.ratioBinder = new ActionDispatcher(this, 3);
            templateAdapter.ratioBinder = new FragmentVisibilityCallback(this, 2);
        }

        templateAdapter.spacingHelper = this;
        // The list is cleared again after the adapter is attached, and the adapter is notified so
        // it starts with no rows before the tags load.
        items.clear();
        hasAddedItems = false;
        if (templateAdapter != null) {
            templateAdapter.notifyDataSetChanged();
        }

        // Initialize user tags for featured catalogs
        if (featuredState != 1) {
            setTagLayoutVisible(false);

        } else {
            showUserTags();

        }
        // A business-card host activity is handed the tooltip card view.
        if (activity instanceof PW_BusinessCardMainActivity) {
            ((PW_BusinessCardMainActivity) activity).toolTipForYouTagsView(tooltipCard);
        }
        if (tagRecyclerView != null)
            tagRecyclerView.addOnScrollListener(new ScrollStateListener(0));
    }

    /**
     * Rebuilds the tag strip from the "for_you_tag" preference and starts the first search. For
     * "travel,,study" the blank entry is dropped, giving tags [travel, study], firstTag "travel"
     * and a visible strip; for "travel" alone, firstTag becomes "[travel]" and the strip stays
     * hidden because it needs more than one tag.
     */
    public final void showUserTags() {
        ArrayList<String> selectedTags = tagItems;
        int listSize = items.size();
        if (templateAdapter != null) {
            // The adapter's isListItem flag is set to 1 and every current row is reported removed
            // before the new tags are read.
            templateAdapter.isListItem = 1;
            templateAdapter.notifyItemRangeRemoved(0, listSize);
        }
        if (selectedTags != null) {
            selectedTags.clear();
        }
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        // A new tag adapter is built over the same tagItems list each time, so the clear and
        // addAll calls below change what it shows.
        tagAdapter = new MultiTypeCardAdapter(activity, selectedTags, tagRecyclerView, isWideLayout);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity.getApplicationContext(), RecyclerView.HORIZONTAL, false);
        if (tagRecyclerView != null) {
            tagRecyclerView.setLayoutManager(horizontalLayoutManager);
            tagRecyclerView.setAdapter(tagAdapter);
            tagRecyclerView.smoothScrollToPosition(0);
        }
        setTagLayoutVisible(false);

        // An empty or missing preference hides the strip and starts no fetch.
        if (AppPreferences.getInstance().preferences.getString("for_you_tag", "") != null && !AppPreferences.getInstance().preferences.getString("for_you_tag", "").isEmpty()) {
            if (selectedTags != null) {
                selectedTags.clear();
                String tagsValue = AppPreferences.getInstance().preferences.getString("for_you_tag", "");
                String[] tagsArray = tagsValue.split(",");
                ArrayList<String> tagsList = new ArrayList<>(Arrays.asList(tagsArray));
                tagsList.removeAll(Collections.singleton(""));
                // The first tag is used for the initial search
                if (tagsList.size() > 1) {
                    firstTag = tagsList.get(0);
                    selectedTags.addAll(tagsList);
                } else {
                    if (tagsList.size() > 0) {
                        firstTag = tagsList.toString();
                    }
                    selectedTags.addAll(tagsList);
                }
                Objects.toString(selectedTags);
                // Notify adapters that data has changed
                if (tagAdapter != null) {
                    tagAdapter.notifyDataSetChanged();
                }
                if (tagRecyclerView != null) {
                    tagRecyclerView.smoothScrollToPosition(0);
                }
                if (selectedTags.size() > 1) {
                    setTagLayoutVisible(true);
                } else {
                    setTagLayoutVisible(false);
                }

                lastSearchTag = firstTag;
                // Empty entries were dropped above, so only a non-blank stored tag is fetched.
                if (!tagsList.isEmpty()) {
                    fetchTemplates(1, true, lastSearchTag);
                }
            }
        } else {
            setTagLayoutVisible(false);
        }
        if (tagAdapter != null) {
            // The ItemCallback (code 1) is attached in both branches, after the tags are in place.
            tagAdapter.timer = new ItemCallback(this, 1);
        }
    }


    /**
     * tagLayout is null before onCreateView and after teardown, so both branches check it.
     */
    public final void setTagLayoutVisible(boolean visible) {
        if (visible) {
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
     * Removes every square bracket, undoing the list toString form stored in firstTag, e.g.
     * "[travel]" becomes "travel"; callers check for null or empty first.
     */
    public static String stripBrackets(String tagList) {
        return tagList.replace("[", "").replace("]", "");
    }


    /**
     * Requests one page of 10 templates for a tag. Without a session token it sends the guest
     * request instead, and with an empty tag it reloads the tags through showUserTags instead of
     * sending anything.
     */
    public final void fetchTemplates(Integer page, Boolean showProgress, String tag) {
        removeLoadingItem();
        AppPreferences appPreferences = AppPreferences.getInstance();
        String authToken = appPreferences.getSessionToken();
        // A missing token is treated like an empty one, so the check below sends both cases to
        // fetchCatalogTags; the tag is not passed on there.
        if (authToken == null) {
            authToken = "";
        }
        if (authToken.isEmpty() || authToken.length() == 0) {
            fetchCatalogTags(page, showProgress);
            return;
        }

        TemplateRequestBody requestBody = new TemplateRequestBody();
        requestBody.setPage(page);
        requestBody.setCatalogId(catalogId);
        requestBody.setItemCount(10);
        requestBody.setSubCategoryId(subCategoryId);
        // The raw tag is saved as searchKeyword, and the bracket-free form is what the server
        // receives as the search category.
        if (tag != null && !tag.isEmpty()) {
            searchKeyword = tag;
            String cleanedTag = stripBrackets(tag);
            requestBody.setSearchCategory(cleanedTag);
        } else {
            showUserTags();
            return;
        }
        if (AppPreferences.getInstance() != null) {
            // The request carries the cache flag from preferences as 1 or 0.
            requestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            // The user role from the stored onboarding answers is normalized, trimmed and sent as
            // the persistent tag; a parse failure is swallowed, so the request goes out without
            // that tag.
            if (appPreferences.getOnboardingQuestionnaire() != null && !appPreferences.getOnboardingQuestionnaire().isEmpty()) {
                String userProfile = appPreferences.getOnboardingQuestionnaire();
                try {
                    Gson gsonLenient = GsonProvider.getLenientExposedGson();
                    UserQuestionnaireRequest questionnaireRequest = gsonLenient.fromJson(userProfile, UserQuestionnaireRequest.class);
                    if (questionnaireRequest != null && questionnaireRequest.getUserRole() != null) {
                        requestBody.setPersistentTag(FontSearchState.normalizeFontName(questionnaireRequest.getUserRole()).trim());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            requestBody.setIsCacheEnable(1);
        }
        Gson gson = GsonProvider.getGson();
        String requestJson = gson.toJson(requestBody, TemplateRequestBody.class);

        // The spinner turns on when the caller asks for it or on the first page of an empty list;
        // page 2 with showProgress false shows none.
        boolean loadAll = showProgress || (page == 1 && items.size() == 0);
        if (loadAll) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        if (templateAdapter != null) {
            templateAdapter.showEmptyItem = false;
        }
        String apiUrl = AppConstants.templatesFromTagsUrl;

        // The success listener gets the page number; the error listener also gets showProgress and
        // the tag used for this request.
        Response.Listener<ApiResponse4> successListener = new LocalResponseHandler(this, page);
        Response.ErrorListener errorListener = new ImageErrorListener(this, page, showProgress, tag);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        CachedJsonRequest customRequest = new CachedJsonRequest(apiUrl, requestJson, ApiResponse4.class, headers, successListener, errorListener);
        // The request is queued only while the activity is alive and the fragment is added;
        // otherwise nothing is sent.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            customRequest.addParam("api_name", apiUrl);
            // AppUtils.applyCacheSettings decides whether the cached response may be served with a
            // soft TTL.
            if (AppUtils.applyCacheSettings(customRequest, "request_json", requestJson, true)) {
                customRequest.enableSoftTtl();
            } else {
                // Invalidate the cached entry without fully expiring it
                MultiTypeWrapper.getInstance(activity).getRequestQueue().getCache().invalidate(customRequest.getCacheKey(), false);
            }
            // One retry with the same timeout, since the backoff multiplier is 1.0.
            customRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(customRequest);
        }
    }


    /**
     * Sends the guest login request with an empty JSON body and no auth header, bypassing the
     * cache; its listeners receive the page number and the loadAll flag.
     */
    public final void fetchCatalogTags(int page, Boolean loadAll) {
        String endpoint = AppConstants.doLoginForGuestUrl;
        Response.Listener<ApiResponse2> successListener = new CatalogTagsListener(this, page, loadAll);
        Response.ErrorListener errorListener = new CatalogTagsErrorListener(this, page);

        CachedJsonRequest customRequest = new CachedJsonRequest(endpoint, "{}", ApiResponse2.class, null, successListener, errorListener);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            customRequest.setShouldCache(false);
            customRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(customRequest);
        }
    }

    @Override
    public final void onLoadMore(int currentPage, Boolean showNewTagOption) {
        recyclerView.post(new PostedAction(this, 0));
        if (showNewTagOption) {
            if (featuredState == 1) {
                fetchTemplates(currentPage, false, lastSearchTag);
            }
        } else {
            recyclerView.post(new PostedAction(this, 1));
        }
    }

    /**
     * Loads covers once the user has scrolled far enough, gated by the remote AI-assistant flag. A
     * cached threshold replaces the default, and a non-positive one falls back to 3. With
     * threshold 4 the trigger position is 40, and it fires only once, only while tooltips are
     * enabled and a pendingFragment is set.
     */
    public final void onScrollPositionChanged(int lastVisiblePosition) {

        if (!RemoteConfigManager.getInstance().isAiAssistantEnabled()) {
            return;
        }
        AiSearchConfig config = CacheHelper.getCompositionCache().getMapCache();
        if (config != null && config.getThreshold() != null) {
            loadThreshold = config.getThreshold();
        }
        if (loadThreshold <= 0) {
            loadThreshold = 3;
        }

        int multipliedThreshold = loadThreshold * 10;

        if (lastVisiblePosition >= multipliedThreshold) {
            Fragment designFragment = pendingFragment;

            boolean alreadyLoaded = hasTriggeredLoad;
            boolean isDisabled = AppConstants.isTooltipDisabled;
            boolean fragmentNotNull = designFragment != null;

            if (!alreadyLoaded && !isDisabled && fragmentNotNull) {
                hasTriggeredLoad = true;

                CoverRatioBinder adsManager = (CoverRatioBinder) designFragment;
                adsManager.loadCovers();
            }
        }
    }

    /**
     * Both fetchTemplates and handleLoadResult call this first, so a new request or result never
     * finds the previous placeholder still in the list.
     */
    public final void removeLoadingItem() {
        ArrayList<PageDesign> items = this.items;
        try {
            // The loading placeholder row is marked by jsonId -11; it is removed whether it is the
            // last item or the one before it, e.g. a size-5 list with -11 at index 3 drops index 3
            // and notifies position 3 after removal.
            if (items != null && items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() !=null &&
                    items.get(items.size() - 1).getJsonId() == -11) {
                items.remove(items.size() - 1);
                templateAdapter.notifyItemRemoved(items.size());
            } else if (items != null && items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() !=null &&
                    items.get(items.size() - 2).getJsonId() == -11) {
                items.remove(items.size() - 2);
                templateAdapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh spinner, then removes a trailing footer entry when AppUtils3.getFromEnd(1,
     * items) returns null; e.g. [a, b, footer] becomes [a, b] and position 2 is reported removed.
     */
    public final void hideLoadingFooter() {
        ArrayList<PageDesign> items = this.items;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (items != null && items.size() > 0 && AppUtils3.getFromEnd(1, items) == null) {
            try {
                items.remove(items.size() - 1);
                templateAdapter.notifyItemRemoved(items.size());
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }


    /**
     * Logs a template_tap event, then picks one path: the direct editor for premium taps when
     * allowed, an unlock sheet for paid templates while billing is off, and openTemplate
     * otherwise. Every exception is swallowed by the outer catch.
     */
    public final void onItemClick(Object item, boolean isPremium) {
        boolean isNew = isNewTemplate;
        AppUtils2.logCurrentState();
        if (item != null) {
            try {
                // Only PageDesign rows are handled; any other row type returns without logging.
                if (item instanceof PageDesign) {
                    template = (PageDesign) item;
                } else {
                    return;
                }
                Bundle eventBundle = new Bundle();
                // A null or empty cover image makes the template kind 1 (logged as "Pages"), and
                // any cover image makes it 2 ("Planner").
                int templateKind = template.getCoverImg() == null ? 1 : template.getCoverImg().isEmpty() ? 1 : 2;
                if (templateKind == 1) {
                    eventBundle.putString("template_type", "Pages");
                } else {
                    eventBundle.putString("template_type", "Planner");
                }
                if (isNew) {
                    if (templateKind == 2) {
                        eventBundle.putString("is_from", "new_planner");
                    } else {
                        eventBundle.putString("is_from", "new_page");
                    }
                } else {
                    eventBundle.putString("is_from", "templates_tab");
                }
                if (template.getJsonId() != null) {
                    eventBundle.putString("template_id", "" + template.getJsonId());
                }
                if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                    eventBundle.putString("template_name", template.getTemplateName());
                }
                if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                    eventBundle.putString("category_name", template.getCatalogName());
                } else if (catalogTitle != null && !catalogTitle.isEmpty()) {
                    eventBundle.putString("category_name", catalogTitle);
                }
                if (catalogTitle.equals("For You")) {
                    if (lastSearchTag != null && !lastSearchTag.isEmpty()) {
                        String tagValue = lastSearchTag;
                        tagValue = stripBrackets(tagValue);
                        eventBundle.putString("search_text", "For You - " + tagValue);
                    }
                }
                if (template.getIsFree() != null) {
                    // is_pro is the inverse of isFree: isFree 0 gives "1" and any other value
                    // gives "0".
                    eventBundle.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
                }
                // The same bundle goes to both analytics calls under the template_tap name.
                Analytics.getInstance().logEvent(eventBundle, "template_tap");
                Analytics.getInstance().trackEvent(eventBundle, "template_tap");

                // With direct-open enabled, the editor opens unless the template needs an unlock
                // and DelegateHolder has no config. For example, a paid page with billing off and
                // no config falls through to the unlock sheet, while a free page opens at once.
                if (isPremium) {
                    AppPreferences.getInstance();
                    boolean directEditorOpen = AppPreferences.isDirectOpenEditorEnabled();
                    if (directEditorOpen) {
                        boolean isPaidPage = template.getIsFree() != null && template.getIsFree() == 0;
                        boolean isBillingDisabled = !AppPreferences.getInstance().isBillingEnabled();
                        boolean requiresUnlock = isPaidPage && isBillingDisabled;
                        if (!DelegateHolder.getInstance().hasNoConfig() || !requiresUnlock) {
                            openEditor();
                            return;
                        }
                    }
                }
                // Paid templates with billing off get the unlock sheet, which repeats the
                // analytics fields and adds come_from pro_page or pro_planner; CompositeHandler
                // code 3 receives the outcome and the tap ends here.
                if (template.getIsFree() != null && template.getIsFree() == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                    FragmentActivity activity = getActivity();
                    if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                        return;
                    }
                    Bundle unlockParams = new Bundle();
                    templateKind = template.getCoverImg() == null ? 1 : template.getCoverImg().isEmpty() ? 1 : 2;
                    String comeFrom = "";
                    if (templateKind == 1) {
                        comeFrom = "pro_page";
                        unlockParams.putString("template_type", "Pages");
                    } else {
                        unlockParams.putString("template_type", "Planner");
                        comeFrom = "pro_planner";
                    }
                    if (isNew) {
                        if (templateKind == 2) {
                            unlockParams.putString("is_from", "new_planner");
                        } else {
                            unlockParams.putString("is_from", "new_page");
                        }
                    } else {
                        unlockParams.putString("is_from", "templates_tab");
                    }
                    if (template.getJsonId() != null) {
                        unlockParams.putString("template_id", "" + template.getJsonId());
                    }
                    if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                        unlockParams.putString("template_name", template.getTemplateName());
                    }
                    if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                        unlockParams.putString("category_name", template.getCatalogName());
                    } else if (catalogTitle != null && !catalogTitle.isEmpty()) {
                        unlockParams.putString("category_name", catalogTitle);
                    }
                    if (catalogTitle.equals("For You")) {
                        if (lastSearchTag != null && !lastSearchTag.isEmpty()) {
                            String tagValue = lastSearchTag;
                            tagValue = stripBrackets(tagValue);
                            unlockParams.putString("search_text", "For You - " + tagValue);
                        }
                    }
                    if (template.getIsFree() != null) {
                        unlockParams.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
                    }
                    if (!comeFrom.isEmpty()) {
                        unlockParams.putString("come_from", comeFrom);
                    }
                    BottomSheetManager.getInstance().showFestivalSheet(activity, unlockParams, new CompositeHandler(this, isPremium, 3));
                    return;
                }
                // Free templates, or any template while billing is on, go to openTemplate once the
                // activity and fragment are still usable.
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    openTemplate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a PW_EditorActivity intent for the selected template and hands it to
     * JournalLoadPresenter with an anchor view. The page sequence "4,7,9" becomes [4, 7, 9]; a
     * missing isFree becomes is_pro 1 and a missing json id becomes 0.
     */
    public final void openEditor() {
        Activity activity = this.activity != null ? this.activity : getActivity();
        if (!AppUtils2.isContextAlive(activity) || !isAdded() || template == null)
            return;
        String pageSelection = template.getPagesSequence();
        ArrayList<String> pageIds = (pageSelection != null && !pageSelection.isEmpty()) ? new ArrayList<>(Arrays.asList(pageSelection.split(","))) : new ArrayList<>();
        String categoryName;
        if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
            categoryName = template.getCatalogName();

        } else if (catalogTitle != null && !catalogTitle.isEmpty()) {

            categoryName = catalogTitle;
        } else {
            categoryName = null;
        }
        int templateKind = template.getCoverImg() == null ? 1 :
                template.getCoverImg().isEmpty() ? 1 : 2;
        String comeFrom;
        if (isNewTemplate) {
            if (templateKind == 2) {
                comeFrom = "new_planner";
            } else {
                comeFrom = "new_page";
            }
        } else {
            comeFrom = "templates_tab";
        }

        Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
        editorIntent.putExtra("is_from", comeFrom);
        editorIntent.putExtra("template_name", template.getTemplateName());
        editorIntent.putExtra("is_pro", template.getIsFree() != null ? template.getIsFree().intValue() : 1);
        editorIntent.putExtra("template_type", templateKind);
        editorIntent.putExtra("category_name", categoryName);
        editorIntent.putExtra("json_id", template.getJsonId() != null ? template.getJsonId() : 0);
        editorIntent.putExtra("multiple_images_obj", template.getMultipleImages());
        editorIntent.putExtra("multiple_img_sequence", pageIds);
        editorIntent.putExtra("template_description", template.getTemplateDescription());
        editorIntent.putExtra("template_name", template.getTemplateName());
        editorIntent.putExtra("journal_type", templateKind);
        editorIntent.putExtra("cover_img", template.getCoverImg());
        // The anchor falls back from the grid to the inflated root, then the fragment view, then a
        // view looked up in the activity.
        View anchor = (recyclerView != null) ? recyclerView :
                (rootView != null) ? rootView :
                        (getView() != null) ? getView() :
                                activity.findViewById(R.id.content);

        new JournalLoadPresenter().init(activity, editorIntent, anchor);
    }

    /**
     * Offline templates are serialized with the compact Gson and sent with is_offline 1 and json
     * id 0; online ones use the pretty Gson and their real json id. Nothing happens when no
     * template was selected.
     */
    public final void openTemplate() {
        if (template != null) {
            String pageSelection = template.getPagesSequence();
            ArrayList<String> pageIds = (pageSelection != null && !pageSelection.isEmpty()) ? new ArrayList<>(Arrays.asList(pageSelection.split(","))) : new ArrayList<>();
            String categoryName;
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                categoryName = template.getCatalogName();

            } else if (catalogTitle != null && !catalogTitle.isEmpty()) {

                categoryName = catalogTitle;
            } else {
                categoryName = null;
            }
            String multipleImagesJson = template.getMultipleImages();
            String bundleImages = template.getBundleImages();
            if (template.getIsOffline() == 1) {
                String jsonString = GsonProvider.getGson().toJson(template, PageDesign.class);
                String sampleImage = template.getSampleImg();
                float sampleWidth = template.getWidth();
                float sampleHeight = template.getHeight();
                int isFreeTemplateFlag = template.getIsFree();
                String templateName = template.getTemplateName();
                String templateDescription = template.getTemplateDescription();
                launchEditor(
                        sampleWidth,
                        sampleHeight,
                        1,
                        0,
                        isFreeTemplateFlag,
                        template.getIsPortrait(),
                        jsonString,
                        sampleImage,
                        multipleImagesJson,
                        bundleImages,
                        templateName,
                        templateDescription,
                        template.getCoverImg(),
                        categoryName,
                        pageIds
                );
            } else {
                String jsonString = GsonProvider.getGsonPretty().toJson(template, PageDesign.class);
                int templateId = template.getJsonId();
                String sampleImage = template.getSampleImg();
                float sampleWidth = template.getWidth();
                float sampleHeight = template.getHeight();
                int isFreeTemplateFlag = template.getIsFree();
                String templateName = template.getTemplateName();
                String templateDescription = template.getTemplateDescription();

                launchEditor(
                        sampleWidth,
                        sampleHeight,
                        0,
                        templateId,
                        isFreeTemplateFlag,
                        template.getIsPortrait(),
                        jsonString,
                        sampleImage,
                        multipleImagesJson,
                        bundleImages,
                        templateName,
                        templateDescription,
                        template.getCoverImg(),
                        categoryName,
                        pageIds
                );
            }
        }
    }

    /**
     * Opens a template in one of three ways. A parent EditorHost gets planners as a bundle through
     * openWithBundle; for pages it gets a PagesFromBookBottomDialog set up with the intent, which
     * fetches page data for jsonId. Without such a parent, PW_EditActivity is started directly;
     * both parent routes first require a network connection.
     */
    public final void launchEditor(float sampleWidth,
                              float sampleHeight,
                              int isOffline,
                              int jsonId,
                              int isFreeTemplate,
                              int isPortrait,
                              String jsonString,
                              String sampleImage,
                              String multipleImagesJson,
                              String bundleImages,
                              String templateName,
                              String templateDescription,
                              String coverImg,
                              String categoryName,
                              ArrayList<String> pageIds) {
        Objects.toString(pageIds);
        try {
            // When the activity is no longer alive, nothing is opened and no error is shown.
            if (AppUtils2.isContextAlive(activity)) {
                int journalType;
                if (coverImg != null && !coverImg.isEmpty()) {
                    if (getParentFragment() instanceof EditorHost) {
                        if (!AppUtils2.isNetworkAvailable(activity)) {
                            showErrorSnackbar(getString(R.string.err_no_unable_to_connect));
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putInt("orientation", AppConstants.pageSize);
                        args.putString("json_obj", jsonString);
                        args.putInt("is_offline", isOffline);
                        args.putInt("is_custom_ratio", 0);
                        args.putInt("is_my_design", 0);
                        args.putInt("json_id", jsonId);
                        args.putString("sample_img", sampleImage);
                        args.putFloat("sample_width", sampleWidth);
                        args.putFloat("sample_height", sampleHeight);
                        args.putString("multiple_images_obj", multipleImagesJson);
                        args.putStringArrayList("multiple_img_sequence", pageIds);
                        args.putInt("is_free_template", isFreeTemplate);
                        args.putString("template_description", templateDescription);
                        args.putString("template_name", templateName);
                        args.putInt("is_portrait", isPortrait);
                        args.putInt("journal_type", 2);
                        args.putString("cover_img", coverImg);
                        ((EditorHost) getParentFragment()).openWithBundle(args);
                        return;
                    }
                    journalType = 2;
                } else {
                    // A paid page is not opened while billing is off in wide layout; the method
                    // returns silently.
                    if (template.getIsFree() == 0 && !AppPreferences.getInstance().isBillingEnabled() && isWideLayout) {
                        return;
                    }
                    if (getParentFragment() instanceof EditorHost) {
                        if (!AppUtils2.isNetworkAvailable(activity)) {
                            showErrorSnackbar(getString(R.string.err_no_unable_to_connect));
                            return;
                        }
                        Intent editorIntent = new Intent();
                        editorIntent.putExtra("orientation", AppConstants.pageSize);
                        editorIntent.putExtra("json_obj", jsonString);
                        editorIntent.putExtra("is_offline", isOffline);
                        editorIntent.putExtra("is_custom_ratio", 0);
                        editorIntent.putExtra("is_my_design", 0);
                        editorIntent.putExtra("json_id", jsonId);
                        editorIntent.putExtra("sample_img", sampleImage);
                        editorIntent.putExtra("sample_width", sampleWidth);
                        editorIntent.putExtra("sample_height", sampleHeight);
                        editorIntent.putExtra("multiple_images_obj", multipleImagesJson);
                        editorIntent.putExtra("multiple_img_sequence", pageIds);
                        editorIntent.putExtra("is_free_template", isFreeTemplate);
                        editorIntent.putExtra("template_description", templateDescription);
                        editorIntent.putExtra("template_name", templateName);
                        editorIntent.putExtra("is_portrait", isPortrait);
                        editorIntent.putExtra("journal_type", 1);
                        editorIntent.putExtra("cover_img", coverImg);
                        PagesFromBookBottomDialog fragment = PagesFromBookBottomDialog.newInstance(activity);
                        fragment.progressFragment = null;
                        fragment.setCancelable(true);
                        fragment.setIntent(editorIntent);
                        fragment.initData(false);
                        fragment.fetchPageData(jsonId);
                        // CallbackHandler code 9 is attached as the dialog's callback after its
                        // data fetch has started.
                        fragment.callback = new CallbackHandler(this, 9);
                        return;
                    }
                    journalType = 1;
                }
                // journalType 2 (planner) or 1 (page) decides both the "is_from" value and the
                // template_type and journal_type extras.
                String comeFrom;
                if (isNewTemplate) {
                    if (journalType == 2) {
                        comeFrom = "new_planner";
                    } else {
                        comeFrom = "new_page";
                    }
                } else {
                    comeFrom = "templates_tab";
                }
                Intent editorIntent = new Intent(activity, PW_EditActivity.class);
                editorIntent.putExtra("is_from", comeFrom);
                editorIntent.putExtra("category_name", categoryName);
                editorIntent.putExtra("template_name", templateName);
                if (catalogTitle.equals("For You")) {
                    if (lastSearchTag != null && !lastSearchTag.isEmpty()) {
                        String tagValue = lastSearchTag;
                        tagValue = stripBrackets(tagValue);
                        editorIntent.putExtra("search_text", "For You - " + tagValue);
                    }
                }
                editorIntent.putExtra("is_pro", isFreeTemplate);
                editorIntent.putExtra("template_type", journalType);
                editorIntent.putExtra("orientation", AppConstants.pageSize);
                editorIntent.putExtra("json_obj", jsonString);
                editorIntent.putExtra("is_offline", isOffline);
                editorIntent.putExtra("is_custom_ratio", 0);
                editorIntent.putExtra("is_my_design", 0);
                editorIntent.putExtra("json_id", jsonId);
                editorIntent.putExtra("sample_img", sampleImage);
                editorIntent.putExtra("sample_width", sampleWidth);
                editorIntent.putExtra("sample_height", sampleHeight);
                editorIntent.putExtra("multiple_images_obj", multipleImagesJson);
                editorIntent.putExtra("bundle_images_obj", bundleImages);
                editorIntent.putExtra("multiple_img_sequence", pageIds);
                editorIntent.putExtra("is_free_template", isFreeTemplate);
                editorIntent.putExtra("template_description", templateDescription);
                editorIntent.putExtra("template_name", templateName);
                editorIntent.putExtra("is_portrait", isPortrait);
                editorIntent.putExtra("journal_type", journalType);
                editorIntent.putExtra("cover_img", coverImg);
                // The folder link is null unless the fragment came from newInstanceWithFolder.
                editorIntent.putExtra("folder_link_id", folderLinkId);
                editorIntent.putExtra("catalog_name", template.getCatalogName());
                startActivity(editorIntent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is notified on every resume so rows are bound again when the user returns.
        if (templateAdapter != null) {
            templateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shown only while the fragment is user-visible, the activity alive and the anchor present.
     * New-template mode attaches the snackbar to the window's root view; otherwise it uses the
     * grid, and it is skipped when the grid is gone.
     */
    public final void showErrorSnackbar(String message) {
        try {
            if (getUserVisibleHint() && AppUtils2.isContextAlive(activity) && anchorView != null) {
                if (isNewTemplate) {
                    if (rootView != null && rootView.getRootView() != null) {
                        AppUtils2.showAnchoredSnackbar(activity, rootView.getRootView(), anchorView, message);
                    }
                } else if (recyclerView != null) {
                    AppUtils2.showAnchoredSnackbar(activity, recyclerView, anchorView, message);
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
