package unnamed;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Load listener for a planner card's cover image in the home list (MyDesignPlannerAdapter): once
 * the cover is ready the card's shimmer stops and its placeholder card is hidden, as the adapter
 * does itself for a card drawn from its cover colour. A failed load leaves the shimmer running and
 * lets Glide show its error drawable.
 */
public final class CoverImageCallback implements ImageRequestListener {
    public final MultiPageJsonList design;
    public final MyDesignPlannerAdapter.TemplateAdapterItem holder;
    public final int kind;

    public CoverImageCallback(MultiPageJsonList design, MyDesignPlannerAdapter.TemplateAdapterItem holder, int kind) {
        this.design = design;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        ShimmerFrameLayout shimmer = holder.shimmerLayout;
        if (shimmer != null) {
            shimmer.stopShimmer();
        }
        View placeholder = holder.shimmerCard;
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
        return false;
    }
}
