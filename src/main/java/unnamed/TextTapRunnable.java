package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * Posted 500 ms after a tap below the last line of a planner field, once the field has been padded
 * with new lines up to the tapped one (kind 0, the only kind constructed): the field takes the
 * focus with the caret at its end and the keyboard opens, so typing goes on the tapped line.
 */
public final class TextTapRunnable implements Runnable {
    public final PlannerStickerView planner;
    public final int kind;

    public TextTapRunnable(PlannerStickerView planner, int kind) {
        this.planner = planner;
        this.kind = kind;
    }

    @Override
    public void run() {
        PW_PlannerEditText text = planner.selectedText;
        if (text == null || text.getText() == null) {
            return;
        }
        text.requestFocus();
        text.setSelection(text.getText().length());
        InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
