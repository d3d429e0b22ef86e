package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Work posted to run later on the main thread, chosen by kind: 3 opens the soft keyboard for an
 * edit text that was just focused, 21 dismisses a dialog (the back-press action of a sheet).
 * (Kind 11, which runs the task the left-out OnDrawExecutor copy holds, stands in
 * PostedRunnableCopies: only that copy builds it.)
 */
public final class PostedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PostedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                EditText editText = (EditText) target;
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 21:
                ((Dialog) target).dismiss();
                return;
            default:
        }
    }
}
