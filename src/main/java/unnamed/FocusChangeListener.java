/*
 * One focus listener whose mode picks its behaviour. Modes 0 and 1 keep the repeat fields of a
 * CreateReminderSheet consistent, mode 2 dismisses the current tooltip when the AI assistant input
 * gains focus, and other modes do nothing. The target is cast per mode, so it must match the mode
 * it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;


/**
 * Focus listener whose behaviour is picked by mode; the date selector step of other modes stands in
 * FocusChangeListenerCopies.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                CreateReminderSheet one = (CreateReminderSheet) this.target;
                // Focusing the occurrence count selects the "after N occurrences" option, unchecks
                // the never and until options, then rebuilds the repeat rule.
                if (hasFocus) {
                    one.occurrenceRadio.setChecked(true);
                    one.neverRadio.setChecked(false);
                    one.untilRadio.setChecked(false);
                    one.buildRepeatRule();
                } else if (one.occurrenceEdit.getText().toString().trim().isEmpty()) {
                    // Leaving the field empty restores the count to 1, and weekdaysFromText is
                    // true only while that text is being set.
                    one.weekdaysFromText = true;
                    one.occurrenceEdit.setText("1");
                    one.weekdaysFromText = false;
                }
                return;
            }
            case 1: {
                CreateReminderSheet one = (CreateReminderSheet) this.target;
                if (!hasFocus) {
                    // On blur an empty interval becomes 1, the cursor moves to its end, and the
                    // field then drops focus.
                    if (one.intervalEdit.getText().toString().trim().isEmpty()) {
                        one.intervalEdit.setText("1");
                        EditText editText = one.intervalEdit;
                        editText.setSelection(editText.length());
                    }
                    one.intervalEdit.clearFocus();
                } else {
                    one.getClass();
                }
                return;
            }
            case 2:
                // The AI assistant sheet's input: taking focus dismisses its guide tooltip.
                if (hasFocus) {
                    TooltipTracker.dismissCurrent();
                }
                return;
            default:
                return;
        }
    }

    /** The AI assistant sheet's input (mode 2): it has no target. */
    public FocusChangeListener() {
        this(null, 2);
    }
}
