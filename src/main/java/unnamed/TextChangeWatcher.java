package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The rename-and-cover sheet's name field (RenameCoverDialog, kind 11): as the name is typed the
 * cover preview shows it, the clear button shows while there is text, and submit is allowed
 * unless the title is shown with a blank name (the rule the sheet applies when it opens).
 */
public final class TextChangeWatcher implements TextWatcher {
    public final RenameCoverDialog dialog;
    public final int kind;

    public TextChangeWatcher(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (feedbackHolder != null) {
            // Send is allowed only once the feedback has some non-blank text.
            String text = editable != null ? editable.toString() : "";
            ((View) feedbackHolder.first).setEnabled(!text.trim().isEmpty());
            return;
        }
        RenameCoverDialog dialog = this.dialog;
        String name = editable != null ? editable.toString() : "";
        dialog.templateNameLength = name.length();
        if (dialog.coverNameText != null) {
            dialog.coverNameText.setText(name);
        }
        if (dialog.clearButton != null) {
            dialog.clearButton.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
        }
        boolean titleShown = dialog.titleSwitch == null || dialog.titleSwitch.isChecked();
        dialog.updateSubmitState(!(titleShown && name.trim().isEmpty()));
    }

    /**
     * The feedback box of the account sheet's feedback dialog (kind 13, AccountDialogHandler): its
     * holder (an ActionDispatcher2 of kind 8, whose first field is the send button); null for the
     * rename sheet.
     */
    public ActionDispatcher2 feedbackHolder;

    public TextChangeWatcher(ActionDispatcher2 feedbackHolder, int kind) {
        this.dialog = null;
        this.kind = kind;
        this.feedbackHolder = feedbackHolder;
    }
}
