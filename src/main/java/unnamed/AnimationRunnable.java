/*
 * Runs one of two steps that hide the host's aiTooltip. Mode 0 cancels any running animation,
 * plays a 200 ms accelerating shrink to 70% with a fade-out, and queues a mode 1 instance as the
 * end action. Mode 1 hides the view, clears tooltipAnimating, and restarts aiAssistantAnimation
 * when it is visible and idle.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class AnimationRunnable implements Runnable {
    public final int mode; // 0 starts the hide animation, any other value finishes hiding
    public final SearchBottomSheetDialog host;

    public AnimationRunnable(final SearchBottomSheetDialog host, final int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        if (mode == 0) {
            // Shrink and fade out toward the right edge, then finish hiding
            host.aiTooltip.animate().cancel();
            host.aiTooltip.setPivotX((float) host.aiTooltip.getWidth());
            host.aiTooltip.setPivotY(host.aiTooltip.getHeight() / 2.0f);
            host.aiTooltip.animate()
                .scaleX(0.7f)
                .scaleY(0.7f)
                .alpha(0.0f)
                .setDuration(200L)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new AnimationRunnable(host, 1))
                .start();
            return;
        }
        host.aiTooltip.setVisibility(View.GONE);
        // Scale and alpha are restored after hiding, so the next time the tooltip is shown it
        // starts at full size and opacity.
        host.aiTooltip.setScaleX(1.0f);
        host.aiTooltip.setScaleY(1.0f);
        host.aiTooltip.setAlpha(1.0f);
        host.tooltipAnimating = false;
        if (host.aiAssistantAnimation != null && host.aiAssistantAnimation.getVisibility() == View.VISIBLE
                && !host.aiAssistantAnimation.isAnimating()) {
            host.aiAssistantAnimation.playAnimation();
        }
    }
}
