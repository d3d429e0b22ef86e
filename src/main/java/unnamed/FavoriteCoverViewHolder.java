package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

/**
 * Holds the views of one favourite planner cover card (pw_card_favorite_cover_img): the cover
 * image, the favourite button, the free badge, the template name and the card and background
 * behind it (the labels), the progress shown over the cover, the shimmer and its container shown
 * while the cover loads, and the click layout and card that size the card to the list and to the
 * cover's ratio. A field is null when its id is absent from the row layout.
 */
public final class FavoriteCoverViewHolder extends RecyclerView.ViewHolder {
    public final PlannerCardAdapter adapter;
    public final ImageView coverImageView;
    public final ImageView favoriteButton;
    public final View freeBadge;
    public final TextView templateNameText;
    public final View labelView;
    public final View subLabelView;
    public final View coverOverlay;
    public final ShimmerFrameLayout shimmerLayout;
    public final View shimmerContainer;
    public final PW_MaxHeightLinearLayout sizeMeasurer;
    public final PW_MyCardView ratioMeasurer;

    public FavoriteCoverViewHolder(PlannerCardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.coverImageView = view.findViewById(R.id.frontCard);
        this.favoriteButton = view.findViewById(R.id.btnFavorite);
        this.freeBadge = view.findViewById(R.id.proLabel);
        this.templateNameText = view.findViewById(R.id.coverName);
        this.labelView = view.findViewById(R.id.coverNameCard);
        this.subLabelView = view.findViewById(R.id.coverNameBackground);
        this.coverOverlay = view.findViewById(R.id.progressBar);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.shimmerContainer = view.findViewById(R.id.layShimmer);
        this.sizeMeasurer = view.findViewById(R.id.clickView);
        this.ratioMeasurer = view.findViewById(R.id.layoutFHostFront);
    }
}
