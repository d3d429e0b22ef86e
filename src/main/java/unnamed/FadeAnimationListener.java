package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the editor's bottom-bar fade-out (kind 0): once the bar has faded to transparent it is
 * taken out of the layout (GONE), as the "tap anywhere" bar shown in its place takes over.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final PlannerEditorFragment fragment;
    public final int kind;

    public FadeAnimationListener(PlannerEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.bottomLayout != null) {
            fragment.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
