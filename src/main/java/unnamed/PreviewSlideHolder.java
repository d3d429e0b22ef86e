package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;

/**
 * One card of the marketplace preview slider (pw_card_marketplace_slider): the sized card, the
 * image, the shimmer shown while the image loads and the placeholder. It listens to its own image
 * load and stops the shimmer when the load ends, whether it succeeded or not.
 */
public final class PreviewSlideHolder extends RecyclerView.ViewHolder implements ImageRequestListener {
    public final PW_MyCardView cardView;
    public final ImageView image;
    public final ShimmerFrameLayout shimmer;
    public final View placeholderView;

    public PreviewSlideHolder(View view) {
        super(view);
        this.cardView = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.image = (ImageView) view.findViewById(R.id.frontCard);
        this.shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.placeholderView = view.findViewById(R.id.progressBar);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        stopShimmer();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        stopShimmer();
        return false;
    }

    private void stopShimmer() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }
}
