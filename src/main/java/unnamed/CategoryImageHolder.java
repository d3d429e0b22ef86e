package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Holds the views of one category card of the search results (pw_sub_view_card_category_img).
 * A field is null when its id is absent from the row layout.
 */
public final class CategoryImageHolder extends RecyclerView.ViewHolder {
    public final ResultAdapter adapter;
    public final ShapeableImageView imageView;
    public final RelativeLayout proLabel;
    public final PW_BeforeAfterAnimImageView beforeAfterView;
    public final ShimmerFrameLayout shimmerLayout;
    public final PW_MaxHeightLinearLayout clickLayout;
    public final PW_MyCardView cardView;
    public final ProgressBar progressView;

    public CategoryImageHolder(ResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.frontCard);
        this.proLabel = view.findViewById(R.id.proLabel);
        this.beforeAfterView = view.findViewById(R.id.beforeAfterAnimation);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.clickLayout = view.findViewById(R.id.clickView);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        this.progressView = view.findViewById(R.id.progressBar);
    }
}
