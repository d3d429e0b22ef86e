package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Input-method steps the page takes on its fields.
 */
public final class InputHelper {

    private InputHelper() {
    }

    /**
     * Pen handwriting was switched off for a field: the input method starts its input on the field
     * afresh, so no handwriting session stays attached to it.
     */
    public static void resetHandwriting(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(view);
        }
    }
}
