package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.planner.journal.R;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview slider of the marketplace detail screen: one card per preview image URL, every card
 * with the template's preview size. The screen gives it the screen width; on tablets in landscape
 * it hands in the height the page leaves for the slider (MarketplaceTask 3), and the cards are then
 * sized to that height. As in the other version's slider (PlannerAdapter), the shimmer shows while
 * an image loads, a recycled card's image is cleared and a tapped card opens the full-screen
 * preview.
 */
public final class PreviewImageAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final BitmapPool imageLoader;
    public final List items;
    public final float cardWidth;
    public final float cardHeight;
    public final int screenWidth;
    /** The screen's callback for a tapped preview. */
    public InteractionListener itemClickListener;
    /** The height the page leaves for the slider; 0 until MarketplaceTask 3 measures it. */
    public int availableHeight;

    public PreviewImageAdapter(Activity activity, BitmapPool imageLoader, List images, float width, float height, int screenWidth) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = images;
        this.cardWidth = width;
        this.cardHeight = height;
        this.screenWidth = screenWidth;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_card_marketplace_slider, parent, false);
        return new PreviewSlideHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewSlideHolder holder = (PreviewSlideHolder) viewHolder;
        String imageUrl = (String) items.get(position);
        if (imageUrl == null) {
            return;
        }
        PW_MyCardView cardView = holder.cardView;
        cardView.setAspectRatio(cardWidth / cardHeight, cardWidth, cardHeight);
        if (availableHeight > 0) {
            // Landscape tablets: the card takes the measured height and the preview's ratio.
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.height = availableHeight;
            params.width = (int) (availableHeight * cardWidth / cardHeight);
            cardView.setLayoutParams(params);
        }
        try {
            holder.placeholderView.setVisibility(View.GONE);
            holder.shimmer.startShimmer();
            holder.shimmer.setVisibility(View.VISIBLE);
            imageLoader.loadImageWithTransform(holder.image, imageUrl, holder, Priority.IMMEDIATE);
        } catch (Throwable e) {
            holder.placeholderView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> openPreview(position));
    }

    /**
     * A tapped card opens the full-screen preview of all the images at that card, as the other
     * version's slider does: each non-null image with the preview size, the position sent 1-based.
     */
    public final void openPreview(int position) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (Object path : items) {
            if (path != null) {
                PreviewImage previewImage = new PreviewImage();
                previewImage.setSampleImage((String) path);
                previewImage.setWidth(cardWidth);
                previewImage.setHeight(cardHeight);
                previewImages.add(previewImage);
            }
        }
        Intent intent = new Intent(activity, PW_FullScreenActivity.class);
        intent.putExtra("preview_img_path_list", previewImages);
        intent.putExtra("preview_img_position", position + 1);
        intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
        activity.startActivity(intent);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (imageLoader != null) {
            imageLoader.clearImage(((PreviewSlideHolder) holder).image);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
