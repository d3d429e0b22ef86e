/*
 * Tracks an animator on behalf of an AiSearchingSheet. The first time the animation ends or
 * repeats, it sets the sheet's pendingRetry flag. It then shows the sheet's stored response, but
 * only if the sheet is dismissing and a response exists.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationFinishListener implements Animator.AnimatorListener {
    /**
     * Set by the first end or repeat callback, so later callbacks do nothing and the sheet is
     * updated at most once.
     */
    public boolean finished = false;
    public final AiSearchingSheet owner;

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    public AnimationFinishListener(AiSearchingSheet aiSearchingSheet) {
        this.owner = aiSearchingSheet;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.finished) {
            this.finished = true;
            this.owner.pendingRetry = true;
            if (this.owner.isDismissing && this.owner.response != null) {
                this.owner.showResults(this.owner.response);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (!this.finished) {
            this.finished = true;
            this.owner.pendingRetry = true;
            if (this.owner.isDismissing && this.owner.response != null) {
                this.owner.showResults(this.owner.response);
            }
        }
    }
}
