package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

import java.util.ArrayList;

public final class TemplateCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CATEGORY_IMAGE = 0;
    public final Activity activity;

    public ArrayList items = new ArrayList();
    public final Category clickListener;
    public final ImageLoader imageLoader;
    public final int columnWidth;

    public CoverRatioBinder ratioBinder;
    public CategoryNameListener spacingHelper;
    public Boolean showLoadingItem = Boolean.TRUE;
    public Boolean showEmptyItem = Boolean.FALSE;
    public Integer defaultSpanCount = 1;

    public ActionDispatcher2 pagingHelper;
    public AdapterListener adapterListener;
    public long lastLoadTime = 0;
    public int firstSpanIndex;
    public int lastSpanIndex;

    public boolean shouldShowTooltip = false;
    public boolean isTooltipOnly = false;
    /** Set once the first card's tooltip was handed to the main screen. */
    public boolean tooltipShown;
    /** Shown while the list is scrolled past its first rows; optional. */
    public ScrollTopToggle scrollTopToggle;
    /** Told to load the next page when the end of the list comes near; optional. */
    public BaseFragment3 loadMoreListener;
    /** True from a load-more request until the page arrives, so only one is asked for. */
    public boolean isLoading;
    public int totalItemCount;
    public int lastVisiblePosition;
    public int pageIndex;
    /** The flag StaggeredScrollListener hands the load-more listener with pageIndex (onLoadMore's second argument). */
    public boolean pageSize;

    /**
     * Constructor for the clickable grid; the scroll listener is attached only when the
     * RecyclerView has a StaggeredGridLayoutManager, and any other layout manager type fails the
     * cast.
     */
    public TemplateCardAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList items, Category listener, boolean shouldTip) {
        AppPreferences.getInstance().getPrefixUrl();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.clickListener = listener;
        this.shouldShowTooltip = shouldTip;

        columnWidth = DimensionUtils2.getColumnWidth(activity);
        if(recyclerView != null){
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
            if(layoutManager != null)
                recyclerView.addOnScrollListener(new StaggeredScrollListener(this, layoutManager, 0));
        }
    }
    /**
     * Tooltip-only variant with no click listener; isTooltipOnly makes the first card delegate its
     * tooltip to the main activity.
     */
    public TemplateCardAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList items, boolean shouldTip) {
        AppPreferences.getInstance().getPrefixUrl();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.clickListener = null;
        this.shouldShowTooltip = shouldTip;
        this.isTooltipOnly = true;

        columnWidth = DimensionUtils2.getColumnWidth(activity);
        if(recyclerView != null){
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
            if(layoutManager != null)
                recyclerView.addOnScrollListener(new StaggeredScrollListener(this, layoutManager, 1));
        }
    }
    /**
     * Returns the largest value in the array, or 0 when it is empty or all values are negative.
     */
    public static int findMax(int[] lastPositions) {
        int max = 0;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The cast runs before the null check, so a null loading placeholder maps to view type 1
        // without being dereferenced.
        PageTemplate pageItem = (PageTemplate) items.get(position);
        if (items.get(position) == null) {
            return 1; // view type for loading
        } else if (items.get(position) != null && ((PageTemplate) items.get(position)).getJsonId() != null && ((PageTemplate) items.get(position)).getJsonId().intValue() == -11) {
            return 2; // view type for load more
        } else if (pageItem.getCoverImg() != null && !pageItem.getCoverImg().isEmpty()) {
            return -1;
        } else {
            return TYPE_CATEGORY_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PageTemplate item = (PageTemplate) items.get(i);
        if (holder instanceof SampleImageViewHolder) {
            SampleImageViewHolder sampleHolder = (SampleImageViewHolder) holder;
            View freeBadge = sampleHolder.freeBadge;
            View sampleLabel = sampleHolder.sampleLabel;
            View beforeAfterImage = sampleHolder.beforeAfterImage;
            TemplateCardAdapter adapter = sampleHolder.adapter;
            ShimmerFrameLayout shimmerFrameLayout = sampleHolder.shimmer;
            ImageView categoryImage = sampleHolder.image;
            if (item != null) {
                float templateWidth = item.getWidth();
                float templateHeight = item.getHeight();
                int adapterColumnWidth = adapter.columnWidth;

                // Width follows the shared column width and height follows the template's aspect
                // ratio; a zero height yields an infinite or NaN ratio.
                sampleHolder.spacingHelper.applySpacing(adapter.activity, adapterColumnWidth);
                sampleHolder.ratioBinder.applyRatio(templateWidth / templateHeight, templateWidth, templateHeight);
                if (!(item.getSampleImg() == null || item.getSampleImg().length() <= 0)) {
                    String sampleImage = item.getSampleImg();
                    if (sampleImage != null) {
                        try {
                            // The label is hidden on success and on failure alike, so a load error
                            // never leaves it showing.
                            sampleLabel.setVisibility(View.GONE);
                            ShimmerFrameLayout shimmerLayout = shimmerFrameLayout;
                            shimmerLayout.startShimmer();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                            ImageLoader imageLoader = adapter.imageLoader;
                            // The callback receives the holder so it can stop the shimmer when the
                            // image arrives.
                            ImageLoadCallback3 callback = new ImageLoadCallback3(sampleHolder, 10);
                            imageLoader.loadImageWithOptions(categoryImage, sampleImage, callback, Priority.IMMEDIATE);
                        } catch (Throwable sampleError) {
                            sampleLabel.setVisibility(View.GONE);
                        }
                    } else {
                        sampleLabel.setVisibility(View.GONE);
                    }
                    Activity activity = this.activity;
                    // The tooltip is tied to position 0 and shown at most once, because the shown
                    // flag is stored in preferences right after display.
                    if (AppUtils2.isContextAlive(activity) && i == 0 && shouldShowTooltip && !(AppPreferences.getInstance()).isPlannerTooltipShown() && PW_BusinessCardMainActivity.isMainFragmentsPending) {
                        if (!isTooltipOnly)
                            try {
                                if (activity instanceof PW_BusinessCardMainActivity) {
                                    NavigationBarView navBottom = PW_BusinessCardMainActivity.bottomNavigation;
                                    // On the main activity the tooltip appears only while the
                                    // templates tab is selected, so it is not anchored to a hidden
                                    // view.
                                    if (navBottom != null && navBottom.getSelectedItemId() == R.id.home_templates) {

                                        MediaUtils.postDismiss(activity, categoryImage);

                                            (AppPreferences.getInstance()).markPlannerTooltipShown();
                                    }
                                } else {

                                    MediaUtils.postDismiss(activity, categoryImage);
                                        (AppPreferences.getInstance()).markPlannerTooltipShown();
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        else if (activity instanceof PW_BusinessCardMainActivity)
                            ((PW_BusinessCardMainActivity) activity).toolTipFirstTemplateView(categoryImage);
                    }
                    // Content type 3 uses the before/after animation in place of the shimmer, and
                    // the animation loads only when both webp URLs are non-empty.
                    if (item.getContentType().intValue() == 3) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        beforeAfterImage.setVisibility(View.VISIBLE);
                        if (item.getWebpOriginalAfterImg() != null && item.getWebpOriginalAfterImg().length() > 0 && item.getWebpOriginalImg() != null && item.getWebpOriginalImg().length() > 0) {
                            PW_BeforeAfterAnimImageView beforeAfterAnimImageView = sampleHolder.beforeAfterImage;
                            beforeAfterAnimImageView.loadBeforeAfterImages(this.activity, this.imageLoader, beforeAfterAnimImageView, item.getWebpOriginalAfterImg(), item.getWebpOriginalImg(), categoryImage);
                        }
                    } else {
                        // Recycled holders may still show the before/after view, so it is hidden
                        // explicitly for other content types.
                        beforeAfterImage.setVisibility(View.GONE);
                    }
                }
                // The badge shows only when isFree is exactly 0 and billing is disabled; a null
                // isFree hides it.
                if (!(item.getIsFree() == null || item.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingEnabled())) {
                    freeBadge.setVisibility(View.VISIBLE);
                } else {
                    freeBadge.setVisibility(View.GONE);
                }
            }
            // Listeners are rebound on every bind so that position and item match the recycled
            // holder.
            sampleHolder.itemView.setOnClickListener(new ItemClickListener2(this, sampleHolder, item, i, 0));

            sampleHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, 0));

        } else if (holder instanceof CoverViewHolder) {
            CoverViewHolder coverHolder = (CoverViewHolder) holder;
            View proLabel = coverHolder.proLabel;
            ShimmerFrameLayout shimmerRoot = coverHolder.shimmerContainer;
            View shimmerLayout = coverHolder.shimmerLayout;
            View progressBar = coverHolder.progressBar;
            TextView coverName = coverHolder.coverName;

            // getCoverWidth and getCoverHeight are unboxed without a null check, so a cover item
            // must carry both dimensions.
            float coverWidth = item.getCoverWidth().intValue();
            float coverHeight = item.getCoverHeight().intValue();

            PW_MaxHeightLinearLayout clickView = coverHolder.clickView;
            TemplateCardAdapter adapter = coverHolder.adapter;
            clickView.applySpacing(adapter.activity, adapter.columnWidth);
            coverHolder.frontHostLayout.setAspectRatio(coverWidth / coverHeight, coverWidth, coverHeight);
            String originalImg = null;
            if (item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
                originalImg = item.getCoverImg();
            }

            // The name is hidden when the flag is 2, as on the search results' cover cards
            // (ResultAdapter) and home's planner cards, and setText below clears the text when no
            // name exists, so a recycled holder does not keep an earlier name.
            if (!ErrorDialogHelper.isTemplateTypeTwo(item)) {
                JsonUtils.showView(coverName);
            } else {
                JsonUtils.hideView(coverName);
            }
            if (item.getTemplateName() != null && !item.getTemplateName().isEmpty()) {
                coverName.setText(item.getTemplateName());
            } else {
                coverName.setText("");
            }

            // The progress bar is hidden on both branches; loading is shown through the shimmer
            // only.
            if (originalImg != null) {
                progressBar.setVisibility(View.GONE);
                ShimmerFrameLayout shimmer = shimmerRoot;
                shimmer.startShimmer();
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerRoot.startShimmer();

                imageLoader.loadImageWithOptions(
                        coverHolder.frontCard,
                        originalImg,
                        new TemplateTooltipAction(this, coverHolder, i, 0),
                        Priority.IMMEDIATE
                );

            } else {
                progressBar.setVisibility(View.GONE);
            }
            // Uses the same free and billing rule as the sample badge.
            if (item.getIsFree() != null && item.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                proLabel.setVisibility(View.VISIBLE);
            } else {
                proLabel.setVisibility(View.GONE);
            }
            coverHolder.itemView.setOnClickListener(new ItemClickListener2(this, coverHolder, item, i, 1));
            coverHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, 1));
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            loadMoreHolder.itemView.setOnClickListener(new ClickAction(this, 22));
        } else if (holder instanceof LoadingViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Activity activity = this.activity;
        // Type -1 gives a cover card, 0 a sample card, 1 a loading row, and any other value a
        // load-more row.
        if (viewType != -1) {
            if (viewType != 0) {
                if (viewType != 1) {
                    View view = AppUtils.inflateLayout(parent, R.layout.pw_view_refresh_item, parent, false);
                    LoadMoreViewHolder holder = new LoadMoreViewHolder(view);
                    ImageView btnLoadMore = view.findViewById(R.id.btnLoadMore);
                    return holder;
                } else {
                    View view = AppUtils.inflateLayout(parent, R.layout.pw_view_loading_item, parent, false);
                    LoadingViewHolder holder = new LoadingViewHolder(view);
                    ProgressBar progressDarkLargePlanner = view.findViewById(R.id.loadMore);
                    return holder;
                }
            }
            // Tablets inflate a separate card layout.
            View view = AppUtils2.isTablet(activity)
                    ? AppUtils.inflateLayout(parent, R.layout.pw_sub_view_card_category_img_tab, parent, false)
                    : AppUtils.inflateLayout(parent, R.layout.pw_sub_view_card_category_img, parent, false);
            return new SampleImageViewHolder(this, view);
        }
        View view = AppUtils2.isTablet(activity)
                ? AppUtils.inflateLayout(parent, R.layout.pw_sub_view_card_cover_tablet, parent, false)
                : AppUtils.inflateLayout(parent, R.layout.pw_sub_view_card_cover, parent, false);
        return new CoverViewHolder(this, view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder sample) {
        // Clearing the image on recycle stops a pending load from landing in a reused view.
        super.onViewRecycled(sample);
        ImageLoader imageLoader = this.imageLoader;
        if(sample instanceof SampleImageViewHolder){
            SampleImageViewHolder sampleHolder=(SampleImageViewHolder)sample;
            if(imageLoader != null){
                imageLoader.clearImage(sampleHolder.image);
            }
        }
        if(sample instanceof CoverViewHolder) {
            CoverViewHolder coverHolder = (CoverViewHolder) sample;
            if (imageLoader != null) {
                imageLoader.clearImage(coverHolder.frontCard);
            }
        }
    }

    /** Redraws every card after the list behind the adapter changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Removes the card at position from the screen (the item was already taken out of the list). */
    public void notifyItemRemovedAt(int position) {
        notifyItemRemoved(position);
    }

    /** Rebinds every row (the list changed as a whole); the callers' name for notifyDataSetChanged. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Tells the list a row was appended at position; the paging callers' name for notifyItemInserted. */
    public final void notifyItemsInserted(int position) {
        notifyItemInserted(position);
    }

    /*
     * The listeners and flags the two running lists set on this adapter. SampleImageListFragment
     * and DesignListFragment name the same roles differently; both names are kept here so that
     * neither list's lines change, and the click listeners read whichever one is set.
     */

    /** Inside the planner editor, taps on a card go here instead of to the adapter listener (SampleImageListFragment's name). */
    public TemplateSelectedListener callbackListener;
    /** The same editor-side receiver under DesignListFragment's name. */
    public TemplateSelectedListener actionDispatcher;
    /** The card tap receiver under DesignListFragment's name (adapterListener is SampleImageListFragment's). */
    public AdapterListener itemClickListener;
    /** DesignListFragment's long-press handler for the cards. */
    public ItemLongClickListener itemLongClickListener;
    /** SampleImageListFragment's planner-side handler (PlannerActionHandler kind 7). */
    public PlannerActionHandler plannerListener;
    /** Cleared by SampleImageListFragment when a page request starts. */
    public Boolean loadingInProgress = Boolean.FALSE;
    /** The same flag under DesignListFragment's name, cleared on its last page. */
    public Boolean isLoadingMore = Boolean.FALSE;
    /** Turned off by both lists when a page request fails. */
    public Boolean loadMoreEnabled = Boolean.TRUE;
    /** When the last long press was taken; long presses within 600 ms of it are dropped. */
    public long lastClickTime = 0;

    /** The tap receiver whichever list set it: the adapter listener, else DesignListFragment's item listener. */
    public AdapterListener clickReceiver() {
        return adapterListener != null ? adapterListener : itemClickListener;
    }

    /** The editor-side receiver whichever list set it. */
    public TemplateSelectedListener selectionReceiver() {
        return callbackListener != null ? callbackListener : actionDispatcher;
    }

    /**
     * Cards were appended to the list, which now holds itemCount items (DesignListFragment's
     * cached first page): every row is bound again.
     */
    public void notifyItemsAdded(int itemCount) {
        notifyDataSetChanged();
    }
}
