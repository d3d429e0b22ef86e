/*
 * Runnable that performs one of two actions on an AiAssistantBottomSheet, chosen by the int given
 * at construction. A value of 0 dismisses the sheet. Any other value asks the input method to show
 * the soft keyboard for the sheet's text field.
 */
package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogRunnable2 implements Runnable {

    public final int action;
    public final AiAssistantBottomSheet dialog;

    public DialogRunnable2(AiAssistantBottomSheet aiAssistantBottomSheet, int ordinal) {
        this.action = ordinal;
        this.dialog = aiAssistantBottomSheet;
    }

    @Override
    public final void run() {
        int navBarColor;
        switch (this.action) {
            case 0:
                navBarColor = AiAssistantBottomSheet.NAV_BAR_COLOR;
                this.dialog.dismiss();
                return;
            default:
                AiAssistantBottomSheet aiAssistantBottomSheet = this.dialog;
                navBarColor = AiAssistantBottomSheet.NAV_BAR_COLOR;
                // The keyboard is requested only while the sheet is added and has an activity;
                // otherwise the run does nothing.
                if (aiAssistantBottomSheet.isAdded() && aiAssistantBottomSheet.getActivity() != null) {
                    Activity activity = aiAssistantBottomSheet.getActivity();
                    EditText inputField = (TextInputEditText) aiAssistantBottomSheet.binding.inputText;
                    // Nothing happens if the activity fails isContextAlive; otherwise
                    // showSoftInput is called with flag 2, which is
                    // InputMethodManager.SHOW_FORCED.
                    if (AppUtils2.isContextAlive(activity)) {
                        if (inputField == null) {
                            // With no bound field, a new EditText created from the activity is
                            // passed instead, so showSoftInput still receives a view.
                            inputField = new EditText(activity);
                        }
                        ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(inputField, 2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
