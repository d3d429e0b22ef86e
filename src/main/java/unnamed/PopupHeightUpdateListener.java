package unnamed;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

/**
 * Update listener of the calendar's popup slide (kind 1, CalendarFragment.animatePopupHeight): each
 * animated value is the popup's offset below the place it was shown at (CalendarFragment.popupX,
 * popupY; IndexedRunnable kind 7), applied while it is showing, its size kept.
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
            CalendarFragment fragment = (CalendarFragment) owner;
            popup.update(fragment.popupX, fragment.popupY + (Integer) animator.getAnimatedValue(), -1, -1);
        }
    }
}
