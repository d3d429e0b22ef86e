package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * A delayed step of the rename sheet, posted on its name field. Kind 1 (the only kind posted) puts
 * the focus in the name field and opens the keyboard, the counterpart of the sheet's hideKeyboard;
 * it is posted 500 ms late so the sheet has finished its opening layout.
 */
public final class TemplateRenameTask implements Runnable {
    public final TemplateRenameSheet sheet;
    public final int kind;

    public TemplateRenameTask(TemplateRenameSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1 || sheet.editText == null || !AppUtils2.isActivityValid(sheet.activity)) {
            return;
        }
        sheet.editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)
                sheet.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(sheet.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
