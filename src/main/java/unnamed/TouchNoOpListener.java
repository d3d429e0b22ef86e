package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener the reminder-frequency rows get when their radio is enabled or disabled; it
 * replaces the row's earlier listener and lets every touch through, so the radio's own enabled
 * state decides. {@code id} tells the rows apart.
 */
public final class TouchNoOpListener implements View.OnTouchListener {
    public final int id;

    public TouchNoOpListener(int id) {
        this.id = id;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
