package unnamed;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

/**
 * Update listener of the calendar's popup height animation (kind 1): each animated height is
 * applied to the popup while it is showing, its width kept.
 */
public final class PopupHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PopupWindow popup;
    public final Object owner;

    public PopupHeightUpdateListener(int kind, PopupWindow popup, Object owner) {
        this.kind = kind;
        this.popup = popup;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (popup != null && popup.isShowing()) {
            popup.update(-1, (Integer) animator.getAnimatedValue());
        }
    }
}
