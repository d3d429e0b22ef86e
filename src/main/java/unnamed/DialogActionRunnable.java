package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The AI assistant sheet's two posted actions (AiAssistantBottomSheet), told apart by kind.
 * 0: its back-press action (DialogDismissUtils.dismissDialog); it closes the sheet as its close
 * button does, so the close is logged.
 * 1: posted on the request field 200 ms after the view is made; it focuses the field and shows
 * the keyboard, so the user can type at once.
 */
public final class DialogActionRunnable implements Runnable {
    public final int kind;
    public final AiAssistantBottomSheet sheet;

    public DialogActionRunnable(AiAssistantBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            sheet.dismiss();
            return;
        }
        if (sheet.binding == null || !sheet.isAdded()) {
            return;
        }
        View input = sheet.binding.inputText;
        if (input.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
