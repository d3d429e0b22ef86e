/*
 * Runnable that a LongPressHandler posts for a touch sequence, with behaviour chosen by mode. Mode
 * 0 asks the parent to stop intercepting touches. Any other mode starts event forwarding, once the
 * handler agrees, by cancelling the source view's own touch handling and setting the handler's
 * forwarding flag.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
    public final int mode;
    public final LongPressHandler owner;

    public LongPressRunnable(LongPressHandler longPressHandler, int mode) {
        this.mode = mode;
        this.owner = longPressHandler;
    }

    @Override
    public final void run() {
        long uptimeMillis;
        switch (this.mode) {
            case 0:
                ViewParent parent = this.owner.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                LongPressHandler longPressHandler = this.owner;
                // Pending callbacks are cleared first so neither runnable fires again for this
                // touch.
                longPressHandler.clearCallbacks();
                View view = longPressHandler.view;
                // Forwarding starts only for an enabled view that is not long-clickable, and only
                // when onForwardingStarted returns true; otherwise nothing changes.
                if (view.isEnabled() && !view.isLongClickable() && longPressHandler.onForwardingStarted()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    uptimeMillis = SystemClock.uptimeMillis();
                    // Cancel the touch sequence on the source view
                    MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(event);
                    // The obtained event goes back to MotionEvent's pool once the view has handled
                    // it.
                    event.recycle();
                    longPressHandler.forwarding = true;
                    return;
                }
                return;
        }
    }
}
