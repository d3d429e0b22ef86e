/*
 * Holds the views of one search-result card so the adapter can bind them without looking them up
 * again: the card image, a before/after animation view, a loading ProgressBar, a shimmer
 * placeholder, a pro label, the clickable area and the front host card.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

public final class CardViewHolder11 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final SearchResultAdapter adapter;
    public final ProgressBar progressBar;
    public final ImageView frontCard;
    public final RelativeLayout proLabel;
    public final ShimmerFrameLayout shimmerView;
    public final PW_BeforeAfterAnimImageView beforeAfterAnimation;
    public final PW_MaxHeightLinearLayout clickView;
    public final PW_MyCardView frontHostLayout;

    /**
     * Each findViewById runs once, when the holder is created, and the result is cast to the exact
     * view type the layout must use there; an id missing from the inflated layout leaves that
     * field null rather than failing here. The shimmer and front host fields come from the ids
     * shimmer_view_container and layoutFHostFront.
     */
    public CardViewHolder11(SearchResultAdapter searchResultAdapter, View itemView) {
        super(itemView);
        this.adapter = searchResultAdapter;
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        this.frontCard = (ImageView) itemView.findViewById(R.id.frontCard);
        this.proLabel = (RelativeLayout) itemView.findViewById(R.id.proLabel);
        this.shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
        this.beforeAfterAnimation = (PW_BeforeAfterAnimImageView) itemView.findViewById(R.id.beforeAfterAnimation);
        this.clickView = (PW_MaxHeightLinearLayout) itemView.findViewById(R.id.clickView);
        this.frontHostLayout = (PW_MyCardView) itemView.findViewById(R.id.layoutFHostFront);
    }
}
