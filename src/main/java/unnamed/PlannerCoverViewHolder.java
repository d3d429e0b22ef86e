/*
 * Holds the views of one planner cover row in a RecyclerView list. Each view is looked up once by
 * id when the holder is built, so binding code reads the fields instead of searching the row
 * again. The fields cover the cover image and its host layout, the name text, the menu, the lock,
 * sync and co-plan indicators, a Lottie syncing view and a shimmer placeholder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class PlannerCoverViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ShapeableImageView frontCardImage;

    public final PW_MyCardViewNew frontHostLayout;

    public final MaterialCardView menuButton;

    public final TextView coverNameText;

    public final RelativeLayout lockedLayout;

    public final MaterialCardView unlockedButton;

    public final MaterialCardView syncButton;

    public final ImageView coPlanImage;

    public final ImageView syncImage;

    public final LottieAnimationView syncingAnimation;

    public final ShimmerFrameLayout shimmerContainer;

    public final CardView shimmerLayout;

    /**
     * Each lookup runs once against itemView. A missing id leaves its field null. A view whose
     * class differs from the field's type fails here with ClassCastException, not later at bind
     * time.
     */
    public PlannerCoverViewHolder(TemplateListAdapter adapter, View itemView) {
        super(itemView);
        // Only this lookup casts explicitly; the others rely on findViewById's generic return type
        // being inferred from the field.
        frontCardImage = (ShapeableImageView) itemView.findViewById(R.id.frontCard);
        frontHostLayout = itemView.findViewById(R.id.layoutFHostFront);
        menuButton = itemView.findViewById(R.id.btnMenu);
        coverNameText = itemView.findViewById(R.id.coverName);
        lockedLayout = itemView.findViewById(R.id.layLocked);
        unlockedButton = itemView.findViewById(R.id.btnUnLocked);
        syncButton = itemView.findViewById(R.id.btnSync);
        coPlanImage = itemView.findViewById(R.id.imgCoPlan);
        syncImage = itemView.findViewById(R.id.imgSync);
        // The Lottie view and the sync image are looked up separately from the sync button that
        // contains them in the layout's id scheme.
        syncingAnimation = itemView.findViewById(R.id.laSyncing);
        shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
        shimmerLayout = itemView.findViewById(R.id.layShimmer);
    }
}
