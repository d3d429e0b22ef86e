package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieListener;

/**
 * An element row's Lottie icon failed to load: the animation view goes and the row falls back to
 * its placeholder, as a failed image load does.
 */
public final class AnimationFailureListener implements LottieListener<Throwable> {
    public final ToolsViewHolder holder;
    public final int mode;

    public AnimationFailureListener(ToolsViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onResult(Throwable error) {
        holder.animationView.setVisibility(View.GONE);
        holder.showFallback();
    }
}
