package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a template preview card (kind 2: the edit screen's page card, PW_EditActivity).
 * As the sample list's cards do with TouchListener, a touch is not consumed and goes on to the
 * card's click, which opens the editor.
 */
public final class TouchListener2 implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public TouchListener2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
