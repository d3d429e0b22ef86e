/*
 * Cleans up after a popup closes, in one of two ways picked by type: a balloon dialog, or a
 * shifted and faded view in a calendar fragment.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * With type 0, source is a BalloonDialog and target is an optional finish callback. Any other
 * value makes source a View and target a CalendarFragment. Wrong types throw
 * ClassCastException.
 */
public final class PopupDismissListener3 implements PopupWindow.OnDismissListener {

    public final int type;
    public final Object source;
    public final Object target;

    public PopupDismissListener3(int i, Object obj, Object obj2) {
        this.type = i;
        this.source = obj;
        this.target = obj2;
    }

    @Override
    public final void onDismiss() {
        switch (type) {
            case 0:
                BalloonDialog balloonDialog = (BalloonDialog) this.source;
                FinishCallback2 onBalloonDismissListener = (FinishCallback2) this.target;
                // The wrapper must be a FrameLayout or the cast throws. Any running animation is
                // cancelled and reset before clearAnimation drops it from the view.
                View wrapper = (FrameLayout) balloonDialog.host.wrapper;
                Animation animation = wrapper.getAnimation();
                if (animation != null) {
                    animation.cancel();
                    animation.reset();
                }
                wrapper.clearAnimation();
                balloonDialog.cleanup();
                // The optional finish callback runs only after the dialog's cleanup.
                if (onBalloonDismissListener != null) {
                    onBalloonDismissListener.onFinish();
                }
                break;
            default:
                View view = (View) this.source;
                CalendarFragment reminderCalendarFragment = (CalendarFragment) this.target;
                // Puts the view back unshifted and fully opaque before the fragment clears its
                // popup state.
                view.setTranslationY(0.0f);
                view.setAlpha(1.0f);
                reminderCalendarFragment.clearPopupState();
                break;
        }
    }
}
