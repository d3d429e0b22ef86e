package unnamed;

import android.widget.EditText;

/**
 * The API 34 step for a planner text field that lost focus (EditorFocusListener): the input
 * method restarts its input on the field (InputHelper.resetHandwriting), as
 * PageFragment.setHandwritingEnabled does on API 34 when handwriting is switched off.
 */
public final class EditTextApi34 {
    private EditTextApi34() {
    }

    public static void onFocusLost(EditText editText) {
        InputHelper.resetHandwriting(editText);
    }
}
