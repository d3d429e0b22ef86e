package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * The template search tab's AI tooltip hiding, as AnimationRunnable is the search sheet's: mode 0
 * shrinks and fades the tooltip toward its right edge and ends with a mode-1 instance, which
 * hides it, restores its scale and alpha, clears isTooltipVisible and restarts the AI animation
 * when it is shown and idle.
 */
public final class TemplateDownloadHelper implements Runnable {
    public final SearchTagFragment fragment;
    public final int mode;

    public TemplateDownloadHelper(SearchTagFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        SearchTagFragment fragment = this.fragment;
        if (fragment.aiAssistantTooltip == null) {
            fragment.isTooltipVisible = false;
            return;
        }
        if (mode == 0) {
            fragment.aiAssistantTooltip.animate().cancel();
            fragment.aiAssistantTooltip.setPivotX((float) fragment.aiAssistantTooltip.getWidth());
            fragment.aiAssistantTooltip.setPivotY(fragment.aiAssistantTooltip.getHeight() / 2.0f);
            fragment.aiAssistantTooltip.animate()
                    .scaleX(0.7f)
                    .scaleY(0.7f)
                    .alpha(0.0f)
                    .setDuration(200L)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new TemplateDownloadHelper(fragment, 1))
                    .start();
            return;
        }
        fragment.aiAssistantTooltip.setVisibility(View.GONE);
        fragment.aiAssistantTooltip.setScaleX(1.0f);
        fragment.aiAssistantTooltip.setScaleY(1.0f);
        fragment.aiAssistantTooltip.setAlpha(1.0f);
        fragment.lastTooltipShowTime = System.currentTimeMillis();
        fragment.isTooltipVisible = false;
        if (fragment.aiAssistantAnimation != null && fragment.aiAssistantAnimation.getVisibility() == View.VISIBLE
                && !fragment.aiAssistantAnimation.isAnimating()) {
            fragment.aiAssistantAnimation.playAnimation();
        }
    }
}
