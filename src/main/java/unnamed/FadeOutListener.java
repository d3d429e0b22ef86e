/*
 * Runs when one of a sequence of fade-out animations ends and hides that view (visibility 8 is
 * View.GONE). Only for the last view, where index equals count minus one, it also hides the result
 * sheet's loading layout and starts its loading animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;
    public final int index;
    public final int count;
    public final AiResultSheet owner;

    public FadeOutListener(AiResultSheet aiResultSheet, View view, int i, int i2) {
        this.view = view;
        this.index = i;
        this.count = i2;
        this.owner = aiResultSheet;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(8);
        // With count 4, only the listener built with index 3 reaches this branch; indexes 0 to 2
        // just hide their own view.
        if (this.index == this.count - 1) {
            AiResultSheet aiResultSheet = this.owner;
            ((LinearLayout) aiResultSheet.binding.loadingLayout).setVisibility(8);
            ((LottieAnimationView) aiResultSheet.binding.loadingAnimation).playAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
