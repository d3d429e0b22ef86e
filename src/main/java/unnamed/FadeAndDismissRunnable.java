/*
 * Runs one of two actions on a PointsBottomSheet, picked by the type given at construction. Type 0
 * animates a color from color_trans to bottomsheet_bg_color over 1200 ms; any other type dismisses
 * the sheet.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.planner.journal.R;

public final class FadeAndDismissRunnable implements Runnable{
    public final int type;
    public final PointsBottomSheet fragment;

    public FadeAndDismissRunnable(PointsBottomSheet fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // ArgbEvaluator blends the two colors channel by channel, so at the halfway point
                // alpha, red, green and blue each sit midway between their start and end values.
                final ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(ColorUtils.getColor(this.fragment.context, R.color.color_trans)), Integer.valueOf(ColorUtils.getColor(this.fragment.context, R.color.bottomsheet_bg_color)));
                ofObject.setDuration(1200L);
                // The listener is called with each frame's interpolated color and is built with
                // this runnable and mode 4.
                ofObject.addUpdateListener(new AnimationUpdateHandler(this, 4));
                ofObject.start();
                return;
            default:
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, which a plain dismiss would.
                this.fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
