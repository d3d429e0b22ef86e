/*
 * Shows a list of AI-assistant template search results in a bottom sheet and opens a tapped
 * template in an editor activity. newInstance stores the first results in the arguments as JSON,
 * and onCreate parses them back into resultList. onCreateView binds the views by hand, and
 * onViewCreated builds a staggered grid whose adapter shares that same resultList object, so later
 * changes to the list reach the grid after a notify. Scrolling calls onPageScrollStateChanged,
 * which can show a loading animation, and onLoadMore, which can call requestSearchPage to queue a
 * Volley search request for the next page. The binding exists only between onCreateView and
 * onDestroyView, and appContext and hostActivity are set in onAttach before any of these run.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The two listener interfaces supply the callbacks onLoadMore and onPageScrollStateChanged, which
 * request more pages and show the loading animation.
 */
public class AiResultBottomSheet extends BaseBottomSheetFragment implements OnLoadMoreListener, LoadMoreListener {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so code that can run outside
     * that window checks it before use.
     */
    public AiSheetBinding binding;
    public AiResultCallback resultCallback;
    /**
     * After onViewCreated the adapter holds this same list object, so setSearchResults clears and
     * refills it in place instead of replacing it.
     */
    public ArrayList<PageTemplate> resultList = new ArrayList<>();
    public ResultAdapter resultAdapter;
    public boolean isNextPage;
    /**
     * Set in onAttach; startEditorActivity builds its Intent from this context and returns early
     * when it is no longer alive.
     */
    public Context appContext;
    public BottomSheetDialog bottomSheetDialog;
    public String searchCategory;
    /**
     * Sent as "is_from" in the intents and analytics events built from the instance fields.
     */
    public final String sourceScreen = "ai_assistant_screen";
    public String searchText = "";
    public PopupWindow popupWindow;
    /**
     * Stays true from the moment the loading animation is shown until hideLoadingViews or onResume
     * clears it, so the threshold check in onPageScrollStateChanged starts the animation only once
     * per load.
     */
    public boolean isLoadingMore = false;
    /**
     * Scroll threshold in tens of items: with the default 3, onPageScrollStateChanged starts the
     * loader once the last visible position reaches 30. onCreate may replace it from config, but a
     * value of zero or below falls back to 3.
     */
    public int pageSize = 3;
    public PageTemplate currentTemplate;
    /**
     * onDestroyView removes it from the recycler only when it is non-null.
     */
    public ScrollListener scrollListener = null;
    public FragmentActivity hostActivity;
    public Handler mainHandler;
    public boolean isLoading;
    /**
     * Page value given to ScrollRunnable2 in onLoadMore when there is no next page.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in onCreate. onDestroyView removes it from mainHandler so it cannot run after the
     * view is gone.
     */
    public ScrollRunnable2 scrollRunnable;
    public ArrayList<PageTemplate> pendingViews = new ArrayList<PageTemplate>();

    public AiResultBottomSheet() {
        new ArrayList<>();
    }

    /**
     * Lets static callers reach the superclass dismiss through the private superDismiss.
     */
    public static void dismissSheet(AiResultBottomSheet fragment) {
        fragment.superDismiss();
    }

    /**
     * Puts the results (as JSON), the search text, the next-page flag and the source under four
     * argument keys. onCreate reads the first three back under the same key names, so the keys
     * must match on both sides.
     */
    public static AiResultBottomSheet newInstance(
            ArrayList<PageTemplate> results, String searchText, boolean isNextPage, String isFrom) {
        AiResultBottomSheet fragment = new AiResultBottomSheet();
        Bundle args = new Bundle();
        String json = GsonProvider.getGson().toJson(results);
        args.putString("arg_results", json);
        args.putString("arg_search_text", searchText);
        args.putBoolean("arg_is_next_page", isNextPage);
        args.putString("arg_is_from", isFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens PW_EditorActivity for currentTemplate. It returns without doing anything when no live
     * activity is found, when the fragment is not added, or when no template is selected.
     */
    public static void launchJournalEditor(AiResultBottomSheet fragment) {
        // Use local activity, but fall back to getActivity if null
        FragmentActivity activity = fragment.hostActivity;
        if (activity == null) {
            activity = fragment.getActivity();
        }

        // Bail if activity is not alive
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }

        // Also bail if fragment not added
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.currentTemplate == null) {
            return;

        }

        // Prepare data from currentTemplate
        PageTemplate t = fragment.currentTemplate;
        // A sequence "3,1,2" becomes ["3","1","2"]; a null or empty sequence becomes an empty list
        // rather than a list holding one empty string.
        String sequence = t.getPagesSequence();
        ArrayList<String> sequenceList = (sequence != null && !sequence.isEmpty())
                ? new ArrayList<>(Arrays.asList(sequence.split(",")))
                : new ArrayList<>();

        // Uses the catalog name if it is non-empty, otherwise the category name if non-empty,
        // otherwise null.
        String catalogName = (t.getCatalogName() != null && !t.getCatalogName().isEmpty())
                ? t.getCatalogName()
                : ((t.getCategoryName() != null && !t.getCategoryName().isEmpty())
                ? t.getCategoryName()
                : null);

        // A template with a cover image is sent as type 2 and one without as type 1. The same
        // value goes out as both template_type and journal_type.
        int type = (t.getCoverImg() != null && !t.getCoverImg().isEmpty()) ? 2 : 1;

        // Build Intent
        Intent intent = new Intent(activity, PW_EditorActivity.class);
        intent.putExtra("is_from", "ai_assistant_screen");
        intent.putExtra("template_name", t.getTemplateName());
        // A null free flag is sent as 1 and a null json id as 0, so the receiver always gets an
        // int for both extras.
        intent.putExtra("is_pro", t.getIsFree() != null ? t.getIsFree() : 1);
        intent.putExtra("template_type", type);
        intent.putExtra("category_name", catalogName);
        intent.putExtra("json_id", t.getJsonId() != null ? t.getJsonId() : 0);
        intent.putExtra("multiple_images_obj", t.getMultipleImages());
        intent.putExtra("multiple_img_sequence", sequenceList);
        intent.putExtra("template_description", t.getTemplateDescription());
        intent.putExtra("template_name", t.getTemplateName());
        intent.putExtra("template_name_active", t.getTemplateNameActive());
        intent.putExtra("journal_type", type);
        intent.putExtra("cover_img", t.getCoverImg());

        // Root view handed to the launcher
        View root = (fragment.binding != null) ? fragment.binding.getRoot().getRootView() : null;

        // Launch the editor
        new JournalEditorLauncher().init(activity, intent, root);
    }

    public final void onSearchFinished() {
    }

    // Animate items: show (appear) or hide (disappear) the items in layBottom
    public final void animateItems(boolean show) {
        if (show) {
            // Ensure card visibility via parent SearchTagFragment.hideCards flag
            SearchTagFragment parent = null;
            // Walks up the fragment tree to the nearest SearchTagFragment. When none is found, the
            // card is shown.
            Fragment p = getParentFragment();
            while (p != null) {
                if (p instanceof SearchTagFragment) {
                    parent = (SearchTagFragment) p;
                    break;
                }
                p = p.getParentFragment();
            }

            CardView card = binding.cardCreateYourOwn;
            // If parent exists and says to hide cards, force GONE. Otherwise show.
            card.setVisibility((parent != null && parent.hideCards) ? View.GONE : View.VISIBLE);


            // Pre-set layBottom invisible and hide its children
            binding.layBottom.setVisibility(View.INVISIBLE);
            // Every non-GONE child is made INVISIBLE first, so that the delayed runnables start
            // from a hidden state.
            int childCount = binding.layBottom.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = binding.layBottom.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    child.setVisibility(View.INVISIBLE); // hide so animation starts invisible
                }
            }

            // Staggered appear: use a small delay between items
            for (int i = 0; i < childCount; i++) {
                final View child = binding.layBottom.getChildAt(i);
                if (child.getVisibility() == View.GONE) continue;

                new android.os.Handler(Looper.getMainLooper())
                        .postDelayed(new ItemShowRunnable(28, this, child), i * 100L);
            }
        } else {

            // Hide in reverse order so last item disappears first
            int childCount = binding.layBottom.getChildCount();
            // Index i counts from the end, so the last child is posted at 0 ms and the first at
            // (childCount - 1) * 100 ms. The runnable also receives i and childCount.
            for (int i = 0; i < childCount; i++) {
                final View child = binding.layBottom.getChildAt(childCount - 1 - i); // reverse index

                new android.os.Handler(Looper.getMainLooper())
                        .postDelayed(new ItemHideRunnable(this, child, i, childCount), i * 100L);
            }
        }
    }

    /**
     * Does nothing unless the dialog is a BottomSheetDialog and its design_bottom_sheet view exists.
     */
    public final void expandBottomSheet() {
        if (getDialog() == null) return;
        if (!(getDialog() instanceof BottomSheetDialog)) return;

        BottomSheetDialog bottomDialog = (BottomSheetDialog) getDialog();

        // Sheet view
        FrameLayout sheet = (FrameLayout) bottomDialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) return;

        // skipCollapsed is set on the object returned for the expanded state, and the sheet's
        // behavior is made hideable. Together these send a closing sheet straight from expanded to
        // hidden, with no collapsed stop.
        BundleUtils2.expandBottomSheet(sheet, BottomSheetBehavior.STATE_EXPANDED, sheet).setSkipCollapsed(true);

        BottomSheetBehavior.from(sheet).setHideable(true);
    }

    /**
     * Builds the search request for one page and adds it to the shared request queue. The success
     * and error listeners both receive the page number, and the error listener also receives the
     * JSON body.
     */
    public final void requestSearchPage(int page) {
        // Get session token
        String auth = "Bearer " + AppPreferences.getInstance().getSessionToken();

        CatalogRequestBody catalogBody = new CatalogRequestBody();
        catalogBody.setSearchCategory(searchCategory);
        catalogBody.setPage(page);
        // The cache flag is 1 or 0 according to the API-caching preference. Each page asks for 10
        // items in sub-category 40.
        catalogBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        catalogBody.setItemCount(10);
        catalogBody.setPlatform(ApiConstants.PLATFORM);
        catalogBody.setCountryCode(AppContext.getInstance().getCountryCode());
        catalogBody.setSubCategoryId(40);

        // Serialize as JSON
        String json = GsonProvider.getGson().toJson(catalogBody, CatalogRequestBody.class);

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", auth);
        SubCategoryErrorListener error = new SubCategoryErrorListener(this, json, page);
        ApiRequest request = new ApiRequest(ApiConstants.SEARCH_CARDS_V2_URL, json, SearchResponse.class, headerParams, new SearchSuccessListener(this, page), error);

        // The request is fully built before this check, but it is queued only while the context is
        // alive.
        if (!AppUtils2.isContextAlive(getContext())) return;

        // If the helper approves caching for this body, the response is cached for a day.
        // Otherwise Volley's invalidate with fullExpire false soft-expires any cached entry under
        // the request's key, so that entry is refreshed.
        if (BundleUtils2.addParamAndCheckCache(request, "request_json", json, true)) {
            request.cacheForOneDay();
        } else {
            MultiTypeWrapper.getInstance(
                            getContext())
                    .getRequestQueue()
                    .getCache()
                    .invalidate(request.getCacheKey(), false);
        }

        // Uses the app's timeout together with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        ApiConstants.TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MultiTypeWrapper.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Returns a new list of the incoming templates whose json id is not already in resultList.
     * Templates are compared only with resultList, never with each other.
     */
    public final ArrayList<PageTemplate> filterDuplicateTemplates(ArrayList<PageTemplate> newTemplates) {
        ArrayList<PageTemplate> uniqueTemplates = new ArrayList<>();

        // If we don't have existing items, just return all incoming items
        if (resultList == null || resultList.isEmpty()) {
            uniqueTemplates.addAll(newTemplates);
            return uniqueTemplates;
        }

        if (newTemplates == null || newTemplates.isEmpty()) return uniqueTemplates;

        for (PageTemplate newTemplate : newTemplates) {
            if (newTemplate == null || newTemplate.getJsonId() == null) {
                // keep entries with null id (can't compare)
                uniqueTemplates.add(newTemplate);
                continue;
            }

            // Example: if resultList holds ids 5 and 7 and the incoming ids are 7, 9 and null, the
            // result is 9 and the null-id entry.
            int newId = newTemplate.getJsonId();
            boolean isDuplicate = false;

            for (PageTemplate existing : resultList) {
                // getJsonId returns an Integer, and comparing it with the int newId unboxes it, so
                // ids are compared by value rather than by reference.
                if (existing != null && existing.getJsonId() != null && existing.getJsonId() == newId) {
                    isDuplicate = true;
                    break;
                }
            }

            if (!isDuplicate) {
                uniqueTemplates.add(newTemplate);
            }
        }

        return uniqueTemplates;
    }

    /**
     * Sends currentTemplate to startEditorActivity, serialized to JSON. The two branches differ in
     * the offline flag and the json id they pass.
     */
    public final void launchEditorForTemplate() {
        if (currentTemplate == null) return;

        String sequence = currentTemplate.getPagesSequence();
        ArrayList<String> sequenceList =
                (sequence != null && !sequence.isEmpty())
                        ? new ArrayList<>(Arrays.asList(sequence.split(",")))
                        : new ArrayList<>();

        String multipleImages = currentTemplate.getMultipleImages();
        String bundleImages = currentTemplate.getBundleImages();
        String catalogName = currentTemplate.getCatalogName();
        // The active-name value is passed into startEditorActivity's isDarkTheme parameter, which
        // sends it as "template_name_active".
        Integer isDarkTheme = currentTemplate.getTemplateNameActive();
        String finalCatalogName = (catalogName != null && !catalogName.isEmpty())
                ? catalogName
                : currentTemplate.getCategoryName();

        // An offline template is sent with offline flag 1 and json id 0. An online template is
        // sent with flag 0 and its real json id.
        if (currentTemplate.getIsOffline() == 1) {
            String off = GsonProvider.getGson().toJson(currentTemplate);
            startEditorActivity(
                    currentTemplate.getWidth(),
                    currentTemplate.getHeight(),
                    1,
                    0,
                    currentTemplate.getIsFree(),
                    currentTemplate.getIsPortrait(),
                    isDarkTheme,
                    off,
                    multipleImages,
                    bundleImages,
                    currentTemplate.getSampleImg(),
                    currentTemplate.getTemplateName(),
                    currentTemplate.getTemplateDescription(),
                    currentTemplate.getCoverImg(),
                    finalCatalogName,
                    sequenceList);
        } else {
            String onl = GsonProvider.getGson().toJson(currentTemplate, PageTemplate.class);
            startEditorActivity(
                    currentTemplate.getWidth(),
                    currentTemplate.getHeight(),
                    0,
                    currentTemplate.getJsonId(),
                    currentTemplate.getIsFree(),
                    currentTemplate.getIsPortrait(),
                    isDarkTheme,
                    onl,
                    multipleImages,
                    bundleImages,
                    currentTemplate.getSampleImg(),
                    currentTemplate.getTemplateName(),
                    currentTemplate.getTemplateDescription(),
                    currentTemplate.getCoverImg(),
                    finalCatalogName,
                    sequenceList);
        }
    }

    /**
     * Fills the extras that PW_EditActivity reads and starts it from this fragment. Any exception
     * is caught and printed, so a failed start (for example once the fragment has detached) leaves
     * the sheet as it is.
     */
    public final void startEditorActivity(float width, float height, int offline, int jsonId,
                                          int isFree, int isPortrait, Integer isDarkTheme,
                                          String json, String multipleImages, String bundleImages,
                                          String sampleImg, String templateName, String description,
                                          String coverImg, String catalogName,
                                          ArrayList<String> sequenceList) {
        try {
            if (!AppUtils2.isContextAlive(appContext)) return;
            // Same rule as launchJournalEditor: 2 with a cover image, otherwise 1.
            int journalType = (coverImg != null && !coverImg.isEmpty()) ? 2 : 1;
            Intent intent = new Intent(appContext, PW_EditActivity.class);
            intent.putExtra("is_from", sourceScreen);
            intent.putExtra("search_text", searchText);
            intent.putExtra("category_name", catalogName);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_pro", isFree);
            intent.putExtra("template_type", journalType);
            intent.putExtra("json_obj", json);
            intent.putExtra("multiple_images_obj", multipleImages);
            intent.putExtra("bundle_images_obj", bundleImages);
            intent.putExtra("template_name_active", isDarkTheme);
            intent.putExtra("multiple_img_sequence", sequenceList);
            intent.putExtra("is_offline", offline);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("sample_img", sampleImg);
            intent.putExtra("sample_width", width);
            intent.putExtra("sample_height", height);
            intent.putExtra("is_free_template", isFree);
            intent.putExtra("template_description", description);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_portrait", isPortrait);
            intent.putExtra("journal_type", journalType);
            intent.putExtra("cover_img", coverImg);
            intent.putExtra("catalog_name", catalogName);
            intent.putExtra("folder_link_id", (String) null);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle tap for a template.
     * Returns true if the tap was passed to the parent SearchTagFragment's listener.
     * Returns false when caller should continue with its own flow.
     */
    public final boolean handleTemplateTap(PageTemplate template) {
        // Only proceed if host is the PW editor activity
        FragmentActivity host = hostActivity != null ? hostActivity : getActivity();
        if (!(host instanceof PW_EditorActivity)) return false;

        // find parent search fragment instance
        SearchTagFragment parent = null;
        // Finds the nearest ancestor that is a SearchTagFragment, in the same way as animateItems
        // and onPageScrollStateChanged. Only that ancestor's hideCards flag and listener are used.
        Fragment p = getParentFragment();
        while (p != null) {
            if (p instanceof SearchTagFragment) {
                parent = (SearchTagFragment) p;
                break;
            }
            p = p.getParentFragment();
        }

        // If the sheet is NOT running in "hideCards" mode -> DO NOT intercept (return false)
        if (parent == null || !parent.hideCards) return false;

        // Nothing to dispatch without a listener or template
        if (parent.listener == null || template == null) return false;

        // Choose proper callback based on template type (planner vs page)
        if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
            // Planner
            parent.listener.onPlannerTemplateSelected(template);
        } else {
            // Page
            parent.listener.onPageTemplateSelected(template);
        }

        // Tap handled
        return true;
    }

    /**
     * Resets isLoadingMore even when the view is already gone, so the next scroll past the
     * threshold can show the loader again.
     */
    public final void hideLoadingViews() {
        if (binding != null) {
            binding.aiAssistantLottie.setVisibility(View.GONE);
            binding.btnBottomTop.setVisibility(View.GONE);
            binding.layBottom.setVisibility(View.GONE);
        }
        isLoadingMore = false;
    }

    /**
     * Logs "ai_assistant_action" with the action name and this screen as the source.
     */
    public final void logActionEvent(String name) {
        Bundle b = BundleUtils.createBundle("name", name);
        b.putString("is_from", sourceScreen);
        Analytics2.getDefaultInstance().logAnalyticsEvent(b, "ai_assistant_action");
    }

    /**
     * Builds one "template_tap" bundle and sends it to both Analytics2 sinks. Each field is added
     * only when its source value is present.
     */
    public final void logTemplateTap(PageTemplate template) {
        if (template == null) return;

        Bundle b = new Bundle();

        // template_type: if coverImg present & non-empty -> "Planner" else "Pages"
        if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
            b.putString("template_type", "Planner");
        } else {
            b.putString("template_type", "Pages");
        }

        b.putString("is_from", "ai_assistant_screen");

        // template_id
        if (template.getJsonId() != null) {
            BundleUtils2.putId(template, new StringBuilder(""), b, "template_id");
        }

        // template_name
        if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
            b.putString("template_name", template.getTemplateName());
        }

        // category_name fallback logic
        if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
            b.putString("category_name", template.getCatalogName());
        } else if (template.getCategoryName() != null && !template.getCategoryName().isEmpty()) {
            b.putString("category_name", template.getCategoryName());
        } else if (searchText != null && !searchText.isEmpty()) {
            b.putString("category_name", searchText);
        }

        // is_pro mapping: getIsFree() == 0 -> 1 (true), everything else -> 0 (false)
        if (template.getIsFree() != null) {
            StringBuilder stringBuilder = new StringBuilder("");
            int isPro = (template.getIsFree() == 0) ? 1 : 0;
            BundleUtils2.putIntValue(stringBuilder, isPro, b, "is_pro");
        }

        // Send event
        Analytics2.getDefaultInstance().logAnalyticsEvent(b, "template_tap");
        // The same bundle goes to the second sink unchanged.
        Analytics2.getDefaultInstance().trackSmartlookEvent(b, "template_tap");
    }

    /**
     * A null list counts as empty. Exactly one of the empty view and the recycler is made visible.
     * Calling this needs a live binding.
     */
    public final void updateEmptyState() {
        if (resultList == null || resultList.isEmpty()) {
            ((RelativeLayout) binding.layoutResult.emptyView).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.layoutResult.resultRecycler).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) binding.layoutResult.emptyView).setVisibility(View.GONE);
            ((RecyclerView) binding.layoutResult.resultRecycler).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the shown results with a new list. The category doubles as the search text, which
     * later goes into intents and analytics.
     */
    public final void setSearchResults(String category, ArrayList<PageTemplate> list, boolean next) {
        searchCategory = category;
        searchText = category;
        isNextPage = next;

        if (resultList != null) {
            resultList.clear();
        } else {
            resultList = new ArrayList<>();
        }

        // resultList was cleared just above, so the filter takes its empty-list branch and keeps
        // every entry of the incoming list.
        ArrayList<PageTemplate> unique = filterDuplicateTemplates(list);
        resultList.addAll(unique);

        // Resets the adapter flags before notifying it: no load in progress, hasMore taken from
        // the new next-page flag, and layout mode 2 as set in onViewCreated.
        if (resultAdapter != null) {
            resultAdapter.loading = false;
            resultAdapter.hasMore = isNextPage;
            resultAdapter.layoutMode = 2;

            resultAdapter.notifyDataSetChanged();
        }

        // Jumps to the top at once, then posts ScrollRunnable2 so that it runs after the recycler
        // has laid out the new data.
        if (binding != null) {
            ((RecyclerView) binding.layoutResult.resultRecycler).scrollToPosition(0);
            ((RecyclerView) binding.layoutResult.resultRecycler).post(new ScrollRunnable2(this, 4, (byte) 0));
        }

        updateEmptyState();

        if (binding != null && binding.anchorView.getVisibility() == View.VISIBLE) {
            binding.anchorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int lastVisiblePosition) {
        // With pageSize 3, position 29 does nothing and position 30 starts the loader. The
        // isLoadingMore flag stops later scroll events from restarting it.
        if (lastVisiblePosition >= pageSize * 10 && !isLoadingMore) {
            isLoadingMore = true;

            // Show loading indicators
            binding.aiAssistantLottie.setVisibility(View.VISIBLE);

            if (AppUtils2.isContextAlive(getContext()) && isAdded()) {
                // Scale animation
                ScaleAnimation scale = new ScaleAnimation(
                        0f,
                        1f,
                        0f,
                        1f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                scale.setDuration(500);
                scale.setAnimationListener(new ViewAnimationListener2(this, 0));
                binding.aiAssistantLottie.startAnimation(scale);
            }
        }

        // Card visibility is worked out again on every call, so a change to the parent's hideCards
        // flag shows up on the next scroll.
        CardView card = binding.cardCreateYourOwn;

        SearchTagFragment parent = null;
        Fragment p = getParentFragment();
        while (p != null) {
            if (p instanceof SearchTagFragment) {
                parent = (SearchTagFragment) p;
                break;
            }
            p = p.getParentFragment();
        }

        card.setVisibility((parent != null && parent.hideCards) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context;
        hostActivity = getActivity();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change columns: 3 in landscape and 2 in portrait, matching what
        // onViewCreated chose. Phones keep 1 column.
        if (AppUtils2.isTablet(hostActivity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The cast works because onViewCreated always installs a
                // StaggeredGridLayoutManager.
                if (binding != null && ((RecyclerView) binding.layoutResult.resultRecycler).getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) ((RecyclerView) binding.layoutResult.resultRecycler).getLayoutManager()).setSpanCount(3);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (binding != null && ((RecyclerView) binding.layoutResult.resultRecycler).getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) ((RecyclerView) binding.layoutResult.resultRecycler).getLayoutManager()).setSpanCount(2);
                }
            }

            // Notify adapter because layout width will change
            if (resultAdapter != null) {
                resultAdapter.notifyDataSetChanged();
            }
        }
        // Runs on every configuration change, on tablets and phones alike.
        AppUtils2.stopPopupController();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, com.planner.journal.R.style.BSDStyle);
        setFullHeight(true);

        mainHandler = new Handler(Looper.getMainLooper());
        scrollRunnable = new ScrollRunnable2(this, 1, (byte) 0);

        AiAssistantConfig config = MultiTypeWrapper.getDefault().getConfig();
        if (config != null && config.getPageSize() != null) {
            this.pageSize = config.getPageSize();
        }
        // A config value of 0 or below, for example 0, falls back to 3, so the threshold in
        // onPageScrollStateChanged is never 0.
        if (this.pageSize <= 0) {
            this.pageSize = 3;
        }
        if (getArguments() != null) {
            this.searchText = getArguments().getString("arg_search_text", "");
            // The search text also serves as the category for paging requests.
            this.searchCategory = this.searchText;
            this.isNextPage = getArguments().getBoolean("arg_is_next_page", false);
            String json = getArguments().getString("arg_results", "[]");

            // Use a type token to keep generic info at runtime
            Type listType = new JournalListTypeToken().getType();

            try {
                this.resultList = (ArrayList) GsonProvider.getGson().fromJson(json, listType);
                // Gson returns null for JSON such as "null", and a parse error throws. Both cases
                // leave an empty list. Without arguments, the list stays the empty list from its
                // field initializer.
                if (this.resultList == null) {
                    this.resultList = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.resultList = new ArrayList<>();
            }
        }
    }

    /**
     * The cast to BottomSheetDialog assumes the superclass builds a BottomSheetDialog. Any other dialog type throws
     * ClassCastException here.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);

        bottomSheetDialog = (BottomSheetDialog) dialog;
        // The sheet cannot be dragged down, and touching outside cancels the dialog.
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        if (dialog.getWindow() != null) {
            // The window resizes when the soft keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Once the dialog is shown, it repeats the expand, skip-collapsed and hideable steps of
        // expandBottomSheet on the sheet view.
        dialog.setOnShowListener(
                dialogInterface -> {
                    BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BundleUtils2.expandBottomSheet(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet).setSkipCollapsed(true);
                        BottomSheetBehavior.from(bottomSheet).setHideable(true);
                    }
                }
        );

        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout and bind its views; a missing view fails with its resource name
        View view = inflater.inflate(com.planner.journal.R.layout.pw_fragment_ai_result, container, false);
        // Each lookup stores its id here before the view is searched for. A failed check breaks
        // out of the block, and the exception below then names exactly that id's resource.
        int missingId;
        bind:
        {
            missingId = com.planner.journal.R.id.aiAssistantLottie;
            LottieAnimationView aiAssistantLottie = (LottieAnimationView) MiscUtils.findChildViewById(missingId, view);
            if (aiAssistantLottie == null) break bind;
            missingId = com.planner.journal.R.id.aiBottomLayout;
            // Some views are only checked for presence and not kept in the binding:
            // aiBottomLayout, layAIAssistant, layAIAssistantContainer, errorView_template and
            // tvTitle.
            if ((FrameLayout) MiscUtils.findChildViewById(missingId, view) == null) break bind;
            missingId = com.planner.journal.R.id.anchorView;
            View anchorView = MiscUtils.findChildViewById(missingId, view);
            if (anchorView == null) break bind;
            missingId = com.planner.journal.R.id.btnBottomTop1;
            ImageView btnBottomTop = (ImageView) MiscUtils.findChildViewById(missingId, view);
            if (btnBottomTop == null) break bind;
            missingId = com.planner.journal.R.id.btnClose;
            ImageView btnClose = (ImageView) MiscUtils.findChildViewById(missingId, view);
            if (btnClose == null) break bind;
            missingId = com.planner.journal.R.id.cardContactSupport;
            CardView cardContactSupport = (CardView) MiscUtils.findChildViewById(missingId, view);
            if (cardContactSupport == null) break bind;
            missingId = com.planner.journal.R.id.cardCreateYourOwn;
            CardView cardCreateYourOwn = (CardView) MiscUtils.findChildViewById(missingId, view);
            if (cardCreateYourOwn == null) break bind;
            missingId = com.planner.journal.R.id.cardTellMoreNeeds;
            CardView cardTellMoreNeeds = (CardView) MiscUtils.findChildViewById(missingId, view);
            if (cardTellMoreNeeds == null) break bind;
            missingId = com.planner.journal.R.id.layAIAssistant;
            if ((RelativeLayout) MiscUtils.findChildViewById(missingId, view) == null) break bind;
            missingId = com.planner.journal.R.id.layAIAssistantContainer;
            if ((RelativeLayout) MiscUtils.findChildViewById(missingId, view) == null) break bind;
            missingId = com.planner.journal.R.id.layBottom;
            LinearLayout layBottom = (LinearLayout) MiscUtils.findChildViewById(missingId, view);
            if (layBottom == null) break bind;
            missingId = com.planner.journal.R.id.layoutResult;
            View layoutResult = MiscUtils.findChildViewById(missingId, view);
            if (layoutResult == null) break bind;

            // Views of the included result layout
            int missingResultId;
            bindResult:
            {
                missingResultId = com.planner.journal.R.id.emptyView_template;
                RelativeLayout emptyView = (RelativeLayout) MiscUtils.findChildViewById(missingResultId, layoutResult);
                if (emptyView == null) break bindResult;
                missingResultId = com.planner.journal.R.id.errorView_template;
                if ((RelativeLayout) MiscUtils.findChildViewById(missingResultId, layoutResult) == null) break bindResult;
                missingResultId = com.planner.journal.R.id.searchedResultRecycler;
                RecyclerView resultRecycler = (RecyclerView) MiscUtils.findChildViewById(missingResultId, layoutResult);
                if (resultRecycler == null) break bindResult;
                missingResultId = com.planner.journal.R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) MiscUtils.findChildViewById(missingResultId, layoutResult);
                if (swipeRefresh == null) break bindResult;
                LayoutResultBinding resultBinding = new LayoutResultBinding(emptyView, resultRecycler, swipeRefresh, 7, false);

                missingId = com.planner.journal.R.id.linTemplateCreationOptions;
                LinearLayout linTemplateCreationOptions = (LinearLayout) MiscUtils.findChildViewById(missingId, view);
                // Inside the inner block, break bind skips the inner throw and reports a missing
                // outer view through missingId.
                if (linTemplateCreationOptions == null) break bind;
                // The inflated root is cast to RelativeLayout and passed to the binding twice.
                RelativeLayout rootLayout = (RelativeLayout) view;
                missingId = com.planner.journal.R.id.tvAIAssistantTooltip;
                TextView tvAIAssistantTooltip = (TextView) MiscUtils.findChildViewById(missingId, view);
                if (tvAIAssistantTooltip == null) break bind;
                missingId = com.planner.journal.R.id.tvTitle;
                if ((TextView) MiscUtils.findChildViewById(missingId, view) == null) break bind;

                binding = new AiSheetBinding(rootLayout, aiAssistantLottie, anchorView, btnBottomTop, btnClose,
                        cardContactSupport, cardCreateYourOwn, cardTellMoreNeeds, layBottom, resultBinding,
                        linTemplateCreationOptions, rootLayout, tvAIAssistantTooltip);
                if (rootLayout != null) {
                    // Window insets adjust the recycler and the bottom layout
                    ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(rootLayout, 27, resultRecycler, layBottom));
                }

                // Recycler view
                ((SwipeRefreshLayout) binding.layoutResult.swipeRefresh).setEnabled(false);
                return binding.getRoot();
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(layoutResult.getResources().getResourceName(missingResultId)));
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Cleanup must come before binding is set to null, because removing the listener needs the
        // recycler from the binding.
        if (scrollListener != null) {
            ((RecyclerView) binding.layoutResult.resultRecycler).removeOnScrollListener(this.scrollListener);
        }
        if (mainHandler != null && scrollRunnable != null) {
            mainHandler.removeCallbacks(scrollRunnable);
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onLoadMore(int currentPage, Boolean hasNextPage) {
        ((RecyclerView) binding.layoutResult.resultRecycler)
                .post(new ScrollRunnable2(this, currentPage));

        if (hasNextPage.booleanValue()) {
            requestSearchPage(currentPage);
        } else {
            ((RecyclerView) binding.layoutResult.resultRecycler)
                    .post(new ScrollRunnable2(this, DEFAULT_FLAG, (byte) 0));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The flag is static and shared, and it is cleared here. A running load indicator is then
        // hidden and isLoadingMore reset, so the next threshold crossing can show it again.
        if (ApiConstants.pendingRefresh) {
            ApiConstants.pendingRefresh = false;
            if (isLoadingMore) {
                binding.aiAssistantLottie.setVisibility(View.GONE);
                binding.aiAssistantLottie.cancelAnimation();
                binding.btnBottomTop.setVisibility(View.GONE);
                isLoadingMore = false;
            }
        }

        // Any Throwable from this preference call is caught and printed, so onResume continues.
        try {
            AppPreferences.getInstance().isBillingSupported();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each clickable view gets a SheetClickListener whose second argument selects the action,
        // numbered 0 to 6 in this order.
        binding.btnClose.setOnClickListener(new SheetClickListener(this, 0));
        binding.anchorView.setOnClickListener(new SheetClickListener(this, 1));
        binding.aiAssistantLottie.setOnClickListener(new SheetClickListener(this, 2));
        binding.btnBottomTop.setOnClickListener(new SheetClickListener(this, 3));
        binding.cardCreateYourOwn.setOnClickListener(new SheetClickListener(this, 4));
        binding.cardTellMoreNeeds.setOnClickListener(new SheetClickListener(this, 5));
        binding.cardContactSupport.setOnClickListener(new SheetClickListener(this, 6));

        StaggeredGridLayoutManager layoutManager;

        // Tablets use 3 columns in landscape and 2 in any other orientation. Phones use 1 column.
        // onConfigurationChanged keeps the tablet counts up to date later.
        if (AppUtils2.isTablet(hostActivity)) {

            int orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }

        } else {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        }

        // Set gap handling strategy 2 and relayout when it changes
        layoutManager.setGapStrategy(2);
        ((RecyclerView) binding.layoutResult.resultRecycler).setLayoutManager(layoutManager);

        if (resultList != null) resultList.size();

        // The adapter receives the fragment's own resultList object, which is why setSearchResults
        // changes that list in place.
        resultAdapter = new ResultAdapter(
                hostActivity, (RecyclerView) binding.layoutResult.resultRecycler, new BitmapPool(hostActivity, 10), resultList
        );

        // The adapter keeps the fragment itself, which implements the two load listener
        // interfaces, and starts with hasMore from the arguments and loading false.
        resultAdapter.loadState = this;
        resultAdapter.layoutMode = 2;
        resultAdapter.hasMore = isNextPage;

        resultAdapter.clickHandler = new ResultClickListener(this, 0);
        resultAdapter.itemListener = new AdapterListener(this, 0);
        resultAdapter.loading = false;

        ((RecyclerView) binding.layoutResult.resultRecycler).setAdapter(resultAdapter);

        // expandBottomSheet runs last, after the dialog from onCreateDialog exists and the grid
        // has been filled.
        updateEmptyState();
        expandBottomSheet();
    }

    /**
     * Calls the superclass dismiss directly; dismissSheet is the way in for static callers.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * A finished AI result on the screen below: the sheet's loading views go
     * (hideLoadingViews), as the search sheet asks of it at the same step.
     */
    public final void refreshResult() {
        hideLoadingViews();
    }

    /**
     * The result's editor opened at once, when direct open is on (MultiTypeWrapper kind 27,
     * TemplateItemListener): launchJournalEditor for the current template.
     */
    public static void openEditorDirectly(AiResultBottomSheet fragment) {
        launchJournalEditor(fragment);
    }
}
