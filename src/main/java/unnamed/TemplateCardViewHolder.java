/*
 * Holds the views of one template card in a RecyclerView row. They are looked up once when the
 * holder is built and kept with the TemplateListAdapter passed in, so binding can reuse them
 * without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

public final class TemplateCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView frontCardImage;
    public final ImageView favoriteButton;
    public final RelativeLayout proLabel;
    public final PW_MaxHeightLinearLayout clickView;
    public final PW_MyCardView frontHostCard;
    public final PW_BeforeAfterAnimImageView beforeAfterImage;
    public final ShimmerFrameLayout shimmerContainer;
    /**
     * The adapter given to the constructor, kept so code that has the holder can reach it.
     */
    public final TemplateListAdapter adapter;

    /**
     * Each field comes from findViewById on the row view, so an id missing from the inflated
     * layout leaves that field null, and code using these fields has to match the row layout.
     */
    public TemplateCardViewHolder(TemplateListAdapter templateListAdapter, View view) {
        super(view);
        this.adapter = templateListAdapter;
        frontCardImage = view.findViewById(R.id.frontCard);
        proLabel = view.findViewById(R.id.proLabel);
        favoriteButton = view.findViewById(R.id.btnFavorite);
        beforeAfterImage = view.findViewById(R.id.beforeAfterAnimation);
        clickView = view.findViewById(R.id.clickView);
        frontHostCard = view.findViewById(R.id.layoutFHostFront);
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
    }
}
