package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Holds the views of one favourite page card (pw_card_favorite_img): the image, the favourite
 * button, the free badge, the before/after animation, the shimmer shown while the image loads,
 * and the click layout and card that size the card to the list and to the page's ratio. A field
 * is null when its id is absent from the row layout.
 */
public final class FavoriteImageViewHolder extends RecyclerView.ViewHolder {
    public final PlannerCardAdapter adapter;
    public final ImageView imageView;
    public final ImageView favoriteButton;
    public final View freeBadge;
    public final PW_BeforeAfterAnimImageView beforeAfterView;
    public final ShimmerFrameLayout shimmerLayout;
    public final PW_MaxHeightLinearLayout sizeMeasurer;
    public final PW_MyCardView ratioMeasurer;

    public FavoriteImageViewHolder(PlannerCardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.frontCard);
        this.favoriteButton = view.findViewById(R.id.btnFavorite);
        this.freeBadge = view.findViewById(R.id.proLabel);
        this.beforeAfterView = view.findViewById(R.id.beforeAfterAnimation);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.sizeMeasurer = view.findViewById(R.id.clickView);
        this.ratioMeasurer = view.findViewById(R.id.layoutFHostFront);
    }
}
