package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/**
 * Cover row of a saved planner in the folder list (pw_card_cover_mydesign_img*): cover image and
 * card, name, lock, owner badge, menu and sync state. A view is null when the layout lacks its id.
 */
public final class PickerViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final PW_MyCardViewNew cardView;
    public final AppCompatImageView coverImage;
    public final MaterialCardView syncCard;
    public final ImageView syncIcon, ownerBadge;
    public final LottieAnimationView syncAnimation;
    public final View shimmerOverlay, lockOverlay, clickArea, lockIcon;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView templateNameText;

    public PickerViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.layoutFHostFront);
        coverImage = view.findViewById(R.id.frontCard);
        syncCard = view.findViewById(R.id.btnSync);
        syncIcon = view.findViewById(R.id.imgSync);
        syncAnimation = view.findViewById(R.id.laSyncing);
        ownerBadge = view.findViewById(R.id.imgCoPlan);
        shimmerOverlay = view.findViewById(R.id.layShimmer);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        lockOverlay = view.findViewById(R.id.layLocked);
        lockIcon = view.findViewById(R.id.btnUnLocked);
        clickArea = view.findViewById(R.id.btnMenu);
        templateNameText = view.findViewById(R.id.coverName);
    }
}
