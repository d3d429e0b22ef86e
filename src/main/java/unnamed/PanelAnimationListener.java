package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * The editor's bottom-bar fade-in (kind 1, showPanelAnimated): the bar is shown when the fade
 * starts and stays shown when it ends, undoing the fade-out's GONE.
 */
public final class PanelAnimationListener implements Animation.AnimationListener {
    public final PlannerEditorFragment fragment;
    public final int kind;

    public PanelAnimationListener(PlannerEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.bottomLayout != null) {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.bottomLayout != null) {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
