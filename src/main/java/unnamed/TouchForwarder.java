/*
 * Sends every touch on a view to the adapter's handleTouch and returns its result as the consumed
 * flag. Both mode values take the same path.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final ImageAdapter target;
    public final int mode;

    public TouchForwarder(ImageAdapter target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: return target.handleTouch();
            default: return target.handleTouch();
        }
    }
}
