package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Puts a composition loaded from the assets into the rate dialog: mode 0 into its rating player,
 * 1 into its main player.
 */
public final class CompositionResultListener implements LottieListener<LottieComposition> {
    public final RateUsDialog dialog;
    public final int mode;

    public CompositionResultListener(RateUsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onResult(LottieComposition composition) {
        if (mode == 0) {
            dialog.ratingLottiePlayer.setComposition(composition);
        } else {
            dialog.lottiePlayer.setComposition(composition);
        }
    }
}
