package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Ends the trust screen's title fade-out: the next loading message is put in and faded in over
 * the same 500 ms, so the messages cross-fade.
 */
public final class FadeOutTextListener implements Animation.AnimationListener {
    public final TrustScreenFragment fragment;
    public final String message;

    public FadeOutTextListener(TrustScreenFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is gone once the fragment released it.
        if (fragment.titleView == null) {
            return;
        }
        fragment.titleView.setText(message);
        Animation animIn = new AlphaAnimation(0f, 1f);
        animIn.setDuration(500);
        animIn.setFillAfter(true);
        fragment.titleView.startAnimation(animIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
