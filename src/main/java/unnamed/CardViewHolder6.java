/*
 * Holds one item view for TemplateListAdapter2. It looks up each child view once, by resource id,
 * in the constructor, so binding code can reach every child through a final field instead of
 * searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

public final class CardViewHolder6 extends RecyclerView.ViewHolder {
    /**
     * Kept so code that holds only this holder can reach the adapter that created it.
     */
    public final TemplateListAdapter2 adapter;
    public final ImageView frontCard;
    public final RelativeLayout proLabel;
    public final PW_MaxHeightLinearLayout clickView;
    public final PW_MyCardView cardView;
    public final PW_BeforeAfterAnimImageView beforeAfterAnimation;
    public final ShimmerFrameLayout shimmerView;
    public final ProgressBar progressBar;

    /**
     * A missing id gives a null field, and a view of another type fails here with
     * ClassCastException rather than later during binding.
     */
    public CardViewHolder6(final TemplateListAdapter2 templateListAdapter2, View view) {
        super(view);
        this.adapter = templateListAdapter2;
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.frontCard = (ImageView) view.findViewById(R.id.frontCard);
        this.proLabel = (RelativeLayout) view.findViewById(R.id.proLabel);
        this.clickView = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.cardView = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.beforeAfterAnimation = (PW_BeforeAfterAnimImageView) view.findViewById(R.id.beforeAfterAnimation);
    }
}
