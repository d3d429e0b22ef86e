package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted on an onboarding row's free-text field once the row is selected (SelectableOptionAdapter,
 * kind 14): the field takes focus and the keyboard opens for it.
 */
public final class ViewHolderRunnable implements Runnable {
    public final int kind;
    public final OptionViewHolder holder;

    public ViewHolderRunnable(OptionViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        View input = this.holder.inputField;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
