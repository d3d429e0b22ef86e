/*
 * Shows RatioItem entries as cards in a RecyclerView, each with a name, a ratio label and an
 * image, and outlines the card at selectedIndex. An item with a non-empty image is loaded through
 * the ImageLoader. Otherwise a placeholder is shown, and items whose getNo() is -1 get that image
 * resized to their own width-to-height ratio. The first holder's image size is kept so that
 * recycled holders can be reset to it on each bind. Binding steps run in try blocks that print any
 * Throwable; all but the last also end the bind.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

public class RatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list; onBindViewHolder casts each element to RatioItem.
     */
    public ArrayList items = new ArrayList();
    public final Activity activity;
    public final ImageLoader imageLoader;
    /**
     * -1 matches no position, so no card is outlined until this is set. A null value makes the
     * unboxing in onBindViewHolder throw, and that bind is abandoned.
     */
    public Integer selectedIndex = -1;
    public BaseBottomSheetFragment listener;
    public final RecyclerView recyclerView;
    public final int thumbWidth;
    /**
     * Image size from the inflated layout, captured once in onCreateViewHolder.
     */
    private boolean hasDefaultImageSize;
    private int defaultImageWidth;
    private int defaultImageHeight;

    public RatioAdapter(ImageLoader imageLoader, Activity activity, RecyclerView recyclerView, ArrayList arrayList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        this.recyclerView = recyclerView;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 120 dp in pixels, e.g. 240 at density
        // 2.0. It serves as the placeholder height.
        this.thumbWidth = (int) TypedValue.applyDimension(1, 120.0f, activity.getResources().getDisplayMetrics());
    }

    /**
     * The page sheets (LayoutStyleFactory, PageStyleDialog) hand in their BitmapPool, which loads
     * no picture the way this adapter asks: their presets have none, so every card shows the size
     * placeholder.
     */
    public RatioAdapter(BitmapPool bitmapPool, Activity activity, RecyclerView recyclerView, ArrayList arrayList) {
        // bitmapPool is not stored; the adapter runs with a null imageLoader.
        this((ImageLoader) null, activity, recyclerView, arrayList);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatioViewHolder ratioViewHolder = (RatioViewHolder) holder;
        RatioItem ratioItem;
        int selected;
        try {
            ratioItem = (RatioItem) this.items.get(position);
            selected = this.selectedIndex;
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        Activity activity = this.activity;
        ImageView imageView;
        String image;
        try {
            if (selected == position) {
                ratioViewHolder.ratioImage.setForeground(ResourceUtils.loadDrawableCompat(activity, R.drawable.bg_selected_item_border_page_size));
            } else {
                ratioViewHolder.ratioImage.setForeground(null);
            }
            imageView = ratioViewHolder.ratioImage;
            ratioViewHolder.pageName.setText(ratioItem.getName());
            ratioViewHolder.pageRatio.setText(ratioItem.getRatio());
            image = ratioItem.getImage();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        try {
            // Holders are recycled, so an image sized for an earlier custom item is reset to the
            // captured default before this item is laid out.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null && this.hasDefaultImageSize && (params.width != this.defaultImageWidth || params.height != this.defaultImageHeight)) {
                params.width = this.defaultImageWidth;
                params.height = this.defaultImageHeight;
                imageView.requestLayout();
            }
            if (this.imageLoader == null || image == null || image.isEmpty()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.img_cyo_custom);
                // The width follows the item's ratio at a fixed height of thumbWidth. For example,
                // a 210×297 item with thumbWidth 240 gets 210*240/297 = 169 px by integer
                // division; on tablets both sides grow by 1.5, to 360 high and 253 wide. Zero or
                // negative sizes skip the resize.
                if (this.recyclerView != null && ratioItem.getNo().intValue() == -1) {
                    int width = ratioItem.getWidth();
                    int height = ratioItem.getHeight();
                    int thumbWidth = this.thumbWidth;
                    if (height > 0 && width > 0 && thumbWidth > 0) {
                        int scaledWidth = width * thumbWidth / height;
                        if (scaledWidth > 0) {
                            if (AppUtils2.isTablet(activity)) {
                                imageView.getLayoutParams().height = (int) (thumbWidth * 1.5d);
                                imageView.getLayoutParams().width = (int) (scaledWidth * 1.5d);
                            } else {
                                imageView.getLayoutParams().height = thumbWidth;
                                imageView.getLayoutParams().width = scaledWidth;
                            }
                            imageView.requestLayout();
                        }
                    }
                }
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image is loaded through the ImageLoader at Glide's IMMEDIATE priority, with
                // a NotificationPreferenceModel built from this adapter, the item and the holder.
                this.imageLoader.loadImageWithOptions(imageView, image, new NotificationPreferenceModel(this, ratioItem, ratioViewHolder, 0), Priority.IMMEDIATE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // Has its own try, so a failure here is printed while the binding already done stays in
        // place.
        try {
            if (imageView != null) {
                imageView.setOnClickListener(new ClickActionListener2(5, this, ratioViewHolder));
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_custom_ratio_new, viewGroup, false);
        RatioViewHolder ratioViewHolder = new RatioViewHolder(v);
        ratioViewHolder.ratioImage = (ImageView) v.findViewById(R.id.ratioImage);
        ViewGroup.LayoutParams imageParams = ratioViewHolder.ratioImage.getLayoutParams();
        // Only the first holder records the default size; later holders reuse it.
        if (!this.hasDefaultImageSize && imageParams != null) {
            this.defaultImageWidth = imageParams.width;
            this.defaultImageHeight = imageParams.height;
            this.hasDefaultImageSize = true;
        }
        ratioViewHolder.pageName = (TextView) v.findViewById(R.id.tvPageName);
        ratioViewHolder.pageRatio = (TextView) v.findViewById(R.id.tvPageRatio);
        return ratioViewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
