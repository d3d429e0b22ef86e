package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;

/**
 * Row holder of one saved design page (pw_card_mydesign_img*), shared by the my-design, folder
 * and template list adapters. Each adapter reads the same views under its own names, so those
 * names are kept as aliases of one lookup; a view is null when the layout lacks its id.
 */
public final class MyDesignImageViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final PW_MyCardView cardView;
    public final ImageView imageView, imgDesign, previewImage;
    public final ShimmerFrameLayout shimmerLayout, shimmer;
    public final MaterialCardView syncCard, cardSync, syncButton;
    public final ImageView syncIcon, syncImage;
    public final LottieAnimationView syncAnimation, syncingAnimation;
    public final View lockOverlay, layLockOverlay, lockedLayout;
    public final View lockIcon, layProSign;
    /** The card's unlock button (btnUnLocked, a MaterialCardView in every card layout), as bindSyncStatus takes it. */
    public final MaterialCardView unlockButton;
    public final ImageView ownerBadge, imgCoPlanIcon, coPlanImage;
    public final View clickArea, btnMenu, menuButton;
    public final ImageView tooltipView;
    public final View pinBadge;
    /** The design's name under the card (coverName), as the cover card shows it. */
    public final android.widget.TextView nameView;

    public MyDesignImageViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.layoutFHostFront);
        imageView = imgDesign = previewImage = view.findViewById(R.id.frontCard);
        shimmerLayout = shimmer = view.findViewById(R.id.shimmer_view_container);
        syncCard = cardSync = syncButton = view.findViewById(R.id.btnSync);
        syncIcon = syncImage = view.findViewById(R.id.imgSync);
        syncAnimation = syncingAnimation = view.findViewById(R.id.laSyncing);
        lockOverlay = layLockOverlay = lockedLayout = view.findViewById(R.id.layLocked);
        lockIcon = layProSign = unlockButton = view.findViewById(R.id.btnUnLocked);
        ownerBadge = imgCoPlanIcon = coPlanImage = view.findViewById(R.id.imgCoPlan);
        clickArea = btnMenu = menuButton = view.findViewById(R.id.btnMenu);
        tooltipView = view.findViewById(R.id.viewTootTip);
        pinBadge = view.findViewById(R.id.llPinBadge);
        nameView = view.findViewById(R.id.coverName);
    }

    /** Shapes the card to the page's width-to-height ratio; a zero height leaves it as it is. */
    public final void setSize(float width, float height) {
        if (cardView != null && height != 0) {
            cardView.setAspectRatio(width / height, width, height);
        }
    }
}
