/*
 * Animator update listener that copies each frame's float value, rescaled, into the progress field
 * of a PW_BeforeAfterAnimImageView and redraws it.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

public final class BeforeAfterAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final PW_BeforeAfterAnimImageView view;


    public BeforeAfterAnimUpdateListener(PW_BeforeAfterAnimImageView pw_BeforeAfterAnimImageView, int mode) {
        this.mode = mode;
        this.view = pw_BeforeAfterAnimImageView;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        switch (this.mode) {
            case 0:
                // Maps the animated value from 0..1 onto 0.04..0.96, leaving a 0.04 margin at each
                // end; for example, 0.5 gives 0.5 × 0.92 + 0.04 = 0.5. The cast assumes the
                // animator produces Float values.
                final float result = ((Float) valueAnimator.getAnimatedValue()).floatValue() * 0.91999996f + 0.04f;
                PW_BeforeAfterAnimImageView pw_BeforeAfterAnimImageView = this.view;
                pw_BeforeAfterAnimImageView.progress = result;
                // invalidate schedules a redraw, so the view draws the new progress on its next
                // frame.
                pw_BeforeAfterAnimImageView.invalidate();
                break;
            default:
                final float result2 = ((Float) valueAnimator.getAnimatedValue()).floatValue() * 0.91999996f + 0.04f;
                PW_BeforeAfterAnimImageView pw_BeforeAfterAnimImageView2 = this.view;
                pw_BeforeAfterAnimImageView2.progress = result2;
                pw_BeforeAfterAnimImageView2.invalidate();
                break;
        }


    }
}
