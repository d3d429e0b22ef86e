/*
 * When an animation ends, sets the owner fragment's image to resId and fades it from transparent
 * to opaque over 500 ms.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class FadeInListener implements Animation.AnimationListener {
    public final int resId;
    public final TrustScreenFragment owner;

    public FadeInListener(TrustScreenFragment owner, int resId) {
        this.resId = resId;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TrustScreenFragment fragment = this.owner;
        ImageView imageView = fragment.imageView;
        // A null image view skips both the image change and the fade.
        if (imageView != null) {
            imageView.setImageResource(resId);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500L);
            fragment.imageView.startAnimation(fadeIn);
        }
    }

    @Override 
    public final void onAnimationRepeat(Animation animation) {}

    @Override 
    public final void onAnimationStart(Animation animation) {}
}
