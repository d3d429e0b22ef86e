package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Mode 0 runs the hide animation and schedules a mode-1 instance as its end action to finish
 * hiding.
 */
public final class AnimationRunnable implements Runnable {
    public final int mode; // 0 starts the hide animation, any other value finishes hiding
    public final TooltipHolder host;

    public AnimationRunnable(final TooltipHolder host, final int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        if (mode == 0) {
            // Shrink and fade out toward the right edge, then finish hiding
            host.contentView.animate().cancel();
            host.contentView.setPivotX((float) host.contentView.getWidth());
            host.contentView.setPivotY(host.contentView.getHeight() / 2.0f);
            host.contentView.animate()
                .scaleX(0.7f)
                .scaleY(0.7f)
                .alpha(0.0f)
                .setDuration(200L)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new AnimationRunnable(host, 1))
                .start();
            return;
        }
        // Scale and alpha are reset only after the view is GONE, so the next show starts at full
        // size and opacity without a visible jump.
        host.contentView.setVisibility(View.GONE);
        host.contentView.setScaleX(1.0f);
        host.contentView.setScaleY(1.0f);
        host.contentView.setAlpha(1.0f);
        host.isHiding = false;
        // The companion is restarted only if it is visible and its animator is idle.
        if (host.companionView != null && host.companionView.getVisibility() == View.VISIBLE
                && !host.companionView.animator.isRunning()) {
            host.companionView.restart();
        }
    }
}
