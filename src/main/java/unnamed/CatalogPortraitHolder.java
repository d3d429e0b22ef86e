/*
 * Holds the views of one portrait card in the sample preview list. The constructor looks up the
 * progress bar, front image, card hosts, pro label, shimmer container, click area and second card
 * by id once. Binding then reads fields instead of searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class CatalogPortraitHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder; the constructor stores the same reference in owner as
     * well.
     */
    public final SamplePreviewAdapter adapter;
    public final PW_MaxHeightLinearLayout clickView;
    public final CardView card2;
    public final PW_MyCardView cardFront;
    public final ImageView frontCard;
    public final LinearLayout progressBar;
    public final RelativeLayout proLabel;
    public final ShimmerFrameLayout shimmerContainer;

    public CatalogPortraitHolder(SamplePreviewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each lookup runs against this item's own root view, so ids resolve inside this card
        // only.
        this.progressBar = (LinearLayout) view.findViewById(R.id.progressBar);
        this.frontCard = (ImageView) view.findViewById(R.id.frontCard);
        this.cardFront = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        LinearLayout previewLayout = (LinearLayout) view.findViewById(R.id.layPreviewImg);
        this.proLabel = (RelativeLayout) view.findViewById(R.id.proLabel);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.clickView = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.card2 = (CardView) view.findViewById(R.id.card2);
        // These copies must come after card2, adapter, cardFront and frontCard are assigned, since
        // they read those fields. Each alias is the same object, not a second view.
        this.secondaryCard = this.card2;
        this.owner = adapter;
        this.cardHostFront = this.cardFront;
        this.frontCardImage = this.frontCard;
    }

    /** The same views and adapter under the names the preview list's bind reads (as PreviewViewHolder names them). */
    public final CardView secondaryCard;
    public final SamplePreviewAdapter owner;
    public final PW_MyCardView cardHostFront;
    public final ImageView frontCardImage;
}
