/*
 * Hides the owner fragment's AI assistant tooltip in two stages chosen by mode. Mode 0 shrinks and
 * fades the tooltip, then schedules a mode-1 instance as the end action. Any other mode resets the
 * tooltip and restarts the assistant animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class FadeOutRunnable implements Runnable {

    public final TagSearchFragment owner;

    public final int mode;


    public FadeOutRunnable(TagSearchFragment owner, int i){
        mode = i;
        this.owner = owner;

    }


    @Override
    public final void run() {
        switch (mode) {

            case 0:
                owner.aiAssistantTooltip.animate().cancel();
                // The pivot at the right edge and vertical middle makes the tooltip shrink toward
                // its right side as it scales to 0.7.
                owner.aiAssistantTooltip.setPivotX(owner.aiAssistantTooltip.getWidth());
                owner.aiAssistantTooltip.setPivotY(owner.aiAssistantTooltip.getHeight() / 2f);

                owner.aiAssistantTooltip.animate()
                        .scaleX(0.7f)
                        .scaleY(0.7f)
                        .alpha(0f)
                        .setDuration(200)
                        .setInterpolator(new android.view.animation.AccelerateInterpolator())
                        .withEndAction(new FadeOutRunnable(owner,1))
                        .start();

                break;
            default:
                // Scale and alpha are put back to 1 after the view is hidden, so the next time it
                // is shown it starts at full size instead of faded.
                owner.aiAssistantTooltip.setVisibility(View.GONE);
                owner.aiAssistantTooltip.setScaleX(1f);
                owner.aiAssistantTooltip.setScaleY(1f);
                owner.aiAssistantTooltip.setAlpha(1f);
                owner.tooltipShowing = false;
                // The animation restarts only if it exists, is visible and is not already playing.
                if (owner.aiAssistantAnimation != null && owner.aiAssistantAnimation.getVisibility() == View.VISIBLE) {
                    if(!owner.aiAssistantAnimation.isAnimating()){
                        owner.aiAssistantAnimation.playAnimation();
                    }
                }
                break;


        }
    }
}
