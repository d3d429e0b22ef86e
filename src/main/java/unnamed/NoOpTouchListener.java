package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that takes no touch (kind 16: an unlocked sticker's rotation bar), so the view
 * handles every touch itself.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public final int kind;

    public NoOpTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
