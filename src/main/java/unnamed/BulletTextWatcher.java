package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a bullet list field's line spans in step with its text: after every change, while a
 * bullet is set ({@link AlignmentUtils#currentHint} not empty), one span a line is rebuilt with
 * {@link AlignmentUtils#applySpansToText}, so lines typed or joined get their bullet and number,
 * and the field's line alignment is kept. AlignmentUtils.setup adds it to the field (and keeps it
 * as the field's tag).
 */
public final class BulletTextWatcher implements TextWatcher {
    public final EditText editText;

    public BulletTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String hint = AlignmentUtils.currentHint;
        if (hint == null || hint.isEmpty()) {
            return;
        }
        AlignmentUtils.applySpansToText(editText, hint);
        AlignmentUtils.applyAlignment(editable, AlignmentUtils.getLineAlignment(editText));
    }
}
