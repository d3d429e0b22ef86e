/*
 * A touch listener that forwards every touch to target.onTouched and returns its result as the
 * consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDelegateListener implements View.OnTouchListener {
    public final int mode;

    public final ViewState target;

    public TouchDelegateListener(ViewState delegate, int container) {
        this.mode = container;
        this.target = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both branches make the same call, and the view and event are never passed on.
        switch(mode) {
            case 0:
                return this.target.onTouched();
            default:
                return this.target.onTouched();
        }
    }
}
