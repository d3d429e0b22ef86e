package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardViewNew;

/**
 * One page thumbnail of the add-link page list (PlannerListAdapter2, row pw_view_your_planner):
 * the card that takes the page's ratio, its image with the shimmer and progress shown while it
 * loads, the placeholder and the overlay the adapter hides, and the outer layout sized to the
 * screen width. The image callback (ImageLoadCallback3 kind 8) hides the progress and shimmer.
 */
public final class PlannerPageViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final PW_MaxHeightLinearLayout rootCardView;
    public final PW_MyCardViewNew cardView;
    public final ImageView imageView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View progressBar;
    public final View placeholderView;
    public final View overlayView;

    public PlannerPageViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootCardView = view.findViewById(R.id.clickView);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        this.imageView = view.findViewById(R.id.frontCard);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.placeholderView = view.findViewById(R.id.imgPlaceholder);
        this.overlayView = view.findViewById(R.id.view_overlay);
    }
}
