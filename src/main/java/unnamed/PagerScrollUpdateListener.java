package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves the editor pager's RecyclerView along with scrollPagerBy's animation: each frame scrolls
 * by the difference between the animated value and the last one applied (kept in lastDx[0]), so
 * the total scroll equals the animation's end value.
 */
public final class PagerScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float[] lastDx;
    public final RecyclerView recyclerView;

    public PagerScrollUpdateListener(float[] lastDx, RecyclerView recyclerView) {
        this.lastDx = lastDx;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        int dx = (int) (value - lastDx[0]);
        if (dx != 0) {
            recyclerView.scrollBy(dx, 0);
            lastDx[0] += dx;
        }
    }
}
