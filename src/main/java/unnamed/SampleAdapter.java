/*
 * Feeds a RecyclerView with a text header at position 0, followed by one card per PageTemplate in
 * items, so adapter position p shows items[p - 1]. spanCount decides whether every non-header row
 * uses landscape cards (TemplateViewHolder) or portrait cards (ProViewHolder). Binding a card
 * works out the template's preview URL, sizes the card to the template's aspect ratio, shows or
 * hides a pro badge, and starts a shimmer while the image loader fetches the picture. Recycling
 * clears the loaded image. openFullScreen builds the same URLs for every item and opens a
 * full-screen preview activity.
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

import com.planner.journal.R;
import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;

public final class SampleAdapter extends RecyclerView.Adapter {

    /**
     * The constructor copies the caller's list into a new ArrayList, so later changes to the
     * caller's list do not reach the adapter. A null list becomes an empty one.
     */
    public ArrayList items = new ArrayList();
    /**
     * The constructor does not set this field, so it starts false, and isLandscapeItem returns
     * false until it is assigned.
     */
    public boolean hasHeader;

    /**
     * Adapter position of the text header row.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Given by the caller. Only mode 0 allows the pro badge to appear during binding.
     */
    public int mode = -1;

    public final String titleText;
    public final String subtitleText;

    public final BitmapPool imageLoader;
    /**
     * Prefix for server-side preview images, read once in the constructor.
     */
    public String webpBaseUrl = "";
    public final Activity activity;
    public final RecyclerView recyclerView;
    public Object pendingTag;

    public PlannerActionHandler holder;

    /**
     * Measured once in the constructor and passed to each card holder's size adjuster.
     */
    public final int screenWidth;

    /**
     * Chooses the card layout for every non-header row: 0 gives portrait cards, any other value
     * gives landscape cards.
     */
    public final int spanCount;


    public SampleAdapter(Activity act, RecyclerView recycler_View, BitmapPool imgLoader, ArrayList catList, int mode, String title, String subtitle, int spanMode) {
        activity = act;
        imageLoader = imgLoader;
        if (catList == null) items = new ArrayList();
        else items = new ArrayList(catList);
        recyclerView = recycler_View;
        this.mode = mode;
        this.subtitleText = subtitle;
        this.titleText = title;
        this.spanCount = spanMode;

        // AppPreferences must already be set up when the adapter is built. The prefix is captured
        // here once, so later changes to it are not seen by binding.
        webpBaseUrl = AppPreferences.getInstance().getPrefixUrl();
        screenWidth = CoroutineUtils.getScreenWidth(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, type 0. Example: with spanCount 2, position 3 gives
        // type 1 and binds items[2].
        if (position == INITIAL_VALUE) {

            return 0;
        }

        // A spanCount of 0 selects portrait type 2. Any other value falls through to landscape
        // type 1.
        if (spanCount == 0)
            return 2;

        return 1;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, final int pos) {
        // Starts empty. If no rule below sets it, the download view is hidden and no image load is
        // tried.
        String url = "";
        if (baseHolder instanceof ProViewHolder) {
            ProViewHolder holder = (ProViewHolder) baseHolder;
            View container_sample_catalog = holder.container;
            View im_download =  holder.downloadView;
            SampleAdapter adapter = holder.adapter;
            View iv_badge = holder.proLabelLayout;
            // Offset by one for the header at position 0. getItemCount adds one, so pos - 1 stays
            // inside items.
            PageTemplate cat_data = (PageTemplate) items.get(pos - 1);
            if (cat_data != null) {

                // The badge shows only when the row is not the landscape item, mode is 0, and
                // billing is unsupported or preferences are unavailable. In every other case it is
                // hidden, which also resets a recycled holder that had shown it.
                if (!isLandscapeItem(pos) && mode == 0 && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingSupported())) {
                    if (iv_badge != null) iv_badge.setVisibility(View.VISIBLE);
                } else if (iv_badge != null) iv_badge.setVisibility(View.GONE);

                // The ratio passed below is width over height. For example, a 600 by 800 template
                // gives 0.75.
                float imgWidth = cat_data.getWidth();
                float imgHeight = cat_data.getHeight();

                holder.sizeAdjuster.adjust(adapter.activity, adapter.screenWidth);
                holder.aspectLayout.setAspectRatio(imgWidth / imgHeight, imgWidth, imgHeight);


                // Offline templates use only sampleImg. Online ones fall back to a URL built from
                // webpBaseUrl, the "webp_original/" segment and the webp name, but only when
                // sampleImg is empty and both of the other parts are non-empty.
                if (cat_data.getIsOffline() == 1) {
                    if (cat_data.getSampleImg() != null && !cat_data.getSampleImg().isEmpty())
                        url = cat_data.getSampleImg();
                } else {
                    if (cat_data.getSampleImg() != null && !cat_data.getSampleImg().isEmpty())
                        url = cat_data.getSampleImg();
                    else if (webpBaseUrl != null && !webpBaseUrl.isEmpty() && cat_data.getWebpName() != null && !cat_data.getWebpName().isEmpty())
                        url = BundleUtils2.builderOf(webpBaseUrl,"webp_original/").append(cat_data.getWebpName()).toString();
                }
                int height = recyclerView.getHeight();

                if (url != null && !url.isEmpty()) {
                    {
                        // The shimmer starts before the load, and the holder is passed to the load
                        // through ImageLoadCallback2. If starting the load throws, only the
                        // download view is hidden and binding goes on.
                        try {
                            holder.shimmerLayout.startShimmer();
                            holder.shimmerLayout.setVisibility(View.VISIBLE);
                            adapter.imageLoader.loadImageWithTransform(holder.imageView, url, new ImageLoadCallback2(holder, 25), Priority.IMMEDIATE);

                        } catch (Throwable e) {
                            im_download.setVisibility(View.GONE);
                        }
                    }
                } else im_download.setVisibility(View.GONE);

                // The listener receives kind 6, the holder and this row's template, so a click
                // acts on the item that was bound here.
                container_sample_catalog.setOnClickListener(new ItemClickListener(this, 6, holder, cat_data));
            }
            // Unlike the click listener, the touch listener is attached even when the template at
            // this position is null.
            if (container_sample_catalog != null)
                container_sample_catalog.setOnTouchListener(new TouchListener(2, this, (ProViewHolder) baseHolder));
        } else if (baseHolder instanceof TemplateViewHolder) {
            // Landscape cards bind the same way as portrait cards, with these differences: they
            // use the card view, front image and shimmer view of this holder; the listeners get
            // kinds 5 and 24; and the touch listener is attached only for a non-null template.
            TemplateViewHolder holder = (TemplateViewHolder) baseHolder;
            View container_sample_catalog = holder.container;
            View im_download =  holder.downloadView;
            SampleAdapter adapter = holder.adapter;
            View iv_badge = holder.proLabelLayout;
            PageTemplate cat_data = (PageTemplate) items.get(pos - 1);
            if (cat_data != null) {

                if (!isLandscapeItem(pos) && mode == 0 && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingSupported())) {
                    if (iv_badge != null) iv_badge.setVisibility(View.VISIBLE);
                } else if (iv_badge != null) iv_badge.setVisibility(View.GONE);

                float imgWidth = cat_data.getWidth();
                float imgHeight = cat_data.getHeight();

                holder.sizeAdjuster.adjust(adapter.activity, adapter.screenWidth);
                holder.cardView.setAspectRatio(imgWidth / imgHeight, imgWidth, imgHeight);


                if (cat_data.getIsOffline() == 1) {
                    if (cat_data.getSampleImg() != null && !cat_data.getSampleImg().isEmpty())
                        url = cat_data.getSampleImg();
                } else {
                    if (cat_data.getSampleImg() != null && !cat_data.getSampleImg().isEmpty())
                        url = cat_data.getSampleImg();
                    else if (webpBaseUrl != null && !webpBaseUrl.isEmpty() && cat_data.getWebpName() != null && !cat_data.getWebpName().isEmpty())
                        url = BundleUtils2.builderOf(webpBaseUrl,"webp_original/").append(cat_data.getWebpName()).toString();
                }
                int height = recyclerView.getHeight();

                if (url != null && !url.isEmpty()) {
                    {
                        try {
                            holder.shimmerView.startShimmer();
                            holder.shimmerView.setVisibility(View.VISIBLE);
                            adapter.imageLoader.loadImageWithTransform(holder.frontImage, url, new ImageLoadCallback2(holder, 24), Priority.IMMEDIATE);

                        } catch (Throwable e) {
                            im_download.setVisibility(View.GONE);
                        }
                    }
                } else im_download.setVisibility(View.GONE);


                container_sample_catalog.setOnClickListener(new ItemClickListener(this, 5, holder, cat_data));

                container_sample_catalog.setOnTouchListener(new TouchListener(1, this, (TemplateViewHolder) baseHolder));
            }

        } else if (baseHolder instanceof TextViewHolder) {

            // The texts come from the adapter through the holder. A null or empty title or
            // subtitle leaves that view's current text unchanged.
            TextViewHolder holder = (TextViewHolder) baseHolder;
            String titleText = holder.adapter.titleText;
            String subText = holder.adapter.subtitleText;

            if (titleText != null && !titleText.isEmpty()) {

                if (holder.titleView != null)
                    holder.titleView.setText(titleText);

            }
            if (subText != null && !subText.isEmpty()) {
                if (holder.subtitleView != null)
                    holder.subtitleView.setText(subText);
            }

            // On tablets the header spans every column, but only when its layout params are a
            // staggered grid's. Any other layout params are left alone.
            if (AppUtils2.isTablet(activity)) {
                ViewGroup.LayoutParams lp = baseHolder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }
    }

    /**
     * Returns true only for position 1, and only when hasHeader is set. Binding uses it to keep
     * the pro badge off that row.
     */
    public boolean isLandscapeItem(int pos) {
        if (hasHeader && pos == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one SampleImage per non-null template, using the same URL rules as binding, with an
     * empty string when no rule applies. It then opens PW_FullScreenActivity with the list, the
     * start index from ApiConstants.PREVIEW_POSITION and the current orientation. The list is
     * indexed straight from items, with no header offset, so list index 0 is items[0].
     */
    public void openFullScreen() {
        ArrayList fullScreenImagePathList = new ArrayList();
        // The prefix is read fresh here rather than taken from webpBaseUrl, and getInstance() must
        // not be null at this point.
        String prUCTElement = AppPreferences.getInstance().getPrefixUrl();
        if (items != null) {
            String sampleImage;
            for (int i =  0; i < items.size(); i++) {
                PageTemplate iter = (PageTemplate) items.get(i);
                if (iter != null) {
                    sampleImage = "";
                    if (iter.getIsOffline() == 1) {
                        if (iter.getSampleImg() != null && !iter.getSampleImg().isEmpty())
                            sampleImage = iter.getSampleImg();
                    } else {
                        if (iter.getSampleImg() != null && !iter.getSampleImg().isEmpty())
                            sampleImage = iter.getSampleImg();
                        else if (prUCTElement != null && !prUCTElement.isEmpty() && iter.getWebpName() != null && !iter.getWebpName().isEmpty())
                            sampleImage  = BundleUtils2.builderOf(prUCTElement, "webp_original/").append(iter.getWebpName()).toString();
                    }
                    SampleImage imagePath = new SampleImage();
                    imagePath.setSampleImage(sampleImage);
                    imagePath.setWidth(iter.getWidth());
                    imagePath.setHeight(iter.getHeight());
                    iter.getWidth();
                    fullScreenImagePathList.add(imagePath);
                }
            }
            final Intent intent = new Intent(activity, PW_FullScreenActivity.class);
            // An ArrayList matches the Serializable overload of putExtra, so the SampleImage
            // elements must be serializable when the intent is marshalled.
            intent.putExtra("preview_img_path_list", fullScreenImagePathList);
            intent.putExtra("preview_img_position", ApiConstants.PREVIEW_POSITION);
            intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
            activity.startActivity(intent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View parentView;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 inflates the header text layout, type 1 the landscape catalog card, and any
        // other type (2 in practice) the portrait card.
        if (viewType == 0) {

                parentView = inflater.inflate(R.layout.pw_view_sample_text, parent, false);
                TextViewHolder holder = new TextViewHolder(this, parentView);

                return holder;
        } else if (viewType == 1) {
            parentView = inflater.inflate(R.layout.pw_view_sample_catalog_landscape, parent, false);
           return new TemplateViewHolder(this, parentView);
        } else {
            parentView = inflater.inflate(R.layout.pw_view_sample_catalog_portrait, parent, false);
            return new ProViewHolder(this, parentView);
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty items list still shows the header row.
        return items.size() + 1;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseHolder) {
        // Clears the loaded image when a card holder is recycled. Header holders need nothing
        // here.
        if (baseHolder instanceof ProViewHolder) {
            ProViewHolder viewHolder = (ProViewHolder) baseHolder;
            if (imageLoader != null && viewHolder.imageView != null)
                imageLoader.clearImage(viewHolder.imageView);

        } else if (baseHolder instanceof TemplateViewHolder) {
            TemplateViewHolder viewHolder = (TemplateViewHolder) baseHolder;
            if (imageLoader != null && viewHolder.imageView != null)
                imageLoader.clearImage(viewHolder.imageView);

        }

    }
}
