package unnamed;

import android.widget.EditText;

/**
 * Sets up a text field the page adds on its card (EditorTextCallbacks.insertTextField) as the
 * on-canvas text editor is set up (ViewUtils.createTextEditor): the bullet watcher and the
 * starting text and bullet symbol (AlignmentUtils.setup); a new field starts with neither.
 */
public final class EditTextHelper {
    private EditTextHelper() {
    }

    public static void applyDefaults(EditText editText, String text, String bulletSymbol) {
        AlignmentUtils.setup(editText, text, bulletSymbol);
    }
}
