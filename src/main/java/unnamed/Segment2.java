package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * The image-load outcome of a card in PlannerCardAdapter: kind 7, an element row (its loading
 * state ends, or it falls back to its placeholder); kind 12, a favourite page card, and 13, a
 * favourite cover card (the shimmer stops and hides either way). Glide goes on to set the image
 * itself.
 */
public final class Segment2 implements ImageRequestListener {
    public final Object holder;
    public final int kind;

    public Segment2(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        if (kind == 7) {
            ((ToolsViewHolder) holder).showFallback();
        } else {
            stopShimmer();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        if (kind == 7) {
            ((ToolsViewHolder) holder).hideLoading();
        } else {
            stopShimmer();
        }
        return false;
    }

    private void stopShimmer() {
        if (kind == 12) {
            FavoriteImageViewHolder imageHolder = (FavoriteImageViewHolder) holder;
            imageHolder.shimmerLayout.stopShimmer();
            imageHolder.shimmerLayout.setVisibility(View.GONE);
        } else if (kind == 13) {
            FavoriteCoverViewHolder coverHolder = (FavoriteCoverViewHolder) holder;
            coverHolder.shimmerLayout.stopShimmer();
            coverHolder.shimmerContainer.setVisibility(View.GONE);
        }
    }
}
