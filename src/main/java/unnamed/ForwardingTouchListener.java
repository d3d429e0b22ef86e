package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Watches touches on a view. Once a drag leaves the view's bounds plus slop and
 * onForwardingStarted agrees, it hands the rest of the gesture to a popup.
 */
public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    /** The view being listened to. */
    public final View view;

    /** Delay before the tap runnable is run. */
    public final int tapTimeout;

    /** Delay before the long-press runnable is run. */
    public final int longPressTimeout;

    /** The slop before starting a drag. */
    public final float touchSlop;

    /** The ID of the pointer being tracked. */
    public int activePointerId;

    /** Whether we're forwarding events to the callback. */
    public boolean isForwarding;

    /** Temporary, reusable coordinate array. */
    public final int[] locationBuffer = new int[2];

    /** Runnable posted after the long-press delay. */
    public PendingPressRunnable longPressRunnable;

    /** Runnable posted after the tap delay. */
    public PendingPressRunnable tapRunnable;

    public ForwardingTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        // The attach listener lets a detach reset forwarding state and remove the pending tap
        // callback.
        view.addOnAttachStateChangeListener(this);

        final ViewConfiguration config = ViewConfiguration.get(view.getContext());
        touchSlop = config.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Sits midway between the tap and long-press timeouts: 100 ms and 400 ms give 250 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract boolean onForwardingStarted();

    /**
     * Default implementation of dismissal callback, which dismissed the
     * associated popup window, if applicable. Override to modify this behavior.
     *
     * @return true
     */
    public boolean onForwardingStopped() {
        final PopupWindowHolder popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /** Returns the popup to which touch events are being forwarded. */
    public abstract PopupWindowHolder getPopup();

    /**
     * Forwards the event to the popup, converting coordinates to be relative
     * to the target view.
     */
    private boolean onTouchForwarded(MotionEvent event) {
        final PopupWindowHolder popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return false;
        }

        final PopupView popupView = popup.getPopupView();
        if (popupView == null || !popupView.isShown()) {
            return false;
        }

        // Convert event to be relative to the popup window content.
        final MotionEvent convertedEvent = MotionEvent.obtainNoHistory(event);
        final int[] locationBuffer = this.locationBuffer;

        // Shifts from view-local to screen coordinates, then from screen to popup-local
        // coordinates.
        view.getLocationOnScreen(locationBuffer);
        convertedEvent.offsetLocation(locationBuffer[0], locationBuffer[1]);

        popupView.getLocationOnScreen(locationBuffer);
        convertedEvent.offsetLocation(-locationBuffer[0], -locationBuffer[1]);

        final boolean handled = popupView.onForwardedEvent(convertedEvent, activePointerId);
        convertedEvent.recycle();

        // UP or CANCEL ends forwarding even when the popup handled the event.
        final int action = event.getActionMasked();
        final boolean keepForwarding =
                action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;

        return handled && keepForwarding;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final boolean wasForwarding = isForwarding;
        boolean handledEvent = false;

        // If the forwarded event isn't handled, forwarding continues only when onForwardingStopped
        // returns false.
        if (wasForwarding) {
            // The touch listener is currently forwarding events.
            handledEvent = onTouchForwarded(event) || !onForwardingStopped();
        } else {
            // The touch listener is not currently forwarding events.
            handledEvent = onTouchObserved(event) && onForwardingStarted();

            if (handledEvent) {
                // Make sure we cancel any ongoing source events.
                final long now = SystemClock.uptimeMillis();
                // The cancel goes to the view's own onTouchEvent, so it drops its pressed and
                // long-press state and doesn't react to the gesture itself.
                final MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0,
                        0, 0);
                view.onTouchEvent(cancel);
                cancel.recycle();
            }
        }

        isForwarding = handledEvent;
        // The event that ends forwarding is still reported as consumed.
        return handledEvent || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Do nothing.
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching resets the state, so a reattached view starts out not forwarding.
        isForwarding = false;
        activePointerId = -1;

        if (tapRunnable != null) {
            view.removeCallbacks(tapRunnable);
        }
    }

    public final void cancelPendingCallbacks() {
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
        if (tapRunnable != null) {
            view.removeCallbacks(tapRunnable);
        }
    }

    private boolean onTouchObserved(MotionEvent event) {
        final View view = this.view;
        if (!view.isEnabled()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer of the gesture is tracked.
                activePointerId = event.getPointerId(0);

                if (tapRunnable == null) {
                    tapRunnable = new PendingPressRunnable(this, 0);
                }
                view.postDelayed(tapRunnable, tapTimeout);
                if (longPressRunnable == null) {
                    longPressRunnable = new PendingPressRunnable(this, 1);
                }
                view.postDelayed(longPressRunnable, longPressTimeout);
                // DOWN is not consumed, so the view still receives it.
                return false;
            case MotionEvent.ACTION_MOVE:
                final int index = event.findPointerIndex(activePointerId);
                // The tracked pointer is not in this event, so the move is ignored.
                if (index < 0) {
                    return false;
                }

                final float x = event.getX(index);
                final float y = event.getY(index);
                final float touchSlop = this.touchSlop;
                // The bounds grow by slop on every side: width 200 and slop 8 accept x from -8 up
                // to, but not including, 208.
                if (x < -touchSlop || y < -touchSlop
                        || x >= ((view.getRight() - view.getLeft()) + touchSlop)
                        || y >= ((view.getBottom() - view.getTop()) + touchSlop)) {
                    cancelPendingCallbacks();
                    // Parents are asked not to intercept, so a scrolling container doesn't take
                    // the gesture now that forwarding starts.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                return false;
            case MotionEvent.ACTION_CANCEL:
                cancelPendingCallbacks();
                return false;
            case MotionEvent.ACTION_UP:
                cancelPendingCallbacks();
                return false;
            default:
                return false;
        }
    }
}
