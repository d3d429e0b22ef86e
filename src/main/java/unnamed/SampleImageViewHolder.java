package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Holds the views of one sample (category) card of the template list
 * (pw_sub_view_card_category_img): the image, its name label, the free badge, the shimmer shown
 * while the image loads, the before/after animation, and the click layout and card that size
 * the card to the column and to the template's ratio. A field is null when its id is absent
 * from the row layout.
 */
public final class SampleImageViewHolder extends RecyclerView.ViewHolder {
    public final TemplateCardAdapter adapter;
    public final ImageView image;
    public final View sampleLabel;
    public final View freeBadge;
    public final PW_BeforeAfterAnimImageView beforeAfterImage;
    public final ShimmerFrameLayout shimmer;
    /** The same shimmer, under the name the image callback reads. */
    public final ShimmerFrameLayout shimmerLayout;
    public final ProgressBar progressBar;
    public final PW_MaxHeightLinearLayout spacingHelper;
    public final PW_MyCardView ratioBinder;

    public SampleImageViewHolder(TemplateCardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.frontCard);
        this.sampleLabel = view.findViewById(R.id.coverName);
        this.freeBadge = view.findViewById(R.id.proLabel);
        this.beforeAfterImage = view.findViewById(R.id.beforeAfterAnimation);
        this.shimmer = view.findViewById(R.id.shimmer_view_container);
        this.shimmerLayout = this.shimmer;
        this.progressBar = view.findViewById(R.id.progressBar);
        this.spacingHelper = view.findViewById(R.id.clickView);
        this.ratioBinder = view.findViewById(R.id.layoutFHostFront);
    }
}
