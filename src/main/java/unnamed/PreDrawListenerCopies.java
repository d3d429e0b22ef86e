package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * PreDrawListener's kinds 0 and 1, moved here unchanged: copies of library internals
 * (CoordinatorLayout's pre-draw step, which calls its package-private onChildViewsChanged under
 * an R8 short name, and the floating action button's rotation animator StateAnimator). No app code
 * builds these kinds (only kind 2, PlannerPreDrawListener, runs), so this class stays on
 * left-out.txt.
 */
public final class PreDrawListenerCopies {
    private PreDrawListenerCopies() {
    }

    public static boolean onPreDraw(int i, Object obj) {
        switch (i) {
            case 0:
                ((CoordinatorLayout) obj).p(0);
                return true;
            case 1:
                StateAnimator animator = (StateAnimator) obj;
                float rotation = animator.view.getRotation();
                // The last rotation is cached, so onRotationChanged runs once per change and not
                // on every frame.
                if (animator.rotation != rotation) {
                    animator.rotation = rotation;
                    animator.onRotationChanged();
                }
                return true;
            default:
                return true;
        }
    }
}
