package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.PW_MyCardViewNew;

public final class CoverViewHolder extends RecyclerView.ViewHolder {
    public final TemplateCardAdapter owner;
    public final ProgressBar progressBar;
    public final ShapeableImageView frontCard;
    public final RelativeLayout proLabel;
    public final TextView coverName;
    public final ShimmerFrameLayout shimmerView;
    public final CardView shimmerCard;
    /** The shimmer and its card again, under the names the cover-loaded listener reads them by. */
    public final ShimmerFrameLayout shimmerContainer;
    public final CardView shimmerLayout;
    public final PW_MaxHeightLinearLayout clickView;
    public final PW_MyCardView frontHostLayout;

    /**
     * Every child view is looked up once, at creation. An id missing from the layout leaves its
     * field null, and a view of another type throws ClassCastException here.
     */
    public CoverViewHolder(TemplateCardAdapter previewAdapter, View view) {
        super(view);
        this.owner = previewAdapter;
        this.adapter = previewAdapter;
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.frontCard = (ShapeableImageView) view.findViewById(R.id.frontCard);
        this.proLabel = (RelativeLayout) view.findViewById(R.id.proLabel);
        this.coverName = (TextView) view.findViewById(R.id.coverName);
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.shimmerCard = (CardView) view.findViewById(R.id.layShimmer);
        this.shimmerContainer = this.shimmerView;
        this.shimmerLayout = this.shimmerCard;
        this.clickView = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.frontHostLayout = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
    }

    /** The adapter of a cover card of MultiTypeCardAdapter's folder-placement list (else null). */
    public MultiTypeCardAdapter cardAdapter;
    /** The same row's views under the names MultiTypeCardAdapter binds them by. */
    public PW_MyCardViewNew cardView;
    public ShapeableImageView coverImage;
    public CardView loadingView;
    public ShimmerFrameLayout shimmer;
    public View lockLabel;
    public View lockOverlay;
    public View pinBadge;
    public TextView nameText;

    /**
     * A cover card (pw_card_cover_mydesign_img*) of MultiTypeCardAdapter's folder-placement list:
     * the views are looked up as for the template list, then named for that adapter; the loading
     * view is the shimmer's card, the lock overlay the locked layer and its label the pro label.
     */
    public CoverViewHolder(MultiTypeCardAdapter adapter, View view) {
        this((TemplateCardAdapter) null, view);
        this.cardAdapter = adapter;
        this.cardView = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        this.coverImage = this.frontCard;
        this.loadingView = this.shimmerCard;
        this.shimmer = this.shimmerView;
        this.lockLabel = this.proLabel;
        this.lockOverlay = view.findViewById(R.id.layLocked);
        this.pinBadge = view.findViewById(R.id.llPinBadge);
        this.nameText = this.coverName;
    }

    /** The adapter this card belongs to (the same as owner), under the name the adapter's bind reads. */
    public final TemplateCardAdapter adapter;
}
