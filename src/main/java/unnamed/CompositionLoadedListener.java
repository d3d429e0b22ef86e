package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/**
 * Told when a Lottie view has its composition: mode 0 plays the rate dialog's main animation,
 * 1 its rating animation, 2 ends the loading state of a tool card.
 */
public final class CompositionLoadedListener implements LottieOnCompositionLoadedListener {
    public final Object target;
    public final int mode;

    public CompositionLoadedListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        switch (mode) {
            case 0:
                ((RateUsDialog) target).lottiePlayer.playAnimation();
                break;
            case 1:
                ((RateUsDialog) target).ratingLottiePlayer.playAnimation();
                break;
            default:
                ((ToolViewHolder) target).hideLoading();
                break;
        }
    }
}
