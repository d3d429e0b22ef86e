package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a cover view that must keep touches from the views under it (the main
 * screen's upper view); it takes every touch. {@code id} tells the users apart.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public final int id;

    public TouchBlocker(int id) {
        this.id = id;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
