/*
 * Feeds a RecyclerView list whose position 0 is a title and subtitle header and whose positions 1
 * to n show sampleItems[position - 1] as page-design cards. getItemViewType picks the card layout
 * from layoutType, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Binding works out the card's image path, sizes the slot from the item's width and height, loads
 * the image through imageLoader, and attaches click and touch listeners. onViewRecycled clears
 * those image loads, and openFullScreen turns the whole list into PreviewImage entries for
 * PW_FullScreenActivity.
 */
package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;

public final class SamplePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matches the view type that getItemViewType returns for position 0, which onCreateViewHolder
     * inflates as the text header.
     */
    public static final int TYPE_HEADER = 0;

    public final Activity activity;
    public final ImageLoader imageLoader;
    public ArrayList sampleItems = new ArrayList();
    /**
     * Starts false; when true, row 1 counts as the catalog's landscape slot and never shows the
     * pro label.
     */
    public boolean hasCatalog;
    /**
     * Image URL prefix, read once in the constructor and used by onBindViewHolder to build webp
     * paths.
     */
    public String baseUrl = "";
    public final int columnCount;
    public Object listener;
    public final String subtitle;
    public final String title;
    public final RecyclerView recyclerView;
    public final int layoutType;
    /**
     * Only mode 0 can show the pro label; the constructor always replaces the -1 default.
     */
    public int mode = -1;

    public SamplePreviewAdapter(Activity activity, RecyclerView recyclerView,
                                ImageLoader imageLoader, ArrayList arrayList,
                                int mode, String title, String subtitle, int layoutType) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        // Copies the caller's list so that later changes to it do not alter the adapter's rows;
        // null becomes an empty list, which gives a header-only adapter with one row.
        this.sampleItems = arrayList != null ? new ArrayList(arrayList) : new ArrayList();
        this.recyclerView = recyclerView;
        this.mode = mode;
        this.subtitle = subtitle;
        this.title = title;
        this.layoutType = layoutType;
        this.baseUrl = AppPreferences.getInstance().getPrefixUrl();
        // Passed to each card's clickView.bind during binding.
        this.columnCount = DimensionUtils2.calculateColumnCount(activity);
    }

    /**
     * Builds one PreviewImage per non-null item, with the same path rules as onBindViewHolder, and
     * starts PW_FullScreenActivity with them. The prefix is read again here instead of taken from
     * baseUrl, so a prefix change after construction reaches these full-screen paths but not the
     * bound cards.
     */
    public final void openFullScreen() {
        ArrayList arrayList = new ArrayList();
        String prefix = AppPreferences.getInstance().getPrefixUrl();
        if (this.sampleItems != null) {
            for (int i = 0; i < this.sampleItems.size(); ++i) {
                PageDesign pageItem = (PageDesign) this.sampleItems.get(i);
                // Null items are skipped, so an entry's index in the preview list can be lower
                // than its index in sampleItems.
                if (pageItem != null) {
                    String orderKey = "";
                    // Offline items (isOffline == 1) use only sampleImg. Online items fall back to
                    // a webp path when sampleImg is empty: prefix "p/" and webpName "a.webp" give
                    // "p/webp_original/a.webp". If neither source is usable, the path stays empty.
                    if (pageItem.getIsOffline().intValue() == 1) {
                        if (pageItem.getSampleImg() != null && !pageItem.getSampleImg().isEmpty()) {
                            orderKey = pageItem.getSampleImg();
                        }
                    } else if (pageItem.getSampleImg() != null && !pageItem.getSampleImg().isEmpty()) {
                        orderKey = pageItem.getSampleImg();
                    } else if (prefix != null && !prefix.isEmpty()
                            && pageItem.getWebpName() != null && !pageItem.getWebpName().isEmpty()) {
                        orderKey = prefix + "webp_original/" + pageItem.getWebpName();
                    }
                    PreviewImage previewImage = new PreviewImage();
                    previewImage.setSampleImage(orderKey);
                    previewImage.setWidth(pageItem.getWidth());
                    previewImage.setHeight(pageItem.getHeight());
                    pageItem.getWidth();
                    arrayList.add(previewImage);
                }
            }
            // The activity starts whenever sampleItems is non-null, even if every item was null
            // and the preview list is empty.
            Activity activity = this.activity;
            Intent intent = new Intent(activity, PW_FullScreenActivity.class);
            intent.putExtra("preview_img_path_list", arrayList);
            // The start index is the shared AppConstants.defaultPosition, not the position of any
            // particular card.
            intent.putExtra("preview_img_position", AppConstants.defaultPosition);
            intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
            activity.startActivity(intent);
        }
    }

    /**
     * True only for row 1 while hasCatalog is set; that row never shows the pro label.
     */
    public final boolean isLandscapePosition(int position) {
        return this.hasCatalog && position == 1;
    }

    @Override
    public final int getItemCount() {
        // The extra row is the header at position 0.
        return this.sampleItems.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the header. Every other row uses the portrait layout (type 2) when
        // layoutType is 0 and the landscape layout (type 1) otherwise, so all cards in one adapter
        // share one layout.
        if (position == 0) {
            return 0;
        }
        if (this.layoutType == 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = holder;
        // Branches on the holder's class rather than on the view type, so each branch must match
        // the holder that onCreateViewHolder builds for that type.
        boolean isPreviewHolder = viewHolder instanceof PreviewViewHolder;
        RecyclerView recyclerView = this.recyclerView;
        String prefix = this.baseUrl;
        int mode = this.mode;
        ArrayList sampleItems = this.sampleItems;
        if (isPreviewHolder) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) viewHolder;
            View cardView = previewHolder.secondaryCard;
            View progressBar = previewHolder.progressBar;
            SamplePreviewAdapter owner = previewHolder.owner;
            View view = previewHolder.proLabel;
            // Position 1 maps to index 0 because of the header. A null item skips all binding, so
            // a reused holder keeps its previous image, label and listeners.
            PageDesign item = (PageDesign) sampleItems.get(position - 1);
            if (item != null) {
                // The pro label shows only when this is not the landscape slot, mode is 0, and
                // billing is not enabled or preferences are unavailable; otherwise it is set to
                // GONE.
                if (!isLandscapePosition(position) && mode == 0
                        && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingEnabled())) {
                    if (view != null) {
                        view.setVisibility(0);
                    }
                } else if (view != null) {
                    view.setVisibility(8);
                }
                float width = item.getWidth();
                float height = item.getHeight();
                int calculatedHeight = owner.columnCount;
                CornerRadiusSetter clickView = previewHolder.clickView;
                clickView.bind(owner.activity, calculatedHeight);
                ImageSlotSizer sizer = previewHolder.cardHostFront;
                // Uses float division, so 600 by 800 gives 0.75. A height of 0 gives an infinite
                // ratio, or NaN when the width is also 0.
                sizer.applyAspectRatio(width / height, width, height);
                String frontCardImage = "";
                if (item.getIsOffline().intValue() == 1) {
                    if (item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                        frontCardImage = item.getSampleImg();
                    }
                } else if (item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                    frontCardImage = item.getSampleImg();
                } else if (prefix != null && !prefix.isEmpty()
                        && item.getWebpName() != null && !item.getWebpName().isEmpty()) {
                    frontCardImage = prefix + "webp_original/" + item.getWebpName();
                }
                recyclerView.getHeight();
                // With no path there is nothing to load, so the progress bar is hidden and the
                // shimmer never starts.
                if (frontCardImage == null || frontCardImage.isEmpty()) {
                    progressBar.setVisibility(8);
                } else {
                    ShimmerFrameLayout frameLayout = previewHolder.shimmerContainer;
                    // If starting the shimmer or queuing the load throws, the error is swallowed
                    // and only the progress bar is hidden, which leaves the card without an image.
                    try {
                        frameLayout.startShimmer();
                        frameLayout.setVisibility(0);

                        // Loads into frontCardImage, the same view that onViewRecycled clears for
                        // this holder type.
                        owner.imageLoader.loadImageWithOptions(previewHolder.frontCardImage, frontCardImage,
                                new ImageLoadCallback3(previewHolder, 24), Priority.IMMEDIATE);
                    } catch (Throwable unused) {
                        progressBar.setVisibility(8);
                    }
                }
                // Listeners are attached again on every bind so that a recycled holder refers to
                // the current position and item.
                cardView.setOnClickListener(new ClickListener(this, position, previewHolder, item));
                cardView.setOnTouchListener(new ItemTouchListener(1, this, previewHolder));
            }
        } else if (viewHolder instanceof TextHolder2) {
            TextHolder2 textHolder = (TextHolder2) viewHolder;
            SamplePreviewAdapter owner = textHolder.adapter;
            String titleText = owner.title;
            String subtitle = owner.subtitle;
            // A null or empty text leaves its view unchanged, so the view keeps whatever it showed
            // before.
            if (titleText != null && !titleText.isEmpty() && textHolder.titleView != null) {
                textHolder.titleView.setText(titleText);
            }
            if (subtitle != null && !subtitle.isEmpty() && textHolder.subtitleView != null) {
                textHolder.subtitleView.setText(subtitle);
            }
            // On tablets the header spans every column when the list uses a
            // StaggeredGridLayoutManager; layout params of any other kind are left alone.
            if (AppUtils2.isTablet(this.activity)) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
            }
        } else if (viewHolder instanceof CatalogPortraitHolder) {
            CatalogPortraitHolder portraitHolder = (CatalogPortraitHolder) viewHolder;
            View cardView = portraitHolder.secondaryCard;
            View progressBar = portraitHolder.progressBar;
            SamplePreviewAdapter owner = portraitHolder.owner;
            View view = portraitHolder.proLabel;
            // Same steps as the landscape branch above, applied to the portrait holder's views.
            PageDesign item = (PageDesign) sampleItems.get(position - 1);
            if (item != null) {
                if (!isLandscapePosition(position) && mode == 0
                        && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingEnabled())) {
                    if (view != null) {
                        view.setVisibility(0);
                    }
                } else if (view != null) {
                    view.setVisibility(8);
                }
                float width = item.getWidth();
                float height = item.getHeight();
                int calculatedHeight = owner.columnCount;
                CornerRadiusSetter clickView = portraitHolder.clickView;
                clickView.bind(owner.activity, calculatedHeight);
                ImageSlotSizer sizer = portraitHolder.cardHostFront;
                sizer.applyAspectRatio(width / height, width, height);
                String frontCardImage = "";
                if (item.getIsOffline().intValue() == 1) {
                    if (item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                        frontCardImage = item.getSampleImg();
                    }
                } else if (item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                    frontCardImage = item.getSampleImg();
                } else if (prefix != null && !prefix.isEmpty()
                        && item.getWebpName() != null && !item.getWebpName().isEmpty()) {
                    frontCardImage = prefix + "webp_original/" + item.getWebpName();
                }
                recyclerView.getHeight();
                if (frontCardImage == null || frontCardImage.isEmpty()) {
                    progressBar.setVisibility(8);
                } else {
                    ShimmerFrameLayout frameLayout = portraitHolder.shimmerContainer;
                    try {
                        frameLayout.startShimmer();
                        frameLayout.setVisibility(0);

                        owner.imageLoader.loadImageWithOptions(portraitHolder.frontCard, frontCardImage,
                                new ImageLoadCallback3(portraitHolder, 25), Priority.IMMEDIATE);
                    } catch (Throwable unused) {
                        progressBar.setVisibility(8);
                    }
                }
                cardView.setOnClickListener(new ClickListener(this, 6, portraitHolder, item));
            }
            // Unlike the landscape branch, this attaches the touch listener even when the item is
            // null, as long as the card view exists.
            if (cardView != null) {
                cardView.setOnTouchListener(new ItemTouchListener(2, this, portraitHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types from getItemViewType: 0 is the header, 1 is the landscape card, and any other
        // value gets the portrait card.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.pw_view_sample_text, parent, false);
            return new TextHolder2(this, view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.pw_view_sample_catalog_landscape, parent, false);
            return new PreviewViewHolder(this, view);
        }
        View view = inflater.inflate(R.layout.pw_view_sample_catalog_portrait, parent, false);
        return new CatalogPortraitHolder(this, view);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the image request tied to each card holder's frontCardImage so that a reused view
        // does not show a stale image; header holders need no cleanup, and a null loader or view
        // skips the call.
        boolean isPortraitHolder = holder instanceof CatalogPortraitHolder;
        ImageLoader imageLoader = this.imageLoader;
        if (isPortraitHolder) {
            CatalogPortraitHolder portraitHolder = (CatalogPortraitHolder) holder;
            if (imageLoader != null && portraitHolder.frontCardImage != null) {
                imageLoader.clearImage(portraitHolder.frontCardImage);
            }
        } else if (holder instanceof PreviewViewHolder) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
            if (imageLoader != null && previewHolder.frontCardImage != null) {
                imageLoader.clearImage(previewHolder.frontCardImage);
            }
        }
    }

    /** Gets the card taps (a CategoryNameListener, BookPreviewFragment sets itself). */
    public Object pendingPayload;
    /** The pages sheet's handler for the list (PagesFromBookBottomDialog, CallbackDispatcher kind 27). */
    public CallbackDispatcher loadingListener;
}
