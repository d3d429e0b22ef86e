package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Work posted to run a little later on the UI thread, picked by kind. Kind 4 unlocks the canvas
 * picker button of the layout screen once the picker had time to open. Kind 11 puts the
 * cursor in the folder rename sheet's name field (FolderRenameDialog) with the keyboard. Other kinds (the page list's and the
 * text view's follow-ups) have nothing to do here.
 */
public final class DelayedRunnable4 implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedRunnable4(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((LayoutStyleFactory) owner).isPickerClickLocked = false;
                return;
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
            default:
        }
    }
}
