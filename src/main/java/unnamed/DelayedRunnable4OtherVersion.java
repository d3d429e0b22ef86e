package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * DelayedRunnable4's kind 11, moved here unchanged: only FolderRenameDialog builds it, and
 * nothing constructs FolderRenameDialog (it stays out). Kind 11 focused the rename field and
 * opened the keyboard. Stays on left-out.txt.
 */
final class DelayedRunnable4OtherVersion {
    public Object owner;
    public int kind;

    public void run() {
        switch (kind) {
            case 11:
                EditText field = ((FolderRenameDialog) owner).etNameInput;
                if (field != null) {
                    field.requestFocus();
                    InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
        }
    }
}
