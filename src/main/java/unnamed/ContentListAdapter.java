/*
 * Shows a list of image items as RecyclerView rows, each with an ID line, an update time and a
 * thumbnail. onCreateViewHolder inflates the row layout and caches its three views in a
 * ContentViewHolder, and onBindViewHolder fills them from the item at that position. The image is
 * chosen by a fallback chain and drawn through the shared ImageLoader, and a tap on the row goes
 * to clickListener through ContentItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;

import java.util.ArrayList;

public final class ContentListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public ArrayList<ContentResponse.ImageItem> items;
    public OnItemClickListener clickListener;
    public ImageLoader imageLoader;

    /**
     * A null item list counts as empty, so the adapter can be attached before items is assigned.
     */
    public int getItemCount() {
        ArrayList<ContentResponse.ImageItem> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder pVar, int i) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) pVar;
        ContentResponse.ImageItem imageItem = this.items.get(i);
        View view = contentViewHolder.itemView;
        ImageView imageView = contentViewHolder.imageView;
        // The listener is set again on each bind because recycled rows would otherwise keep the
        // previous item's listener.
        view.setOnClickListener(new ContentItemClickListener(this, imageItem));
        contentViewHolder.idText.setText("ID: " + imageItem.getContentId());
        contentViewHolder.updateText.setText("Updated: " + imageItem.getUpdateTime());
        String thumbnailImg = imageItem.getThumbnailImg();
        // The first non-empty URL wins, in this order: thumbnail, compressed, original, SVG; for
        // example, an empty thumbnail and a set compressed URL load the compressed image.
        if (thumbnailImg == null || thumbnailImg.isEmpty()) {
            thumbnailImg = imageItem.getCompressedImg();
        }
        if (thumbnailImg == null || thumbnailImg.isEmpty()) {
            thumbnailImg = imageItem.getOriginalImg();
        }
        if (thumbnailImg == null || thumbnailImg.isEmpty()) {
            thumbnailImg = imageItem.getSvgFile();
        }
        if (thumbnailImg == null || thumbnailImg.isEmpty()) {
            // With no usable URL, the placeholder replaces whatever image a recycled row still
            // shows.
            imageView.setImageResource(R.drawable.ob_glide_app_img_loader_trans);
        } else {
            this.imageLoader.loadNonEmptyImage(imageView, thumbnailImg, null);
        }
    }

    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = AppUtils.inflateLayout(viewGroup, R.layout.item_mcm_content, viewGroup, false);
        ContentViewHolder contentViewHolder = new ContentViewHolder(inflateLayout);
        contentViewHolder.imageView = (ImageView) inflateLayout.findViewById(R.id.ivContent);
        contentViewHolder.idText = (TextView) inflateLayout.findViewById(R.id.tvId);
        contentViewHolder.updateText = (TextView) inflateLayout.findViewById(R.id.tvUpdateTime);
        return contentViewHolder;
    }
}
