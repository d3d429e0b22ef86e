package unnamed;

import android.view.MotionEvent;

/**
 * TouchListener's mode 0, moved here unchanged: a touch-down on a font family's handle starts
 * dragging its row. Only FontFamilyAdapter (which stays out) builds that mode. Stays on
 * left-out.txt.
 */
final class TouchListenerOtherVersion {
    public Object owner;
    public Object payload;

    public final boolean onTouch(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN. Returning false lets the view still handle the event.
            if (motionEvent.getAction() == 0) {
                final FontFamilyAdapter fontFamilyAdapter = (FontFamilyAdapter) owner;
                fontFamilyAdapter.expandListener.startDrag((ColorViewHolder) payload);
            }
        return false;
    }
}
