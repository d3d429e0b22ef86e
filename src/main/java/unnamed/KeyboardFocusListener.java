/*
 * Stops the popup controller through ContextUtils whenever the view gains focus; losing focus does
 * nothing.
 */
package unnamed;

import android.view.View;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ContextUtils.stopPopupController();
        }
    }
}
