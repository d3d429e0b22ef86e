package unnamed;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a text field the page adds on its card (EditorTextCallbacks.insertTextField): the field
 * wraps its content, so it grows by a line as the text wraps. The line count is shared with the
 * callbacks through a one-element array; when it changes, the new count is stored and the grown
 * field is asked onto the screen (requestRectangleOnScreen), as the page's text watcher keeps an
 * edited field in view (EditTextWatcher).
 */
public final class LineCountWatcher implements TextWatcher {
    public final EditorTextCallbacks callbacks;
    public final EditText editText;
    public final int[] lineCount;

    public LineCountWatcher(EditorTextCallbacks callbacks, EditText editText, int[] lineCount) {
        this.callbacks = callbacks;
        this.editText = editText;
        this.lineCount = lineCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int lines = editText.getLineCount();
        if (lines != lineCount[0]) {
            lineCount[0] = lines;
            editText.requestRectangleOnScreen(new Rect(0, 0, editText.getWidth(), editText.getHeight()));
        }
    }
}
