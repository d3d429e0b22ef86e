package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/**
 * An element row's Lottie icon has its composition: the row's loading state ends (as
 * CompositionLoadedListener mode 2 does for a tool card).
 */
public final class AnimationLoadedListener implements LottieOnCompositionLoadedListener {
    public final ToolsViewHolder holder;
    public final int mode;

    public AnimationLoadedListener(ToolsViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        holder.hideLoading();
    }
}
