package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page card whose thumbnail loads with a shimmer and a progress view (the page grid's
 * PlannerGridPageHolder, the move screen's PagePreviewAdapter.PreviewHolder). It is also the
 * thumbnail's load listener: loaded or failed, the loading views go.
 */
public abstract class PageThumbHolder extends RecyclerView.ViewHolder implements ImageRequestListener {
    public final ShimmerFrameLayout shimmerLayout;
    public final View progressBar;

    protected PageThumbHolder(View view) {
        super(view);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.progressBar = view.findViewById(R.id.progressBar);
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
