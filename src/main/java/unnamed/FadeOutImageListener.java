package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Ends the trust screen's image fade-out: the next image (a drawable id) is put in and faded in
 * over the same 500 ms, so the images cross-fade.
 */
public final class FadeOutImageListener implements Animation.AnimationListener {
    public final TrustScreenFragment fragment;
    public final int imageRes;

    public FadeOutImageListener(TrustScreenFragment fragment, int imageRes) {
        this.fragment = fragment;
        this.imageRes = imageRes;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is gone once the fragment released it.
        if (fragment.imageView == null) {
            return;
        }
        fragment.imageView.setImageResource(imageRes);
        Animation animIn = new AlphaAnimation(0f, 1f);
        animIn.setDuration(500);
        animIn.setFillAfter(true);
        fragment.imageView.startAnimation(animIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
