package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * One cover image of the cover picker's list (MultiTypeAdapter type 2): the image, its shimmer
 * placeholder and card, and the pro label. The adapter finds and assigns the views after
 * inflating pw_custom_cover_image; they start null.
 */
public final class CoverImageViewHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView image;
    public ShimmerFrameLayout shimmer;
    public CardView shimmerCard;
    public RelativeLayout proLabel;

    public CoverImageViewHolder(View itemView) {
        super(itemView);
    }
}
