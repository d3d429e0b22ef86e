/*
 * Animation listener that acts only when an animation ends. Mode 0 makes the editor's content
 * layout invisible. Any other mode shows it unless the fragment's isAnimating flag is set. The
 * start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final PlannerEditorFragment owner;

    public VisibilityAnimationListener(PlannerEditorFragment plannerEditorFragment, int i) {
        this.mode = i;
        this.owner = plannerEditorFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        int i = this.mode;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        int i = this.mode;
        PlannerEditorFragment plannerEditorFragment = this.owner;
        switch (i) {
            case 0:
                // 4 is View.INVISIBLE, so the layout still takes up its space.
                plannerEditorFragment.contentLayout.setVisibility(4);
                break;
            default:
                // While isAnimating is set the layout is left as it is; otherwise 0 makes it
                // View.VISIBLE.
                if (!plannerEditorFragment.isAnimating) {
                    plannerEditorFragment.contentLayout.setVisibility(0);
                    break;
                }
                break;
        }
    }
}
