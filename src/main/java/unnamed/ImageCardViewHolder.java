/*
 * RecyclerView row holder for an image card. It looks up the card's child views once, when the
 * holder is built. It then loads the front image through the owning adapter's image loader,
 * starting a shimmer placeholder as the load begins.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBar progressBar;
    public final ImageView frontImage;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialCardView menuCard;
    public final CardListAdapter adapter;
    public final PW_MyCardView cardView;

    public final PW_MaxHeightLinearLayout contentLayout;

    public ImageCardViewHolder(final CardListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // The views are found once here, so later binds do not repeat findViewById. The layout
        // must supply each id with the cast type, or construction throws.
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.frontImage = (ImageView) view.findViewById(R.id.frontCard);
        this.cardView = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.contentLayout = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.menuCard = (MaterialCardView) view.findViewById(R.id.btnMenu);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
    }

    /**
     * The shimmer starts and is shown, and the progress bar is hidden (GONE). The adapter's loader
     * is then asked for image s into frontImage at IMMEDIATE priority, with an ImageLoadHandler
     * bound to this holder.
     */
    public final void loadImage(final String s) {
        final ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        final ProgressBar progressBar = this.progressBar;
        try {
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(8);
            this.adapter.imageLoader.load(this.frontImage, s, new ImageLoadHandler(this, 26), Priority.IMMEDIATE);
        } catch (final Throwable t) {
            progressBar.setVisibility(8);
            this.menuCard.setVisibility(View.VISIBLE);
        }
    }
}
