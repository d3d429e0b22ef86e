package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;

/**
 * Material's date-selector keyboard focus step (FocusChangeListener's other modes), moved here
 * unchanged: it calls the selector's private focus lambda, which the served Material library keeps
 * private. No app code constructs these modes. This file stays on left-out.txt.
 */
final class FocusChangeListenerCopies implements View.OnFocusChangeListener {
    public Object target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
                DateSelector.d((EditText[]) this.target, view, hasFocus);

    }
}
