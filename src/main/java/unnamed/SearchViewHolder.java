/*
 * RecyclerView holder for a search row whose view fields all start out null. The constructor only
 * hands the item view to the superclass, so the code that creates the holder must assign each
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public MaterialCardView cardView;
    public TextView titleView;
    public ImageView iconView;
    public MaterialCardView selectedCard;
    public ImageView checkIcon;
    public LottieAnimationView lottieView;
    public LinearLayout badgeLayout;
    public SearchViewHolder(View view) {
        super(view);
    }
}
