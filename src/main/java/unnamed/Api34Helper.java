package unnamed;

import android.widget.EditText;

/**
 * The API 34 step of a text field the page adds on its card (EditorTextCallbacks.insertTextField):
 * as the on-canvas text editor does on API 34 (ViewUtils.createTextEditor), the pen's hover popup
 * over the field is turned off (SpenHelper.disableHoverPopup).
 */
public final class Api34Helper {
    private Api34Helper() {
    }

    public static void apply(EditText editText) {
        SpenHelper.disableHoverPopup(editText);
    }
}
