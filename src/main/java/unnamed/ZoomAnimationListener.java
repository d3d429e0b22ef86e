/*
 * Feeds each animated Float of a ValueAnimator to the zoom layout's translateTo as its first
 * argument, with 0 and true after it; both kinds do the same.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PW_ZoomLayout zoomLayout;

    public ZoomAnimationListener(PW_ZoomLayout zoomLayout, int kind) {
        this.kind = kind;
        this.zoomLayout = zoomLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                // The animator must produce Float values, or this cast throws.
                float scale = (Float) animation.getAnimatedValue();
                zoomLayout.translateTo(scale, 0.0f, true);
                break;
            }
            default: {
                float scale = (Float) animation.getAnimatedValue();
                zoomLayout.translateTo(scale, 0.0f, true);
                break;
            }
        }
    }
}
