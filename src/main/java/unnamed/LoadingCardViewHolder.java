/*
 * ViewHolder for a loading card row with a shimmer layout, title, image, card, container and
 * progress bar. The constructor binds none of these views, so every field stays null until the
 * code that creates the holder assigns it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.ui.view.PW_MyCardView;

public final class LoadingCardViewHolder extends RecyclerView.ViewHolder {

    public PW_MyCardView myCardView;
    public ShimmerFrameLayout shimmerLayout;
    public TextView title;
    public ShapeableImageView image;
    public CardView cardView;
    public RelativeLayout container;
    public ProgressBar progressBar;

    public LoadingCardViewHolder(View itemView) {
        super(itemView);
    }
}
