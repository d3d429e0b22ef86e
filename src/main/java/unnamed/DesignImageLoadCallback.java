package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The load listener of a design card's thumbnail (MyDesignImageViewHolder, in TemplateListAdapter
 * and PlannerCardAdapter, kind 4), as the design list's (ImageLoadCallback2 kind 18): when the
 * image arrives the card's shimmer stops and hides; a failed load changes no views. Both return
 * false, so Glide still sets the image or the error drawable itself.
 */
public final class DesignImageLoadCallback implements ImageRequestListener {
    public final MyDesignImageViewHolder holder;
    public final int kind;

    public DesignImageLoadCallback(MyDesignImageViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ShimmerFrameLayout shimmerView = holder.shimmerLayout;
        if (shimmerView != null) {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(8);
        }
        return false;
    }
}
