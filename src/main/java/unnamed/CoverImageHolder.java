package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Holds the views of one cover card of the search results (pw_sub_view_card_cover), with the
 * cover's name. A field is null when its id is absent from the row layout.
 */
public final class CoverImageHolder extends RecyclerView.ViewHolder {
    public final ResultAdapter adapter;
    public final ShapeableImageView imageView;
    public final RelativeLayout proLabel;
    public final PW_BeforeAfterAnimImageView beforeAfterView;
    public final ShimmerFrameLayout shimmerLayout;
    public final CardView shimmerContainer;
    public final PW_MaxHeightLinearLayout clickLayout;
    public final PW_MyCardView cardView;
    public final ProgressBar progressView;
    public final TextView nameText;

    public CoverImageHolder(ResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.frontCard);
        this.proLabel = view.findViewById(R.id.proLabel);
        this.beforeAfterView = view.findViewById(R.id.beforeAfterAnimation);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.shimmerContainer = view.findViewById(R.id.layShimmer);
        this.clickLayout = view.findViewById(R.id.clickView);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        this.progressView = view.findViewById(R.id.progressBar);
        this.nameText = view.findViewById(R.id.coverName);
    }
}
