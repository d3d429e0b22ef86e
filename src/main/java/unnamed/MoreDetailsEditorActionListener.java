package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The Done key of an onboarding option's "more details" field: it closes the keyboard and takes
 * the focus off the field, leaving the typed text in place. Other keys are left to the platform.
 */
public final class MoreDetailsEditorActionListener implements TextView.OnEditorActionListener {
    public final OptionViewHolder holder;

    public MoreDetailsEditorActionListener(OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
        return true;
    }
}
