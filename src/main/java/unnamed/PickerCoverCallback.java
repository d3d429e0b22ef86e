package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Load listener for a cover-picker card's cover image in the folder screen's list
 * (PlannerCardAdapter, folder mode): once the cover is ready the card's shimmer stops and its
 * overlay is hidden, as the adapter does itself for a card drawn from its cover colour. A failed
 * load leaves the shimmer running and lets Glide show its error drawable.
 */
public final class PickerCoverCallback implements ImageRequestListener {
    public final MultiPageJsonList design;
    public final PickerViewHolder holder;
    public final int kind;

    public PickerCoverCallback(MultiPageJsonList design, PickerViewHolder holder, int kind) {
        this.design = design;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ShimmerFrameLayout shimmer = holder.shimmerLayout;
        if (shimmer != null) {
            shimmer.stopShimmer();
        }
        View overlay = holder.shimmerOverlay;
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        return false;
    }
}
