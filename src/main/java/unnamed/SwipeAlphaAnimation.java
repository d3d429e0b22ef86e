/*
 * Fades the progress drawable of a SwipeRefreshLayout linearly from startAlpha to endAlpha as the
 * animation runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAlphaAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final int startAlpha, endAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha, int endAlpha) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Interpolates linearly and truncates to int: from 76 to 255 at time 0.5 gives 76 +
        // 179*0.5 = 165.5, which is set as 165.
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * interpolatedTime);
        swipeRefreshLayout.mProgress.setAlpha(alpha);
    }
}
