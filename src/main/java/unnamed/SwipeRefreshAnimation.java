/*
 * An Animation that updates a SwipeRefreshLayout on each frame, with the effect chosen by the mode
 * given at construction.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int mode;

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeRefreshLayout, int mode) {
        this.mode = mode;
        this.layout = swipeRefreshLayout;
    }
    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int mode = this.mode;

        // f runs from 0 to 1. Mode 0 passes f to setAnimationProgress, and mode 1 passes 1 − f, so
        // f = 0.25 gives 0.75. Any mode other than 0, 1 or 2 calls e(f).
        switch (mode) {
            case 0:
                this.layout.setAnimationProgress(f);
                return;
            case 1:
                this.layout.setAnimationProgress(1.0f - f);
                return;
            case 2: 
                SwipeRefreshLayout swipeRefreshLayout = this.layout;
                // Mode 2 moves linearly from B to D − |C| and offsets by the difference from z's
                // current top. Example: B = 0, D = 64 and C = −40 give a target of 24; at f = 0.5
                // the position is 12, so a top of 20 gives an offset of −8.
                int abs = swipeRefreshLayout.D - Math.abs(swipeRefreshLayout.C);
                int i = swipeRefreshLayout.B + ((int) ((abs - swipeRefreshLayout.B) * f)) - swipeRefreshLayout.z.getTop();
                swipeRefreshLayout.setTargetOffsetTopAndBottom(i);
                qs qsVar = swipeRefreshLayout.F;
                float f2 = 1.0f - f;
                ps psVar = qsVar.a;
                // p is written only when it differs, but the drawable is invalidated on every
                // frame.
                if (f2 != psVar.p) {
                    psVar.p = f2;
                }
                qsVar.invalidateSelf();
                return;
            default:
                this.layout.e(f);
                return;
        }
    }
}
