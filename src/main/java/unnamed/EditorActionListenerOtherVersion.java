package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * EditorActionListener's kind 1 (Done on KeyboardFragment's name field closes the keyboard), moved
 * here unchanged: only KeyboardFragment builds that kind, and nothing constructs KeyboardFragment,
 * which stays out. This file stays on left-out.txt.
 */
final class EditorActionListenerOtherVersion {
    public Object owner;
    public int kind;

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 1 && actionId == EditorInfo.IME_ACTION_DONE) {
            ((KeyboardFragment) owner).hideKeyboard();
            return true;
        }
        return false;
    }
}
