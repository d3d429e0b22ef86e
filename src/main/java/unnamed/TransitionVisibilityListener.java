/*
 * Tags a view with sl_tag_running_visibility_animation while a LayoutTransition DISAPPEARING
 * animation runs on it, setting TRUE at the start and FALSE at the end. The tag is written only
 * when the view is not VISIBLE at that callback, so it records that a hide animation is still in
 * progress.
 */
package unnamed;

import com.planner.journal.R;
import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionVisibilityListener implements LayoutTransition.TransitionListener {

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionKey) {
        if (view.getVisibility() != View.VISIBLE) {
            if (transitionKey == LayoutTransition.DISAPPEARING) {
                view.setTag(R.id.sl_tag_running_visibility_animation, Boolean.TRUE);
            }
        }
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionKey) {
        // Visibility is checked again at the end, so if the view became VISIBLE during the
        // animation the tag stays TRUE.
        if (view.getVisibility() != View.VISIBLE) {
            if (transitionKey == LayoutTransition.DISAPPEARING) {
                view.setTag(R.id.sl_tag_running_visibility_animation, Boolean.FALSE);
            }
        }
    }
}
