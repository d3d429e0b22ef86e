package unnamed;

import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * The planner cover's image load in CardListAdapter: once the cover has loaded or failed, the
 * card's shimmer stops and its loading view goes, as when a plain cover colour is drawn. Glide
 * then shows the image (or its error drawable) itself.
 */
public final class CoverLoadCallback implements ImageRequestListener {
    public final MultiPageJsonList design;
    public final CoverHolder holder;
    public final int kind;

    public CoverLoadCallback(MultiPageJsonList design, CoverHolder holder, int kind) {
        this.design = design;
        this.holder = holder;
        this.kind = kind;
    }

    private void endLoading() {
        holder.shimmerLayout.stopShimmer();
        holder.loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        endLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        endLoading();
        return false;
    }
}
