package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The editor's fade listener (PlannerEditorFragment.fadeOut / fadeIn): the view's visibility
 * follows the fade. Variant 0 (fade out) hides the view once the alpha reaches 0; variant 1 (fade
 * in) shows it as the fade back to full alpha starts.
 */
public final class ViewVisibilityListener extends AnimatorListenerAdapter {
    public final View view;
    public final int variant;

    public ViewVisibilityListener(View view, int variant) {
        this.view = view;
        this.variant = variant;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (variant == 1 && view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (variant == 0 && view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
