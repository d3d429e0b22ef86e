/*
 * Shows AI-assistant template search results as a bottom sheet with a staggered grid, and lets the
 * user open a result in an editor. The initial list comes in through fragment arguments as JSON,
 * and onCreate parses it. onCreateView builds the binding, and onViewCreated wires the click
 * listeners and a SearchResultAdapter over the shared results list. When the adapter asks for more
 * items, onLoadMore calls fetchTemplates, which queues a cached Volley request;
 * CardsResponseListener or ErrorListener then receives the response, holding this sheet and the
 * page number. A tap either goes to an enclosing multi-select BlankPageSheet or is logged and
 * launched in PW_EditActivity. onScrolled, onLoadMore, onViewCreated and animateItems read binding
 * without a null check, so they must run only between onCreateView and onDestroyView.
 */
package unnamed;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnLoadMoreListener so the adapter can call onLoadMore with the next page number. The
 * adapter's loadMoreListener is set to this instance in onViewCreated.
 */
public class AiResultSheet extends BaseBottomSheetFragment implements OnLoadMoreListener {

    // ── Args ──────────────────────────────────────────────────────────────────
    private static final String ARG_RESULTS      = "arg_results";
    /**
     * Bundle keys written by newInstance and read back in onCreate. The results list travels as a
     * Gson JSON string rather than as a Parcelable list.
     */
    private static final String ARG_SEARCH_TEXT  = "arg_search_text";
    private static final String ARG_IS_NEXT_PAGE = "arg_is_next_page";
    private static final String ARG_IS_FROM      = "arg_is_from";

    public static final int INITIAL_STYLE_INDEX = 0;

    // ── State ─────────────────────────────────────────────────────────────────
    public ArrayList<PageDesign> results = new ArrayList<>();
    /**
     * Created in onViewCreated over the results list. setResults and onConfigurationChanged update
     * it through its public fields and notifyDataSetChanged.
     */
    public SearchResultAdapter adapter;
    /**
     * View holder built in onCreateView and set to null in onDestroyView. Its folderItem is read
     * as a ConstraintsTracker whose first is the empty view, second is the result RecyclerView and
     * third is the SwipeRefreshLayout.
     */
    public FolderEditListener binding;
    /**
     * Sent as the is_from extra by launchEditor and as the is_from analytics parameter by
     * logEvent.
     */
    public final String fromScreen = "ai_assistant_screen";
    /**
     * onCreate and setResults set both fields to the same value. searchCategory goes into the
     * search request, while searchText goes into the editor extras and is the last fallback
     * category in logTemplateTap.
     */
    public String searchText = "", searchCategory;
    /**
     * Copied into adapter.hasNextPage both when the adapter is created and on each setResults
     * call.
     */
    public boolean isNextPage;
    public ArrayList extraItems = new ArrayList<>();
    /**
     * Both context and activity are captured in onAttach. openInEditor and forwardTemplateClick
     * fall back to getActivity() when activity is null.
     */
    public Context context;
    public FragmentActivity activity;
    /**
     * onDestroyView removes this from the result RecyclerView when it is non-null.
     */
    public ScrollDispatchListener scrollListener;
    /**
     * Main-thread handler and task created in onCreate. onDestroyView removes the task from the
     * handler so it cannot run against a cleared binding.
     */
    public Handler handler;
    public ScrollTask pendingScrollTask;
    /**
     * onScrolled compares the scroll position against loadThreshold * 10. With the default of 3,
     * the loading animation starts once the position reaches 30.
     */
    public int loadThreshold = 3;  // default; may be overwritten by AiSearchConfig in onCreate
    /**
     * Stops onScrolled from restarting the loading animation while it is already shown.
     * hideLoading and onResume clear it.
     */
    public boolean loadingMore = false;
    /**
     * The dialog from onCreateDialog, cast to BottomSheetDialog so its behavior can be configured.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * The design the user last tapped. The adapter's click listener sets it before calling
     * openTemplate, and openInEditor reads it too.
     */
    public PageDesign template;
    public PopupWindow popup;
    public BottomSheetOptionsDialog callback;
    public boolean hasMore;

    // ── Factory ───────────────────────────────────────────────────────────────

    public static AiResultSheet newInstance(ArrayList results,
                                             String searchText,
                                             boolean isNextScreen,
                                             String fromScreen) {
        // Serializing results with Gson lets the list be restored from arguments after fragment
        // recreation. onCreate parses it back with ResultTypeToken.
        AiResultSheet sheet = new AiResultSheet();
        Bundle b = new Bundle();
        b.putString(ARG_RESULTS,      GsonProvider.getGson().toJson(results));
        b.putString(ARG_SEARCH_TEXT,  searchText);
        b.putBoolean(ARG_IS_NEXT_PAGE, isNextScreen);
        b.putString(ARG_IS_FROM,      fromScreen);
        sheet.setArguments(b);
        return sheet;
    }

    /**
     * Static entry point that lets other classes reach super.dismiss() through the private
     * superDismiss.
     */
    public static void callSuperDismiss(AiResultSheet sheet) {
        sheet.superDismiss();
    }

    /**
     * Starts PW_EditorActivity for the current template through JournalEditorLauncher. It does
     * nothing unless the activity is alive, the fragment is added and a template has been chosen.
     */
    public static void openInEditor(AiResultSheet sheet) {
        FragmentActivity activity = sheet.activity;
        if (activity == null) {
            activity = sheet.getActivity();
        }
        if (AppUtils2.isContextAlive(activity) && sheet.isAdded()) {
            PageDesign template = sheet.template;
            if (template != null) {
                String pagesSequence = template.getPagesSequence();
                // The comma-separated page sequence becomes a list, so "3,1,2" gives
                // ["3","1","2"]; a null or empty sequence gives an empty list.
                ArrayList multipleImgSeq = pagesSequence != null && !pagesSequence.isEmpty()
                        ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
                String catalogName = sheet.template.getCatalogName();
                View rootView = null;
                // The category is the catalog name when it is non-empty, otherwise the category
                // name when that is non-empty, otherwise null.
                String categoryName = catalogName != null && !sheet.template.getCatalogName().isEmpty()
                        ? sheet.template.getCatalogName()
                        : sheet.template.getCategoryName() != null && !sheet.template.getCategoryName().isEmpty()
                        ? sheet.template.getCategoryName()
                        : null;
                String coverImg = sheet.template.getCoverImg();
                // is_pro falls back to 1 when getIsFree() is null. The template type is 2 when a
                // non-empty cover image exists and 1 otherwise, and the same value is sent as
                // journal_type.
                int defaultPro = 1;
                int templateType;
                if (coverImg != null && !sheet.template.getCoverImg().isEmpty()) {
                    templateType = 2;
                } else {
                    templateType = 1;
                }
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", "ai_assistant_screen");
                intent.putExtra("template_name", sheet.template.getTemplateName());
                intent.putExtra("is_pro", sheet.template.getIsFree() != null ? sheet.template.getIsFree().intValue() : defaultPro);
                intent.putExtra("template_type", templateType);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("json_id", sheet.template.getJsonId() != null ? sheet.template.getJsonId().intValue() : 0);
                intent.putExtra("multiple_images_obj", sheet.template.getMultipleImages());
                intent.putExtra("multiple_img_sequence", multipleImgSeq);
                intent.putExtra("template_description", sheet.template.getTemplateDescription());
                intent.putExtra("template_name", sheet.template.getTemplateName());
                intent.putExtra("journal_type", templateType);
                intent.putExtra("cover_img", sheet.template.getCoverImg());
                FolderEditListener binding = sheet.binding;
                // The anchor is the root view of binding.emptyLayout. It becomes null once
                // onDestroyView has cleared binding.
                View anchor = binding != null ? binding.emptyLayout.getRootView() : rootView;
                new JournalEditorLauncher().init(activity, intent, anchor);
            }
        }
    }

    public final void onSheetShown() {
    }

    // ── Entrance Animation ────────────────────────────────────────────────────

    public final void animateItems(boolean isEnter) {
        // On entry, the multi-select state decides whether the card is shown. The children of the
        // LinearLayout are then revealed one after another.
        if (isEnter) {
            View cardMoveLabel = (CardView) binding.recyclerView;
            Fragment parent = getParentFragment();
        // Walks up the parent-fragment chain and stops at the nearest BlankPageSheet. When that
        // sheet is in multi-select mode, the card is hidden.
        BlankPageSheet sheetR = null; while (parent != null) { if (parent instanceof BlankPageSheet) { sheetR = (BlankPageSheet) parent; break; } parent = parent.getParentFragment(); }
            boolean isMultiSelectR = sheetR != null && sheetR.isMultiSelect;
            cardMoveLabel.setVisibility(isMultiSelectR ? View.GONE : View.VISIBLE);
            ((LinearLayout) binding.activity).setVisibility(View.VISIBLE);
            // Each child that is not GONE is first made INVISIBLE, then shown after i * 100 ms.
            // Child 0 appears at once and child 3 after 300 ms. GONE children still use up an
            // index, so they widen the gaps.
            int childCount = ((LinearLayout) binding.activity).getChildCount();
            // Reveal visible children one after another
            for (int i = 0; i < childCount; i++) {
                final View child = ((LinearLayout) binding.activity).getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    child.setVisibility(View.INVISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> child.setVisibility(View.VISIBLE), i * 100L);
                }
            }
            return;
        }

        // Hide children in reverse order
        int childCount = ((LinearLayout) binding.activity).getChildCount();
        // On exit, the last child is handled first and each step is delayed by i * 100 ms.
        // ItemExitTask receives the step index and the child count.
        for (int i = 0; i < childCount; i++) {
            final View child = ((LinearLayout) binding.activity).getChildAt(childCount - 1 - i);
            new Handler(Looper.getMainLooper()).postDelayed(new ItemExitTask(this, child, i, childCount), i * 100L);
        }
    }

    // ── Bottom Sheet Setup ────────────────────────────────────────────────────

    public final void setupBottomSheet() {
        // Without a dialog, or with a dialog that is not a BottomSheetDialog, there is no sheet
        // container to configure.
        if (getDialog() == null) return;
        if (getDialog() instanceof BottomSheetDialog) {
            FrameLayout fl = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (fl != null) {
                // AppUtils.configureBottomSheets sets up the behavior of the design_bottom_sheet
                // container, and the sheet is then made hideable.
                BottomSheetBehavior b = AppUtils.configureBottomSheets(fl, 3, fl, true, fl);
                b.setHideable(true);
            }
        }
    }

    // ── Fetch ─────────────────────────────────────────────────────────────────

    public final void fetchTemplates(final int page) {
        // Builds a search request for one page of 10 items with the current searchCategory, cache
        // flag, platform, country code and a fixed sub-category id. It is sent with the session
        // token as a Bearer header.
        final String token = AppPreferences.getInstance().getSessionToken();
        final CatalogInfo2 req = new CatalogInfo2();
        req.setSearchCategory(searchCategory);
        req.setPage(page);
        req.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        req.setItemCount(10);
        req.setPlatform(AppConstants.PLATFORM);
        req.setCountryCode(DeviceInfo.getInstance().getCountryCode());
        req.setSubCategoryId(40);
        // The same JSON string serves as the request body, is passed to applyCacheSettings, and is
        // handed to ErrorListener together with the page.
        final String json = GsonProvider.getGson().toJson(req, CatalogInfo2.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        CachedJsonRequest cachedRequest = new CachedJsonRequest(AppConstants.TEMPLATE_SEARCH_URL, json,
                SearchResponse.class, headers,
                new CardsResponseListener(this, page),
                new ErrorListener(this, json, page));
        // The request is only queued while the context is alive. Otherwise neither listener is
        // ever called for this page.
        if (AppUtils2.isContextAlive(getContext())) {
            // When applyCacheSettings returns true, the request uses a soft TTL. Otherwise the
            // cached entry for this key is soft-expired, because Volley's invalidate with
            // fullExpire false keeps the entry but marks it stale.
            boolean isLock = AppUtils.applyCacheSettings(cachedRequest, "request_json", json, true);
            if (isLock) {
                cachedRequest.enableSoftTtl();
            } else {
                MultiTypeWrapper.getInstance(getContext()).getRequestQueue().getCache().invalidate(cachedRequest.getCacheKey(), false);
            }
            // Volley's DefaultRetryPolicy with one retry and a backoff multiplier of 1.0, so the
            // retry uses the same timeout as the first attempt.
            cachedRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(getContext()).addRequest(cachedRequest);
        }
    }

    /**
     * Returns the incoming designs whose jsonId is not already in results, comparing each against
     * every existing entry. Designs that are null or have a null jsonId are always kept, and
     * duplicates within incoming are not removed. With results ids {5, 7} and incoming {7, 9}, the
     * output is {9}. Null or empty input gives an empty list.
     */
    public final ArrayList<PageDesign> filterNewResults(ArrayList<PageDesign> incoming) {
        ArrayList<PageDesign> out = new ArrayList<>();
        if (incoming == null || incoming.isEmpty()) return out;
        if (results == null || results.isEmpty()) { out.addAll(incoming); return out; }
        for (PageDesign page : incoming) {
            if (page == null || page.getJsonId() == null) { out.add(page); continue; }
            int id = page.getJsonId();
            boolean exists = false;
            for (PageDesign e : results) {
                if (e != null && e.getJsonId() != null && e.getJsonId() == id) { exists = true; break; }
            }
            if (!exists) out.add(page);
        }
        return out;
    }

    // ── Template Open ─────────────────────────────────────────────────────────

    public final void openTemplate() {
        // Opens the tapped template in PW_EditActivity. Offline templates (isOffline == 1) are
        // sent with isOffline 1 and jsonId 0, and online ones with isOffline 0 and their own
        // jsonId.
        PageDesign template = this.template;
        if (template != null) {
            String pagesSequence = template.getPagesSequence();
            ArrayList multipleImgSeq = pagesSequence != null && !pagesSequence.isEmpty()
                    ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
            String multipleImages = this.template.getMultipleImages();
            String bundleImages = this.template.getBundleImages();
            String catalogName = this.template.getCatalogName();
            // The category is the catalog name unless it is null or empty, in which case the
            // category name is used even when it too is null.
            String categoryName = catalogName == null || catalogName.isEmpty() ? this.template.getCategoryName() : catalogName;
            if (this.template.getIsOffline().intValue() == 1) {
                String jsonObj = GsonProvider.getGson().toJson(this.template);
                String sampleImg = this.template.getSampleImg();
                float width = this.template.getWidth();
                float height = this.template.getHeight();
                int isFree = this.template.getIsFree();
                String templateName = this.template.getTemplateName();
                String templateDesc = this.template.getTemplateDescription();
                launchEditor(width, height, 1, 0, isFree, this.template.getIsPortrait(), jsonObj, multipleImages,
                        bundleImages, sampleImg, templateName, templateDesc, this.template.getCoverImg(), categoryName,
                        multipleImgSeq);
                return;
            }
            String jsonObj = GsonProvider.getGson().toJson(this.template, PageDesign.class);
            int jsonId = this.template.getJsonId();
            String sampleImg = this.template.getSampleImg();
            float width = this.template.getWidth();
            float height = this.template.getHeight();
            int isFree = this.template.getIsFree();
            String templateName = this.template.getTemplateName();
            String templateDesc = this.template.getTemplateDescription();
            launchEditor(width, height, 0, jsonId, isFree, this.template.getIsPortrait(), jsonObj, multipleImages,
                    bundleImages, sampleImg, templateName, templateDesc, this.template.getCoverImg(), categoryName,
                    multipleImgSeq);
        }
    }

    /**
     * Puts every template field into an Intent extra and starts PW_EditActivity from this
     * fragment. It returns silently when the context is not alive and only prints any exception.
     * isFree is sent under both is_pro and is_free_template, and the template type goes under
     * template_type and journal_type.
     */
    public final void launchEditor(float w, float h, int isOffline, int jsonId, int isFree, int isPortrait,
            String jsonObj, String multipleImages, String bundleImages, String sampleImg,
            String templateName, String templateDesc, String coverImg, String catalogName,
            ArrayList multipleImgSeq) {
        try {
            if (AppUtils2.isContextAlive(this.context)) {
                int templateType = 1;
                if (coverImg != null && !coverImg.isEmpty()) templateType = 2;
                Intent intent = new Intent(this.context, PW_EditActivity.class);
                intent.putExtra("is_from", this.fromScreen);
                intent.putExtra("search_text", this.searchText);
                intent.putExtra("category_name", catalogName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_pro", isFree);
                intent.putExtra("template_type", templateType);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("bundle_images_obj", bundleImages);
                intent.putExtra("multiple_img_sequence", multipleImgSeq);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", w);
                intent.putExtra("sample_height", h);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("template_description", templateDesc);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", templateType);
                intent.putExtra("cover_img", coverImg);
                intent.putExtra("catalog_name", catalogName);
                // Casting null to String makes Java choose the putExtra(String, String) overload
                // for the explicit null.
                intent.putExtra("folder_link_id", (String) null);
                this.startActivity(intent);
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In PW_EditorActivity with a multi-select BlankPageSheet ancestor that has a listener, the
     * tap goes to that listener instead of opening an editor. A design with a cover image counts
     * as a planner and any other as a page. Returning true tells the adapter's click listener to
     * dismiss the sheet.
     */
    public final boolean forwardTemplateClick(PageDesign p) {
        FragmentActivity act = this.activity != null ? this.activity : this.getActivity();
        if (!(act instanceof PW_EditorActivity)) return false;
        Fragment parent = getParentFragment();
        BlankPageSheet sheet = null;
        while (parent != null) {
            if (parent instanceof BlankPageSheet) { sheet = (BlankPageSheet) parent; break; }
            parent = parent.getParentFragment();
        }
        if (sheet != null && sheet.isMultiSelect && sheet.templateListener != null && p != null) {
            if (p.getCoverImg() != null && !p.getCoverImg().isEmpty()) {
                sheet.templateListener.onPlannerSelected(p);
            } else {
                sheet.templateListener.onPageSelected(p);
            }
            return true;
        }
        return false;
    }

    // ── Loading helpers ───────────────────────────────────────────────────────

    public final void hideLoading() {
        // Hides the loading views only while binding exists. loadingMore is cleared in every case,
        // so the next scroll can show the animation again.
        if (binding != null) {
            ((LottieAnimationView) binding.adapter).setVisibility(View.GONE);
            binding.placeholder.setVisibility(View.GONE);
            ((LinearLayout) binding.activity).setVisibility(View.GONE);
        }
        loadingMore = false;
    }


    /**
     * Logs an ai_assistant_action event carrying the given name and fromScreen as is_from.
     */
    public final void logEvent(String name) {
        Bundle b = BundleFactory.of("name", name);
        b.putString("is_from", fromScreen);
        Analytics.getInstance().logEvent(b, "ai_assistant_action");
    }

    /**
     * Logs a template_tap event to both analytics sinks, typed Planner when the design has a
     * non-empty cover image and Pages otherwise.
     */
    public final void logTemplateTap(PageDesign p) {
        if (p == null) return;
        Bundle b = new Bundle();
        if (p.getCoverImg() != null && !p.getCoverImg().isEmpty()) {
            b.putString("template_type", "Planner");
        } else {
            b.putString("template_type", "Pages");
        }
        b.putString("is_from", "ai_assistant_screen");
        if (p.getJsonId() != null) AppUtils.putJsonId(p, new StringBuilder(""), b, "template_id");
        if (p.getTemplateName() != null && !p.getTemplateName().isEmpty()) b.putString("template_name", p.getTemplateName());
        // The category comes from the catalog name, then the category name, then the search text.
        // If all three are empty, the key is left out.
        if (p.getCatalogName() != null && !p.getCatalogName().isEmpty()) {
            b.putString("category_name", p.getCatalogName());
        } else if (p.getCategoryName() != null && !p.getCategoryName().isEmpty()) {
            b.putString("category_name", p.getCategoryName());
        } else if (searchText != null && !searchText.isEmpty()) {
            b.putString("category_name", searchText);
        }
        if (p.getIsFree() != null) {
            // is_pro is the inverse of isFree: isFree 0 gives is_pro 1, and any other value gives
            // 0.
            int proInt = p.getIsFree() == 0 ? 1 : 0;
            AppUtils.putIntBundle(new StringBuilder(""), proInt, b, "is_pro");
        }
        Analytics.getInstance().logEvent(b, "template_tap");
        Analytics.getInstance().logCustomEvent(b, "template_tap");
    }

    // ── State ─────────────────────────────────────────────────────────────────

    public final void updateEmptyState() {
        // Shows the empty view and hides the list when results is null or empty, and does the
        // opposite otherwise.
        if (binding == null) return;
        boolean hasResults = results != null && !results.isEmpty();
        ((RelativeLayout) ((ConstraintsTracker) binding.folderItem).first).setVisibility(hasResults ? View.GONE : View.VISIBLE);
        ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).setVisibility(hasResults ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the shown results with a new search's list, keeping the same list object when one
     * exists.
     */
    public final void setResults(String searchCategory, ArrayList list, boolean isNext) {
        this.searchCategory = searchCategory;
        // The search text shown to the user and the category sent in later page requests are both
        // set to the new search value.
        this.searchText = searchCategory;
        this.isNextPage = isNext;

        if (results != null) {
            results.clear();
        } else {
            results = new ArrayList<>();
        }
        // results was cleared just before this call, so filterNewResults returns the incoming list
        // unchanged; a null list leaves results empty.
        results.addAll(filterNewResults(list));
        // Resets the adapter's paging state for the new list, so a load-more left pending from the
        // previous search no longer shows as loading.
        if (adapter != null) {
            adapter.isLoading = false;
            adapter.hasNextPage = isNextPage;
            adapter.displayMode = 2;
            adapter.notifyDataSetChanged();
        }
        // Jumps the grid back to the top, then posts a ScrollTask so it runs after that layout
        // pass.
        if (binding != null) {
            ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).scrollToPosition(0);
            ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).post(new ScrollTask(this, 4, (byte) 0));
        }
        updateEmptyState();
        // Hides the status icon if it is currently visible.
        if (binding != null && binding.statusIcon.getVisibility() == View.VISIBLE) {
            binding.statusIcon.setVisibility(View.GONE);
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored for launchEditor, which starts the editor only while this context is alive.
        this.context = context;
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style of 0 is DialogFragment.STYLE_NORMAL, combined with the BSDStyle theme.
        setStyle(0, com.planner.journal.R.style.BSDStyle);
        setFullHeight(true);
        handler = new Handler(Looper.getMainLooper());
        pendingScrollTask = new ScrollTask(this, 1, (byte) 0);
        // The cached config may override the threshold. A missing config or a value of zero or
        // less leaves it at 3.
        AiSearchConfig cfg = CacheHelper.getCompositionCache().getMapCache();
        if (cfg != null && cfg.getResultThreshold() != null) loadThreshold = cfg.getResultThreshold();
        if (loadThreshold <= 0) loadThreshold = 3;
        if (getArguments() != null) {
            searchText = getArguments().getString(ARG_SEARCH_TEXT, "");
            searchCategory = searchText;
            isNextPage = getArguments().getBoolean(ARG_IS_NEXT_PAGE, false);
            // A missing argument parses as an empty array, and a parse failure or null result
            // leaves an empty list, so results is non-null whenever arguments exist.
            String json = getArguments().getString(ARG_RESULTS, "[]");
            Type type = new ResultTypeToken().getType();
            try {
                results = GsonProvider.getGson().fromJson(json, type);
                if (results == null) {
                    results = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
                results = new ArrayList<>();
            }
        }
    }

    @Override
    public final android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // This cast requires the base class to create a BottomSheetDialog. The sheet cannot be
        // dragged and opens fully expanded.
        bottomSheet = (BottomSheetDialog) dialog;
        bottomSheet.getBehavior().setDraggable(false);
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize instead of pan when the keyboard opens.
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogShowListener(this, 2));
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
             @Nullable Bundle savedInstanceState) {
        // Looks up each required view in turn, and missingId always holds the id being checked.
        // Any lookup that returns null breaks out of the labeled block to the NullPointerException
        // at the end, which names that id's resource.
        View v = inflater.inflate(com.planner.journal.R.layout.pw_fragment_ai_result, container, false);
        int missingId = com.planner.journal.R.id.aiAssistantLottie;
        LottieAnimationView aiAssistantLottie = (LottieAnimationView) MiscUtils.findChildViewById(com.planner.journal.R.id.aiAssistantLottie, v);
        bind:
        {
            if (aiAssistantLottie == null) break bind;
            missingId = com.planner.journal.R.id.aiBottomLayout;
            if (((FrameLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.aiBottomLayout, v)) == null) break bind;
            missingId = com.planner.journal.R.id.anchorView;
            View anchorView = MiscUtils.findChildViewById(com.planner.journal.R.id.anchorView, v);
            if (anchorView == null) break bind;
            missingId = com.planner.journal.R.id.btnBottomTop1;
            ImageView btnBottomTop = (ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnBottomTop1, v);
            if (btnBottomTop == null) break bind;
            missingId = com.planner.journal.R.id.btnClose;
            ImageView btnClose = (ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnClose, v);
            if (btnClose == null) break bind;
            missingId = com.planner.journal.R.id.cardContactSupport;
            CardView cardContactSupport = (CardView) MiscUtils.findChildViewById(com.planner.journal.R.id.cardContactSupport, v);
            if (cardContactSupport == null) break bind;
            missingId = com.planner.journal.R.id.cardCreateYourOwn;
            CardView cardCreateYourOwn = (CardView) MiscUtils.findChildViewById(com.planner.journal.R.id.cardCreateYourOwn, v);
            if (cardCreateYourOwn == null) break bind;
            missingId = com.planner.journal.R.id.cardTellMoreNeeds;
            CardView cardTellMoreNeeds = (CardView) MiscUtils.findChildViewById(com.planner.journal.R.id.cardTellMoreNeeds, v);
            if (cardTellMoreNeeds == null) break bind;
            missingId = com.planner.journal.R.id.layAIAssistant;
            if (((RelativeLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.layAIAssistant, v)) == null) break bind;
            missingId = com.planner.journal.R.id.layAIAssistantContainer;
            if (((RelativeLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.layAIAssistantContainer, v)) == null) break bind;
            missingId = com.planner.journal.R.id.layBottom;
            LinearLayout layBottom = (LinearLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.layBottom, v);
            if (layBottom == null) break bind;
            missingId = com.planner.journal.R.id.layoutResult;
            View layoutResult = MiscUtils.findChildViewById(com.planner.journal.R.id.layoutResult, v);
            if (layoutResult == null) break bind;

            // Views of the included result layout
            int missingResultId = com.planner.journal.R.id.emptyView_template;
            // Views inside layoutResult are tracked with missingResultId, so a failure there is
            // reported against layoutResult's resources.
            RelativeLayout emptyView = (RelativeLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.emptyView_template, layoutResult);
            if (emptyView != null) {
                missingResultId = com.planner.journal.R.id.errorView_template;
                if (((RelativeLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.errorView_template, layoutResult)) != null) {
                    missingResultId = com.planner.journal.R.id.searchedResultRecycler;
                    RecyclerView recycler = (RecyclerView) MiscUtils.findChildViewById(com.planner.journal.R.id.searchedResultRecycler, layoutResult);
                    if (recycler != null) {
                        RelativeLayout resultRoot = (RelativeLayout) layoutResult;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.swipeRefresh, layoutResult);
                        if (swipeRefresh != null) {
                            // Groups the empty view, recycler and swipe-refresh layout for the
                            // binding, where later code reads them back as first, second and
                            // third.
                            ConstraintsTracker resultHolder = new ConstraintsTracker(emptyView, 11, recycler, swipeRefresh);
                            missingId = com.planner.journal.R.id.linTemplateCreationOptions;
                            LinearLayout linOptions = (LinearLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.linTemplateCreationOptions, v);
                            if (linOptions == null) break bind;
                            RelativeLayout root = (RelativeLayout) v;
                            missingId = com.planner.journal.R.id.tvAIAssistantTooltip;
                            TextView tooltip = (TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvAIAssistantTooltip, v);
                            if (tooltip == null) break bind;
                            missingId = com.planner.journal.R.id.tvTitle;
                            if (((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvTitle, v)) == null) break bind;
                            binding = new FolderEditListener(root, aiAssistantLottie, anchorView, btnBottomTop, btnClose,
                                    cardContactSupport, cardCreateYourOwn, cardTellMoreNeeds, layBottom, resultHolder,
                                    linOptions, root, tooltip);
                            if (root != null) {
                                // Window insets on the root are handled by a listener that holds
                                // the recycler and layBottom.
                                ConstraintsTracker listener = new ConstraintsTracker(root, 4, recycler, layBottom);
                                ViewCompatHelper.setOnApplyWindowInsetsListener(root, listener);
                            }
                            ((SwipeRefreshLayout) ((ConstraintsTracker) binding.folderItem).third).setEnabled(false);
                            return binding.emptyLayout;
                        }
                        // Reached only when swipeRefresh is missing, so that id is the one
                        // reported.
                        missingResultId = com.planner.journal.R.id.swipeRefresh;
                    }
                }
            }
            String resourceName = layoutResult.getResources().getResourceName(missingResultId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change the grid: landscape gets 3 spans and portrait 2. Phones keep the
        // single span set in onViewCreated.
        if (AppUtils2.isTablet(this.activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (binding != null && ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).getLayoutManager() != null)
                    ((StaggeredGridLayoutManager) ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).getLayoutManager()).setSpanCount(3);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (binding != null && ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).getLayoutManager() != null)
                    ((StaggeredGridLayoutManager) ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).getLayoutManager()).setSpanCount(2);
            }
            // A full rebind makes the items lay out again in the new span count.
            RecyclerView.Adapter a = this.adapter;
            if (a != null) a.notifyDataSetChanged();
        }
        AppUtils2.updateScreenConfig();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) binding.callbackData).setOnClickListener(new ClickListener(this, 0));
        binding.statusIcon.setOnClickListener(new ClickListener(this, 1));
        ((LottieAnimationView) binding.adapter).setOnClickListener(new ClickListener(this, 2));
        binding.placeholder.setOnClickListener(new ClickListener(this, 3));
        ((CardView) binding.recyclerView).setOnClickListener(new ClickListener(this, 4));
        ((CardView) binding.moveLabel).setOnClickListener(new ClickListener(this, 5));
        binding.actionCard.setOnClickListener(new ClickListener(this, 6));
        // Setup grid layout
        StaggeredGridLayoutManager gridLayoutManager;
        // Tablets start with 3 spans in landscape and 2 in portrait, while phones get 1.
        // onConfigurationChanged keeps this in step on rotation.
        if (AppUtils2.isTablet(this.activity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            } else {
                gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }
        } else {
            gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        }
        // Lets the staggered grid move items between spans to close gaps after the data changes.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).setLayoutManager(gridLayoutManager);
        String countStr = (results != null) ? String.valueOf(results.size()) : "null";
        countStr.toString();
        adapter = new SearchResultAdapter(activity, (RecyclerView) ((ConstraintsTracker) binding.folderItem).second,
                new ImageLoader(activity), results);
        adapter.loadMoreListener = this;
        adapter.displayMode = 2;
        adapter.hasNextPage = isNextPage;
        // Long presses are accepted but do nothing.
        adapter.longClickListener = new SearchResultAdapter.TemplateLongClickListener() {
            public void onTemplateLongClick(PageDesign design) {}
        };
        // Each tap first tries forwardTemplateClick and dismisses the sheet if it is handled.
        // Otherwise it records the design, logs the tap and opens the editor.
        adapter.clickListener = new SearchResultAdapter.TemplateClickListener() {
            public void onTemplateClick(PageDesign design) {
                if (design == null) return;
                if (forwardTemplateClick(design)) {
                    dismiss();
                    return;
                }
                template = design;
                logTemplateTap(design);
                openTemplate();
            }
        };
        adapter.isLoading = false;
        ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).setAdapter(adapter);
        // The empty state and the sheet behavior are applied once the adapter is attached.
        updateEmptyState();
        setupBottomSheet();
    }

    @Override
    public final void onDestroyView() {
        // The scroll listener and the pending task are removed before the view is destroyed, and
        // binding is cleared afterwards.
        if (scrollListener != null)
            ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).removeOnScrollListener(scrollListener);
        if (handler != null && pendingScrollTask != null)
            handler.removeCallbacks(pendingScrollTask);
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The global hint flag is cleared on first use. If the load-more animation is showing, it
        // is stopped and hidden.
        if (AppConstants.hideAiAssistantHint) {
            AppConstants.hideAiAssistantHint = false;
            if (loadingMore) {
                ((LottieAnimationView) binding.adapter).setVisibility(View.GONE);
                ((LottieAnimationView) binding.adapter).cancelAnimation();
                binding.placeholder.setVisibility(View.GONE);
                loadingMore = false;
            }
        }
        try {
            AppPreferences.getInstance().isBillingEnabled();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // ── OnLoadMoreListener ────────────────────────────────────────────────────

    @Override
    public final void onLoadMore(int page, Boolean hasMore) {
        ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).post(new ScrollTask(this, page));
        // Posts a ScrollTask carrying the page first. The page is then fetched when more results
        // exist; otherwise a different ScrollTask is posted.
        if (hasMore) {
            fetchTemplates(page);
        } else {
            ((RecyclerView) ((ConstraintsTracker) binding.folderItem).second).post(new ScrollTask(this, 0, (byte) 0));
        }
    }

    // ── Scroll ────────────────────────────────────────────────────────────────

    public final void onScrolled(int pos) {
        // Example: with loadThreshold 3, scrolling to position 30 or beyond while not already
        // loading shows the animation once. The scale runs from 0 to 1 around the view's centre
        // (type 1 is RELATIVE_TO_SELF) over 500 ms.
        if (pos >= loadThreshold * 10 && !loadingMore) {
            loadingMore = true;
            ((LottieAnimationView) binding.adapter).setVisibility(View.VISIBLE);
            if (AppUtils2.isContextAlive(getContext()) && isAdded()) {
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                anim.setDuration(500L);
                anim.setAnimationListener(new AnimationEndListener(this, 0));
                ((LottieAnimationView) binding.adapter).startAnimation(anim);
            }
        }
        // On every scroll, the card's visibility follows the multi-select state of the nearest
        // BlankPageSheet ancestor, as in animateItems.
        View cardMoveLabel2 = (CardView) binding.recyclerView;
        Fragment parent = getParentFragment();
        BlankPageSheet sheet = null;
        while (parent != null) {
            if (parent instanceof BlankPageSheet) { sheet = (BlankPageSheet) parent; break; }
            parent = parent.getParentFragment();
        }
        boolean isMultiSelect = false;
        if (sheet != null) isMultiSelect = sheet.isMultiSelect;
        cardMoveLabel2.setVisibility(isMultiSelect ? View.GONE : View.VISIBLE);
    }

    /**
     * Bypasses any dismiss override in this class hierarchy; it is reached through
     * callSuperDismiss.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
