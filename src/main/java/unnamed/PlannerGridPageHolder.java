package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardViewNew;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page card of PW_YourPlannerEditActivity's page grid (PlannerPagesAdapter mode 2, row
 * pw_view_your_planner): the layout sized to the screen, the card that takes the page's ratio,
 * its thumbnail with the shimmer and progress shown while it loads, the placeholder and the
 * overlay. It is also the thumbnail's load listener: loaded or failed, the loading views go.
 */
public final class PlannerGridPageHolder extends RecyclerView.ViewHolder implements ImageRequestListener {
    public final PW_MaxHeightLinearLayout sizeLayout;
    public final PW_MyCardViewNew cardView;
    public final ImageView imageView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View progressBar;
    public final View placeholderView;
    public final View overlayView;

    public PlannerGridPageHolder(View view) {
        super(view);
        this.sizeLayout = view.findViewById(R.id.clickView);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        this.imageView = view.findViewById(R.id.frontCard);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.placeholderView = view.findViewById(R.id.imgPlaceholder);
        this.overlayView = view.findViewById(R.id.view_overlay);
    }

    /** The shimmer stops and the shimmer and progress views are hidden. */
    public void hideLoading() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        hideLoading();
        return false;
    }
}
