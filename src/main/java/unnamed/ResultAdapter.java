/*
 * Shows PageTemplate items in a staggered grid, where a null item or a template with a marker json
 * id becomes a loading, refresh, error or tag row instead of a card. i maps each position to a
 * view type, t inflates the layout and holder for that type, and r fills the holder from the item
 * at the same position. y clears images from card holders when they are recycled by the base
 * class. The constructor also registers a PagingScrollListener and hands it this adapter, whose
 * public paging fields it can reach.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public final class ResultAdapter extends RecyclerView.Adapter {
    /**
     * The view type that i returns for a card without a cover image.
     */
    public static final int TYPE_CATEGORY_CARD = 0;
    public final BitmapPool imageLoader;
    /**
     * Computed once from the activity at construction and passed to every card's
     * clickLayout.configure.
     */
    public final int screenWidthDp;
    public LoadMoreListener loadState;
    public int columnCount;
    public FontLoadListener clickHandler;
    public Fragment parentFragment;
    public TagHelper tagHelper;
    /**
     * Paging state starts as more pages available, not loading, on page 1.
     */
    public Boolean hasMore = Boolean.TRUE;
    public Boolean loading = Boolean.FALSE;
    public Integer page = 1;

    public int lastPosition;
    public long lastClickTime = 0;
    public final Activity activity;
    /**
     * Replaced by the list passed to the constructor, which is stored without copying, so outside
     * changes to that list show here.
     */
    public ArrayList items = new ArrayList();

    public ResultAdapter(FragmentActivity context, RecyclerView recyclerView, BitmapPool imageLoader, ArrayList items) {
        this.activity = context;
        this.imageLoader = imageLoader;
        this.items = items;
        this.screenWidthDp = CoroutineUtils.getScreenWidth(context);
        if (recyclerView != null) {
            // The cast assumes a StaggeredGridLayoutManager; the paging listener is skipped only
            // when the recycler view or its layout manager is missing.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                recyclerView.addOnScrollListener(new PagingScrollListener(this, layoutManager, 4));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count includes null placeholders as well as templates.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type choice runs in order: null gives 1, json id -20 gives 4, -11 gives 2, -21 gives 6,
        // then a non-empty cover image gives -1 and anything else gives 0. For example, a template
        // with json id 7 and an empty cover image returns 0, a category card.
        ArrayList arrayList = this.items;
        if (arrayList.get(position) == null) {
            return 1;
        }
        // Negative json ids mark the error, refresh and improved-tag rows
        if (arrayList.get(position) != null && ((PageTemplate) arrayList.get(position)).getJsonId() != null && ((PageTemplate) arrayList.get(position)).getJsonId().intValue() == -20) {
            return 4;
        }
        if (arrayList.get(position) != null && ((PageTemplate) arrayList.get(position)).getJsonId() != null && ((PageTemplate) arrayList.get(position)).getJsonId().intValue() == -11) {
            return 2;
        }
        if (arrayList.get(position) != null && ((PageTemplate) arrayList.get(position)).getJsonId() != null && ((PageTemplate) arrayList.get(position)).getJsonId().intValue() == -21) {
            return 6;
        }
        // Because the id checks come first, a marker template that has a cover image still gets
        // its marker row.
        PageTemplate pageTemplate = (PageTemplate) arrayList.get(position);
        return (pageTemplate.getCoverImg() == null || pageTemplate.getCoverImg().isEmpty()) ? 0 : -1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Binds by holder class rather than by view type. pageTemplate is null for a loading row, so
     * the branches check for null, except the cover branch; type -1 is only ever returned for a
     * non-null template.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        PageTemplate pageTemplate = (PageTemplate) this.items.get(i);
        if (baseViewHolder instanceof CategoryImageHolder) {
            CategoryImageHolder holder = (CategoryImageHolder) baseViewHolder;
            final View itemView = holder.itemView;
            View proLabel = holder.proLabel;
            View beforeAfterView = holder.beforeAfterView;
            ResultAdapter adapter = holder.adapter;
            ShimmerFrameLayout shimmerFrameLayout = holder.shimmerLayout;
            // A null template skips all of this, but the click listeners below are still set with
            // that null.
            if (pageTemplate != null) {
                float width = pageTemplate.getWidth();
                float height = pageTemplate.getHeight();
                int screenWidth = adapter.screenWidthDp;
                holder.clickLayout.configure(adapter.activity, screenWidth);
                // This is float division, so a zero height gives Infinity or NaN rather than
                // throwing.
                holder.cardView.setAspectRatio(width / height, width, height);
                if (pageTemplate.getSampleImg() != null && pageTemplate.getSampleImg().length() > 0) {
                    String sampleImg = pageTemplate.getSampleImg();
                    final View progressView = holder.progressView;
                    if (sampleImg != null) {
                        try {
                            // 8 and 0 are View.GONE and View.VISIBLE: the progress view hides and
                            // the shimmer runs while the sample image loads, and
                            // ImageLoadCallback2 receives this holder and 28.
                            progressView.setVisibility(8);
                            shimmerFrameLayout.startShimmer();
                            shimmerFrameLayout.setVisibility(0);
                            adapter.imageLoader.loadImageWithTransform(holder.imageView, sampleImg, new ImageLoadCallback2(holder, 28), Priority.IMMEDIATE);
                        } catch (Throwable unused) {
                            progressView.setVisibility(8);
                        }
                    } else {
                        progressView.setVisibility(8);
                    }
                }
                // getContentType must be non-null here or intValue throws; type 3 swaps the
                // shimmer for the before-and-after view.
                if (pageTemplate.getContentType().intValue() == 3) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(8);
                    beforeAfterView.setVisibility(0);
                    // The two images are bound only when the after and original images are
                    // non-empty and the sample image is non-null.
                    if (pageTemplate.getWebpOriginalAfterImg() != null && pageTemplate.getWebpOriginalAfterImg().length() > 0 && pageTemplate.getSampleImg() != null && pageTemplate.getWebpOriginalImg() != null && pageTemplate.getWebpOriginalImg().length() > 0) {
                        PW_BeforeAfterAnimImageView animImageView = holder.beforeAfterView;
                        String webpOriginalAfterImg = pageTemplate.getWebpOriginalAfterImg();
                        String webpOriginalImg = pageTemplate.getWebpOriginalImg();
                        animImageView.bindImages(this.activity, this.imageLoader, animImageView, webpOriginalAfterImg, webpOriginalImg, holder.imageView);
                    }
                } else {
                    beforeAfterView.setVisibility(8);
                }
                if (pageTemplate.getTotalPages() != null) {
                    pageTemplate.getTotalPages().getClass();
                }
                // The pro label shows only when isFree equals 0 and billing is not supported; a
                // null isFree hides it.
                if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                    proLabel.setVisibility(0);
                } else {
                    proLabel.setVisibility(8);
                }
            }
            // The trailing ints differ per card kind: 2 and 0 here, 3 and 1 for cover cards.
            itemView.setOnClickListener(new ItemClickListener(this, holder, pageTemplate, i, 2));
            itemView.setOnLongClickListener(new ItemLongClickListener(this, pageTemplate, 0));
            return;
        }
        if (baseViewHolder instanceof CoverImageHolder) {
            CoverImageHolder holder = (CoverImageHolder) baseViewHolder;
            final View itemView = holder.itemView;
            View proLabel = holder.proLabel;
            View progressView = holder.progressView;
            TextView textView = holder.nameText;
            // getCoverWidth and getCoverHeight must be non-null, and their ratio sizes the card
            // the same way as in the category branch.
            float coverWidth = pageTemplate.getCoverWidth().intValue();
            float coverHeight = pageTemplate.getCoverHeight().intValue();
            ResultAdapter adapter = holder.adapter;
            int screenWidth = adapter.screenWidthDp;
            holder.clickLayout.configure(adapter.activity, screenWidth);
            holder.cardView.setAspectRatio(coverWidth / coverHeight, coverWidth, coverHeight);
            String coverImg = null;
            if (pageTemplate.getCoverImg() != null && pageTemplate.getCoverImg().length() > 0) {
                coverImg = pageTemplate.getCoverImg();
            }
            if (AppUtils.hasTemplateTypeTwo(pageTemplate)) {
                FontUtils.hideView(textView);
            } else {
                FontUtils.showView(textView);
            }
            String templateName = pageTemplate.getTemplateName();
            // A null or empty name clears whatever text the view already shows.
            if (templateName != null && !templateName.isEmpty()) {
                textView.setText(pageTemplate.getTemplateName());
            } else {
                textView.setText("");
            }
            // With no cover image the shimmer is not started and only the progress view is hidden.
            if (coverImg != null) {
                progressView.setVisibility(8);
                holder.shimmerContainer.setVisibility(0);
                holder.shimmerLayout.startShimmer();
                ShapeableImageView shapeableImageView = holder.imageView;
                ImageLoadCallback2 loadCallback = new ImageLoadCallback2(holder, 27);
                this.imageLoader.loadImageWithTransform(shapeableImageView, coverImg, loadCallback, Priority.IMMEDIATE);
            } else {
                progressView.setVisibility(8);
            }
            if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                proLabel.setVisibility(0);
            } else {
                proLabel.setVisibility(8);
            }
            itemView.setOnClickListener(new ItemClickListener(this, holder, pageTemplate, i, 3));
            itemView.setOnLongClickListener(new ItemLongClickListener(this, pageTemplate, 1));
            return;
        }
        if (baseViewHolder instanceof RefreshViewHolder) {
            // Rows without card content span the full width of the staggered grid; the error row does so
            // only when its template is non-null, while the tag and loading rows always do.
            RefreshViewHolder refreshHolder = (RefreshViewHolder) baseViewHolder;
            ((StaggeredGridLayoutManager.LayoutParams) refreshHolder.itemView.getLayoutParams()).setFullSpan(true);
            refreshHolder.itemView.setOnClickListener(new CloseClickListener(this, 7));
            return;
        }
        if (baseViewHolder instanceof TextViewHolder) {
            if (pageTemplate != null) {
                ((StaggeredGridLayoutManager.LayoutParams) ((TextViewHolder) baseViewHolder).itemView.getLayoutParams()).setFullSpan(true);
                ((TextViewHolder) baseViewHolder).textView.setText(pageTemplate.getName());
                return;
            }
            return;
        }
        if (baseViewHolder instanceof TextViewHolder2) {
            ((StaggeredGridLayoutManager.LayoutParams) ((TextViewHolder2) baseViewHolder).itemView.getLayoutParams()).setFullSpan(true);
            if (pageTemplate != null) {
                ((TextViewHolder2) baseViewHolder).textView.setText(pageTemplate.getName());
                return;
            }
            return;
        }
        if (baseViewHolder instanceof LoadingViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) ((LoadingViewHolder) baseViewHolder).itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * Any type other than 0, -1, 2, 4 and 6, including the 1 that i gives a null item, inflates
     * the loading row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeView) {
        Activity activity = this.activity;
        if (typeView == 0) {
            // Tablets get a separate card layout, chosen each time a holder is created.
            View firstActivity = AppUtils2.isTablet(activity) ? BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_category_img_tab, viewGroup, false) : BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_category_img, viewGroup, false);
            return new CategoryImageHolder(this, firstActivity);
        }
        if (typeView == -1) {
            View firstActivity2 = AppUtils2.isTablet(activity) ? BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_cover_tablet, viewGroup, false) : BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_cover, viewGroup, false);
            return new CoverImageHolder(this, firstActivity2);
        }
        if (typeView == 2) {
            View firstActivity3 = BundleUtils2.inflate(viewGroup, R.layout.pw_view_refresh_item, viewGroup, false);
            RefreshViewHolder refreshHolder = new RefreshViewHolder(firstActivity3);
            ImageView imageView = (ImageView) firstActivity3.findViewById(R.id.btnLoadMore);
            return refreshHolder;
        }
        if (typeView == 4) {
            View firstActivity4 = BundleUtils2.inflate(viewGroup, R.layout.pw_view_show_invalidtag_error, viewGroup, false);
            TextViewHolder errorTagHolder = new TextViewHolder(firstActivity4);
            // The text view is looked up once here, so r only has to set its text.
            errorTagHolder.textView = (TextView) firstActivity4.findViewById(R.id.textErrorView);
            return errorTagHolder;
        }
        if (typeView == 6) {
            View firstActivity5 = BundleUtils2.inflate(viewGroup, R.layout.view_show_improved_tag, viewGroup, false);
            TextViewHolder2 improvedTagHolder = new TextViewHolder2(firstActivity5);
            improvedTagHolder.textView = (TextView) firstActivity5.findViewById(R.id.textImprovedTag);
            return improvedTagHolder;
        }
        View firstActivity6 = BundleUtils2.inflate(viewGroup, R.layout.pw_view_loading_item, viewGroup, false);
        LoadingViewHolder loadingHolder = new LoadingViewHolder(firstActivity6);
        ProgressBar progressBar = (ProgressBar) firstActivity6.findViewById(R.id.loadMore);
        return loadingHolder;
    }

    /**
     * Only card holders release their image, and only when an image loader exists; other holders
     * are left alone.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        boolean isCategoryHolder = baseViewHolder instanceof CategoryImageHolder;
        BitmapPool appHelper = this.imageLoader;
        if (isCategoryHolder) {
            CategoryImageHolder holder = (CategoryImageHolder) baseViewHolder;
            if (appHelper != null) {
                appHelper.clearImage(holder.imageView);
                return;
            }
        } else if (baseViewHolder instanceof CoverImageHolder) {
            CoverImageHolder holder = (CoverImageHolder) baseViewHolder;
            if (appHelper != null) {
                appHelper.clearImage(holder.imageView);
            }
        }
    }

    /** Told of long presses on cards; while null, a long press is left to the system. */
    public FontLoadListener itemListener;

    /**
     * The card layout the host asks for (the AI result sheet sets 2, its result layout); this
     * adapter lays every card out alike and keeps the value only for the host.
     */
    public int layoutMode;
}
