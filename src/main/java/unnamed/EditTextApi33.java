package unnamed;

import android.widget.EditText;

/**
 * The API 33 steps for a planner text field as it gains or loses focus (EditorFocusListener):
 * pen handwriting is switched on for the focused field and off again when it leaves, the
 * per-field step PageFragment.setHandwritingEnabled takes on API 33.
 */
public final class EditTextApi33 {
    private EditTextApi33() {
    }

    /** The field gained focus: pen handwriting goes on it. */
    public static void onFocusGained(EditText editText) {
        editText.setAutoHandwritingEnabled(true);
    }

    /** The field lost focus: pen handwriting is switched off for it. */
    public static void onFocusLost(EditText editText) {
        editText.setAutoHandwritingEnabled(false);
    }
}
