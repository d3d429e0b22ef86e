/*
 * Moves the owner's text watcher and end-icon setup from its current edit text to the edit text
 * inside a given input layout.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {
    public final EndIconLayout host;

    public EditTextAttacher(EndIconLayout host) {
        this.host = host;
    }

    public final void attachEditText(TextInputLayout inputLayout) {
        EndIconLayout owner = host;
        EditTextWatcher editTextWatcher = owner.textWatcher;
        // Runs only when the edit text actually changed, so calling it again with the same layout
        // does not add the watcher twice.
        if (owner.editText != inputLayout.getEditText()) {
            TextView currentEditText1 = owner.editText;
            if (currentEditText1 != null) {
                currentEditText1.removeTextChangedListener(editTextWatcher);
                // The old field's focus listener is cleared only if it is the delegate's own;
                // listeners set elsewhere stay in place.
                if (owner.editText.getOnFocusChangeListener() == owner.getEndIconDelegate().getFocusChangeListener()) {
                    owner.editText.setOnFocusChangeListener(null);
                }
            }
            EditText editText = inputLayout.getEditText();
            owner.editText = editText;
            if (editText != null) {
                editText.addTextChangedListener(editTextWatcher);
            }
            owner.getEndIconDelegate().onEditTextAttached(owner.editText);
            owner.applyEndIconDelegate(owner.getEndIconDelegate());
        }
    }
}
