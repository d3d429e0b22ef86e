/*
 * Shows one sticker catalog as a paged grid backed by stickerItems, a list the ViewState adapter
 * shares as its own item list. onAttach captures the host activity, onCreate reads the arguments,
 * and onCreateView binds the views. onViewCreated then gathers the free catalog ids, builds the
 * grid, clears the items and requests page 1. The paging scroll listener calls onLoadMore, which
 * posts UI runnables and requests later pages with Volley, falling back to a guest request when no
 * session token exists. A tap either opens a purchase sheet or logs an analytics event and hands
 * the image path back. onDestroyView drops the view references, and both onDestroy and onDetach
 * run releaseResources.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.planner.journal.R;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class StickerListFragment extends ProgressFragment implements CategoryNameListener, OnLoadMoreListener {
    /**
     * Passed as the second argument of the PageRunnable built in onCreate; page requests
     * themselves start at 1.
     */
    public static final int INITIAL_PAGE = 0;
    /**
     * The adapter's items field is pointed at this same list in setupRecyclerView, so every add or
     * remove here must be followed by a matching adapter notify call. The field is final, so the
     * list is cleared rather than replaced.
     */
    public final ArrayList stickerItems;
    /**
     * Set by the first tap so that later taps return at once.
     */
    public boolean itemClickLocked;
    public int catalogId;
    /**
     * Read from the "logo_sticker_type" argument; it selects the grid layout, the item size and
     * the pro source tag. The values handled are 25 to 32 and 35.
     */
    public int logoStickerType;
    /**
     * Starts from the "is_free" argument and is recomputed in onResume; when false, taps on ids
     * that are not purchased open the purchase sheet.
     */
    public boolean isFree;
    /**
     * From the "sticker_replace" argument; it only changes the analytics action to "Replace"
     * instead of "Add".
     */
    public boolean replaceMode;
    public Activity hostActivity;
    public RecyclerView recyclerView;
    public ViewState adapter;
    public ImageView bottomTopImage;
    public TextView progressIndicator;
    /**
     * Filled in onViewCreated; onResume checks it for catalogId. Because contains(catalogId) boxes
     * the int, only Integer entries can match.
     */
    public ArrayList freeCatalogIds;
    public ViewModelProvider accountManager;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public RelativeLayout mainLayout;
    public ProgressBar errorProgress;
    public DateFormats helper;
    public String categoryName;
    public String subCategoryName;
    public String selectedImagePath = "";
    public String selectedImageId = "";
    public Handler mainHandler;
    public PageRunnable pendingRunnable;
    public View anchorView;
    /**
     * When set, a tap result is delivered to it instead of finishing the host activity.
     */
    public BundleCallback selectionListener;
    /**
     * Kept so that a rebuild can remove the previous paging listener before adding a new one.
     */
    private RecyclerView.OnScrollListener pagingScrollListener;

    public StickerListFragment() {
        this.stickerItems = new ArrayList<>();
        this.isFree = false;
        this.replaceMode = false;
        this.categoryName = "";
        this.subCategoryName = "";
    }

    @SuppressWarnings("unchecked")
    public static void appendPage(StickerListFragment sticker, int i, boolean z) {
        ArrayList data = sticker.stickerItems;
        sticker.removeTrailingLoader();
        sticker.removeLoadingFooter();
        // Only page 1 with no items reaches this block. filtered is created empty, so appended is
        // false and the block ends in updateEmptyState, which shows the error view.
        if (i == 1 && (data == null || data.size() == 0)) {
            ArrayList filtered = new ArrayList<>();
            boolean appended = filtered.size() > 0 && data != null;
            if (appended) {
                data.addAll(filtered);
                sticker.adapter.notifyItemInserted(sticker.adapter.items.size());
            } else {
                sticker.updateEmptyState();
            }
        }
        // z marks the last page: paging is switched off on the adapter, and PageRunnable with 3 is
        // posted to run after the current layout pass.
        if (z && sticker.recyclerView != null && sticker.adapter != null) {
            sticker.adapter.isMoreAvailable = false;
            sticker.recyclerView.post(new PageRunnable(sticker, 3));
        }
    }

    /**
     * Checks the stored free sticker id array by string equality, and returns false when that
     * array is null or empty. For example, stored {"5","9"} and "9" gives true, while "09" gives
     * false.
     */
    public static boolean isPurchased(String stickerId) {
        String[] ids = AppPreferences.getInstance().getStickerFreeIds();
        if (ids == null || ids.length <= 0) {
            return false;
        } else {
            ArrayList list = new ArrayList();
            Collections.addAll(list, ids);
            if (list.size() > 0) {
                return list.contains(stickerId);
            }
            return false;
        }
    }

    /**
     * Maps a sticker type to the analytics source tag; 35 is tested before the switch. Any unknown
     * type yields "", which callers treat as "omit the key". For example, 28 gives
     * "pro_washi_tap".
     */
    public final String proSourceTag(int type) {
        if (type != 35) {
            switch (type) {
                case 25:
                    return "pro_sticker";
                case 26:
                    return "pro_cards";
                case 27:
                    return "pro_lettering";
                case 28:
                    return "pro_washi_tap";
                case 29:
                    return "pro_icons";
                case 30:
                    return "pro_frames";
                case 31:
                    return "pro_paper_pack";
                case 32:
                    return "pro_dividers";
                default:
                    return "";
            }
        } else {
            return "pro_new_washi_tap";
        }
    }

    /**
     * Runs from both onDestroy and onDetach, so every step is null-guarded and a second call does
     * nothing harmful.
     */
    public final void releaseResources() {
        if (this.mainHandler != null && this.pendingRunnable != null) {
            // Cancels the unlock runnable that a recent tap may have scheduled 500 ms ahead. The
            // handler and runnable are cleared only when both are present.
            this.mainHandler.removeCallbacks(this.pendingRunnable);
            this.mainHandler = null;
            this.pendingRunnable = null;
        }
        if (this.accountManager != null) {
            this.accountManager = null;
        }
        if (this.helper != null) {
            this.helper = null;
        }
        if (this.stickerItems != null) {
            this.stickerItems.clear();
        }
        if (this.freeCatalogIds != null) {
            this.freeCatalogIds.clear();
            this.freeCatalogIds = null;
        }
        if (this.adapter != null) {
            // Detaching the listener stops the adapter from calling back into this fragment after
            // release.
            this.adapter.listener = null;
            this.adapter = null;
        }
    }

    /**
     * Used when no session token exists: it posts an empty JSON body to the guest login URL and
     * passes the wanted page i to the response listener. The request is built first but queued
     * only while the host is alive and the fragment is added. It is never cached and is retried
     * once with a backoff multiplier of 1.0.
     */
    public final void requestGuestCatalog(int i) {
        Request request = new CachedJsonRequest(AppConstants.doLoginForGuestUrl, "{}", DefaultResponse.class, null, new GuestLoginResponseListener(this, i), new GuestLoginErrorListener(this));
        if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.hostActivity.getApplicationContext()).addRequest(request);
        }
    }

    @SuppressWarnings("unchecked")
    public final void requestStickerPage(Integer page) {
        Boolean z = Boolean.FALSE;
        removeLoadingFooter();
        if(this.progressIndicator != null){
            this.progressIndicator.setVisibility(View.GONE);
        }
        String url = AppConstants.imagesByCatalogIdV2Url;
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        // Without a session token the authenticated request cannot be made, so the same page goes
        // through the guest path and nothing else happens here.
        if(sessionToken == null || sessionToken.length() == 0){
            requestGuestCatalog(page);
            return;
        }

        CatalogInfo2 catalogInfo = new CatalogInfo2();
        catalogInfo.setPage(page);
        catalogInfo.setItemCount(40);
        catalogInfo.setCatalogId(catalogId);
        // The server-side cache switch is sent as 1 or 0 from the stored preference.
        catalogInfo.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        String requestJson = GsonProvider.getGson().toJson(catalogInfo, CatalogInfo2.class);

        // The progress text appears only for the first page into an empty list, not for later
        // pages.
        if(page == 1 && stickerItems.size() == 0 && progressIndicator != null){
            progressIndicator.setVisibility(View.VISIBLE);
        }

        if(this.adapter != null){
            // z is always FALSE here, so the adapter's loading flag is reset before the request is
            // sent.
            this.adapter.isLoading = z;
        }

        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);

        CachedJsonRequest request = new CachedJsonRequest(url, requestJson, StickerListResponse.class, headers, new StickerPageResponseListener(this, page), new StickerPageErrorListener(this, page));
        if(AppUtils2.isContextAlive(this.hostActivity) && isAdded()){
            request.addParam("api_name", url);
            // When applyCacheSettings returns true the response may be served stale while it
            // refreshes. Otherwise the Volley cache entry for this key is invalidated with
            // fullExpire false, which only drops its soft TTL.
            if(AppUtils.applyCacheSettings(request, "request_json", requestJson, true)){
                request.enableSoftTtl();
            } else {
                MultiTypeWrapper.getInstance(this.hostActivity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.hostActivity.getApplicationContext()).addRequest(request);
        }
    }

    /**
     * The loading footer is a ContentItem whose imgId is -11, and it is looked for in the last
     * slot and then the one before. For example, with size 10 and item 9 as the footer, item 9 is
     * removed and position 9 notified. With item 8 as the footer, item 8 is removed and position 8
     * (the new size minus 1) notified.
     */
    public final void removeLoadingFooter() {
        ArrayList data = this.stickerItems;
        try {
            if(data.size() > 0 && data.get(data.size()-1) != null && ((ContentItem)data.get(data.size()-1)).getImgId() != null && ((ContentItem)data.get(data.size()-1)).getImgId() == -11){
                data.remove(data.size()-1);
                this.adapter.notifyItemRemoved(data.size());
            } else if(data.size() > 1 && data.get(data.size()-2) != null && ((ContentItem)data.get(data.size()-2)).getImgId() != null && ((ContentItem)data.get(data.size()-2)).getImgId() == -11){
                data.remove(data.size()-2);
                this.adapter.notifyItemRemoved(data.size()-1);
            }
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * A null trailing element is a placeholder row. It is removed only when an adapter exists,
     * because otherwise the list and the view would disagree.
     */
    public final void removeTrailingLoader() {
        if(this.progressIndicator != null){
            this.progressIndicator.setVisibility(View.GONE);
        }
        ArrayList data = this.stickerItems;
        if(data.size() > 0 && AppUtils3.getFromEnd(1, data) == null){
            if(this.adapter != null){
                try {
                    data.remove(data.size()-1);
                    this.adapter.notifyItemRemoved(data.size());
                } catch (Throwable t){
                    t.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void setupRecyclerView() {
        if(this.recyclerView == null || !AppUtils2.isContextAlive(this.hostActivity) || !isAdded()) {
            return;
        }
        boolean isTablet = AppUtils2.isTablet(this.hostActivity);
        GridLayoutManager layoutManager;
        // The tablet and phone branches call the same helper. Types 30, 31 and 35 use
        // createGridLayout2, type 32 uses createGridLayout1, and all others use createGridLayout3.
        switch (this.logoStickerType) {
            case 30:
            case 31:
                if (isTablet) {
                    layoutManager = AppUtils2.createGridLayout2(this.hostActivity);
                } else {
                    layoutManager = AppUtils2.createGridLayout2(this.hostActivity);
                }
                break;
            case 32:
                if (isTablet) {
                    layoutManager = AppUtils2.createGridLayout1(this.hostActivity);
                } else {
                    layoutManager = AppUtils2.createGridLayout1(this.hostActivity);
                }
                break;
            case 35:
                if(isTablet){
                    layoutManager = AppUtils2.createGridLayout2(this.hostActivity);
                } else {
                    layoutManager = AppUtils2.createGridLayout2(this.hostActivity);
                }
                break;
            default:
                if(isTablet){
                    layoutManager = AppUtils2.createGridLayout3(this.hostActivity);
                } else {
                    layoutManager = AppUtils2.createGridLayout3(this.hostActivity);
                }
                break;
        }
        if (layoutManager != null) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        ImageLoader imageLoader = new ImageLoader(this.hostActivity.getApplicationContext());
        int stickerType = this.logoStickerType;
        ViewState stickerAdapter = new ViewState();
        stickerAdapter.itemHeight = 0.0f;
        stickerAdapter.itemWidth = 0.0f;
        ArrayList initialItems = stickerAdapter.items = new ArrayList<>();
        stickerAdapter.label = "";
        stickerAdapter.isMoreAvailable = Boolean.TRUE;
        stickerAdapter.isLoading = Boolean.FALSE;
        stickerAdapter.currentPage = 1;
        stickerAdapter.activity = this.hostActivity;
        stickerAdapter.imageLoader = imageLoader;
        initialItems.clear();
        // The placeholder list is discarded, and the adapter then shares stickerItems, so the
        // fragment's list edits show up in the adapter.
        stickerAdapter.items = this.stickerItems;
        stickerAdapter.logoStickerType = stickerType;
        if (this.recyclerView != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(stickerAdapter, gridLayoutManager, 1));
                // Removing the old listener keeps rebuilds from stacking paging listeners that
                // would each trigger loads.
                if (this.pagingScrollListener != null) {
                    this.recyclerView.removeOnScrollListener(this.pagingScrollListener);
                }
                this.pagingScrollListener = new PagingScrollListener(stickerAdapter, gridLayoutManager, 6);
                this.recyclerView.addOnScrollListener(this.pagingScrollListener);
            }
        }
        if (AppUtils2.isContextAlive(this.hostActivity)) {
            // screenWidth is static on ViewState, so this write affects every adapter instance.
            ViewState.screenWidth = ScreenUtils.getScreenWidth(this.hostActivity);
            DisplayMetrics metrics = new DisplayMetrics();
            this.hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            // Item size is derived from the screen width, halved (or split in three) on tablets
            switch (stickerType) {
                case 26:
                case 31:
                    break;
                case 30: {
                    float screenWidth = ViewState.screenWidth;
                    if (screenWidth > 0.0f) {
                        stickerAdapter.itemWidth = SizeUtils.computeItemSize(24.0f, density, isTablet ? screenWidth / 2.0f : screenWidth, 2.0f);
                    }
                    break;
                }
                case 32: {
                    float screenWidth = ViewState.screenWidth;
                    if (screenWidth > 0.0f) {
                        stickerAdapter.itemWidth = SizeUtils.computeItemSize(16.0f, density, isTablet ? screenWidth / 2.0f : screenWidth, 1.0f);
                    }
                    break;
                }
                case 35: {
                    boolean splitInThree = isTablet && AppUtils2.isLandscape(this.hostActivity);
                    float screenWidth = ViewState.screenWidth;
                    if (screenWidth > 0.0f) {
                        float availableWidth = isTablet ? (splitInThree ? screenWidth / 3.0f : screenWidth / 2.0f) : screenWidth;
                        stickerAdapter.itemWidth = SizeUtils.computeItemSize(24.0f, density, availableWidth, 2.0f);
                    }
                    break;
                }
                default: {
                    float screenWidth = ViewState.screenWidth;
                    if (screenWidth > 0.0f) {
                        stickerAdapter.itemWidth = SizeUtils.computeItemSize(32.0f, density, isTablet ? screenWidth / 2.0f : screenWidth, 3.0f);
                    }
                    break;
                }
            }
            // Items are square, so the height copies the computed width.
            stickerAdapter.itemHeight = stickerAdapter.itemWidth;
        }
        this.adapter = stickerAdapter;
        this.adapter.isFree = this.isFree;
        this.adapter.listener = this;
        this.recyclerView.setAdapter(this.adapter);

        // These hooks are set after setAdapter, on the same adapter object.
        this.adapter.scrollCallback = new FragmentVisibilityCallback(this, 4);
        this.adapter.loadMoreListener = this;
    }

    /**
     * Needs all three state views, or it does nothing. A non-empty list hides all of them, while
     * an empty list shows only errorView; emptyView is never made visible here.
     */
    public final void updateEmptyState() {
        if(this.errorView == null || this.errorProgress == null || this.emptyView == null) {
            return;
        }
        ArrayList data = this.stickerItems;
        if(data != null && data.size() != 0){
            this.errorView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.errorProgress.setVisibility(View.GONE);
        } else {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorProgress.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips null or empty messages and detached or dead hosts, and anchors the snackbar to
     * anchorView inside its root view.
     */
    public final void showMessage(String message) {
        if(AppUtils2.isContextAlive(this.hostActivity) && isAdded() && this.anchorView != null && this.anchorView.getRootView() != null && message != null && !message.isEmpty()){
            AppUtils2.showAnchoredSnackbar(this.hostActivity, this.anchorView.getRootView(), this.anchorView, message);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Reads the inherited activity field after super.onAttach has run; later code uses
        // hostActivity.
        this.hostActivity = this.activity;
    }

    @Override
    public final void onCategoryNameChanged(String str) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets rebuild, because their column width depends on orientation for type 35.
        if(AppUtils2.isTablet(this.hostActivity)){
            this.setupRecyclerView();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The host must be a FragmentActivity or this cast throws.
        this.accountManager = new ViewModelProvider((FragmentActivity) this.hostActivity);
        this.helper = new DateFormats(this.hostActivity);
        Bundle bundle2 = getArguments();
        if(bundle2 != null){
            this.catalogId = bundle2.getInt("catalog_id");
            bundle2.getInt("orientation");
            this.isFree = bundle2.getBoolean("is_free");
            bundle2.getString("category_name");
            this.logoStickerType = bundle2.getInt("logo_sticker_type");
            this.replaceMode = bundle2.getBoolean("sticker_replace");
            // getString can return null here, and later uses of categoryName and subCategoryName
            // null-check them.
            this.categoryName = bundle2.getString("category_name");
            this.subCategoryName = bundle2.getString("sub_category_name");
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Built once and reused for each tap's delayed post.
        this.pendingRunnable = new PageRunnable(this, INITIAL_PAGE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_list, container, false);
        // Inset padding is applied only on phones.
        if(!AppUtils2.isTablet(this.hostActivity)){
            ViewUtils.applyListInsets(view.findViewById(R.id.listAllBg));
            ViewUtils.applyViewInsets(view.findViewById(R.id.imgBottomTop));
            ViewUtils.applyViewInsets(view.findViewById(R.id.anchorView));
        }
        this.recyclerView = view.findViewById(R.id.listAllBg);
        this.bottomTopImage = view.findViewById(R.id.imgBottomTop);
        this.progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        this.errorView = view.findViewById(R.id.errorView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.errorProgress = (ProgressBar)view.findViewById(R.id.errorProgressBar);
        this.mainLayout = (RelativeLayout)view.findViewById(R.id.mainLayout);
        this.anchorView = view.findViewById(R.id.anchorView);
        TextView labelError = view.findViewById(R.id.labelError);
        if(labelError != null){
            labelError.setText(String.format(this.getString(R.string.err_error_list), this.getString(R.string.app_name)));
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if(this.recyclerView != null){
            this.recyclerView.removeAllViews();
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if(this.emptyView != null){
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if(this.errorView != null){
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if(this.errorProgress != null){
            this.errorProgress = null;
        }
        if(this.mainLayout != null){
            this.mainLayout.removeAllViews();
            this.mainLayout = null;
        }
        if(this.progressIndicator != null){
            this.progressIndicator = null;
        }
        if(this.bottomTopImage != null){
            this.bottomTopImage = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onItemClick(int i, Object obj) {
    }

    @Override
    public final void onItemClick(int position, String imgPath) {
        if(this.itemClickLocked) {
            return;
        }
        this.itemClickLocked = true;
        if(this.mainHandler != null && this.pendingRunnable != null){
            this.mainHandler.postDelayed(this.pendingRunnable, 500);
        }
        this.selectedImagePath = imgPath;
        this.selectedImageId = String.valueOf(position);
        // A catalog that is not free with an id missing from the purchased list opens the purchase
        // sheet, tagged with the source when the tag is non-empty, and stops there.
        if (!this.isFree && !isPurchased(this.selectedImageId)) {
            String proSource = proSourceTag(this.logoStickerType);
            if (AppUtils2.isContextAlive(this.activity)) {
                Bundle bundle = new Bundle();
                if (!proSource.isEmpty()) {
                    bundle.putString("come_from", proSource);
                }
                BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity)this.activity, bundle);
                return;
            }
            return;
        }

        String proSource = this.proSourceTag(this.logoStickerType);
        Bundle bundle = new Bundle();
        if (this.categoryName != null && !this.categoryName.isEmpty()) {
            bundle.putString("category_name", this.categoryName);
        }
        if (this.subCategoryName != null && !this.subCategoryName.isEmpty()) {
            bundle.putString("sub_category_name", this.subCategoryName);
        }
        if (!proSource.isEmpty()) {
            bundle.putString("is_from", proSource);
        }
        if (this.selectedImageId != null && !this.selectedImageId.isEmpty()) {
            bundle.putString("img_id", this.selectedImageId);
        }
        bundle.putString("user_action_type", this.replaceMode ? "Replace" : "Add");
        Analytics.getInstance().logEvent(bundle, "element_tap");
        Objects.toString(this.selectionListener);
        // A listener takes the result along with the sticker type, and the activity stays open.
        if (this.selectionListener != null) {
            Bundle selectionBundle = new Bundle();
            selectionBundle.putInt("logo_sticker_type", this.logoStickerType);
            this.selectionListener.onBundleValue(selectionBundle, this.selectedImagePath);
            return;
        }
        // Otherwise the path returns to the caller as RESULT_OK (-1) and the host finishes; a
        // blank path does nothing.
        if (AppUtils2.isContextAlive(this.hostActivity) && this.selectedImagePath != null && !this.selectedImagePath.trim().isEmpty()) {
            Intent data = new Intent(this.hostActivity, PW_StickerActivityPortrait.class);
            data.putExtra("img_path", this.selectedImagePath);
            this.hostActivity.setResult(-1, data);
            this.hostActivity.finish();
        }
    }

    @Override
    public final void onItemSelected(Object obj) {
    }

    @Override
    public final void onItemViewClick(View view, Object obj) {
    }

    @Override
    public final void onLoadMore(int page, Boolean z) {
        if(this.recyclerView != null){
            this.recyclerView.post(new PageRunnable(this, 1));
        }
        if (!z) {
            if(this.recyclerView != null){
                this.recyclerView.post(new PageRunnable(this, 2));
            }
        } else {
            this.requestStickerPage(page);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int catalogId = this.catalogId;
        boolean z = true;
        boolean isFree = this.isFree;
        if (!isFree && !AppPreferences.getInstance().isBillingEnabled()) {
            if (this.freeCatalogIds == null || this.freeCatalogIds.size() <= 0 || !this.freeCatalogIds.contains(catalogId)) {
				z = false;
			}
        }
        if (z != this.isFree) {
            this.isFree = z;
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Writing the change back into the arguments lets a recreated fragment read it in
                // onCreate.
                bundle.putBoolean("is_free", this.isFree);
            }
            if (this.adapter != null) {
                this.adapter.isFree = this.isFree;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
            Fragment catalogFragment = this.getActivity().getSupportFragmentManager().findFragmentByTag(StickerCatalogFragment.class.getName());
            if (catalogFragment != null && catalogFragment instanceof StickerCatalogFragment) {
                StickerCatalogFragment sticker = (StickerCatalogFragment)catalogFragment;
                // The catalog fragment's list is shared, not copied, so releaseResources' clear()
                // also empties that fragment's subCategories.
                this.freeCatalogIds = sticker.subCategories != null && sticker.subCategories.size() > 0 ? sticker.subCategories : new ArrayList();
            } else if (this.getParentFragment() instanceof StickerCatalogFragment) {
                StickerCatalogFragment sticker = (StickerCatalogFragment)this.getParentFragment();
                this.freeCatalogIds = sticker.subCategories != null && sticker.subCategories.size() > 0 ? sticker.subCategories : new ArrayList();
            } else {
                this.freeCatalogIds = new ArrayList();
            }
        } else {
            this.freeCatalogIds = new ArrayList();
        }
        if(this.bottomTopImage != null){
            this.bottomTopImage.setOnClickListener(new OnClickAction(this, 0));
        }
        if(this.errorView != null){
            this.errorView.setOnClickListener(new OnClickAction(this, 1));
        }
        // The grid must exist before the list is cleared and notified; page 1 is then requested
        // into the empty list.
        this.setupRecyclerView();
        this.stickerItems.clear();
        if(this.adapter != null){
            this.adapter.notifyDataSetChanged();
        }
        this.requestStickerPage(1);
        if(AppUtils2.isTablet(this.hostActivity)){
            this.mainLayout.setBackgroundColor(ColorUtils.getColor(this.hostActivity, R.color.white));
        }
    }
}
