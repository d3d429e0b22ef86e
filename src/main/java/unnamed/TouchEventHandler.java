/*
 * Declares three touch operations: deciding whether to intercept a MotionEvent, dispatching one,
 * and switching touch handling on or off.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public interface TouchEventHandler {
    boolean interceptMotionEvent(@NonNull MotionEvent motionEvent);

    void dispatchMotionEvent(@NonNull MotionEvent motionEvent);

    void setTouchEnabled(boolean enabled);
}
