/*
 * Listens to a view's fade animation and to the transition around it. At animation start it moves
 * the view onto a hardware layer if the view has overlapping rendering and no layer yet. At the
 * end it undoes that and restores transition alpha 1, unless the animation ran in reverse. Pausing
 * the transition stores the view's current transition alpha in a view tag, and resuming clears it.
 */
package unnamed;

import com.planner.journal.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeTransitionListener extends AnimatorListenerAdapter implements TransitionListener {

    public final View view;

    /**
     * Set only when onAnimationStart switched the layer, so the end handler reverts only a change
     * this listener made.
     */
    public boolean layerTypeChanged = false;

    public FadeTransitionListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewAlphaHelper.IMPL.setTransitionAlpha(this.view, 1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        boolean changed = this.layerTypeChanged;
        View view = this.view;
        if (changed) {
            view.setLayerType(0, null);
        }
        if (!isReverse) {
            ViewAlphaHelper.IMPL.setTransitionAlpha(view, 1.0f);
            ViewAlphaHelper.IMPL.getClass();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        // Layer type 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE. A view that already has a
        // layer is left alone.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerTypeChanged = true;
            view.setLayerType(2, null);
        }
    }

    @Override
    public final void onTransitionCancel(ViewTransition transition) {
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
    }

    @Override
    public final void onTransitionPause(ViewTransition transition) {
        View view = this.view;
        float f = 0.0f;
        // Visibility 0 is VISIBLE; a view that is not visible records alpha 0.
        if (view.getVisibility() == 0) {
            f = ViewAlphaHelper.IMPL.getTransitionAlpha(view);
        }
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(f));
    }

    @Override
    public final void onTransitionResume(ViewTransition transition) {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public final void onTransitionStart(ViewTransition transition, boolean isReverse) {
    }
}
