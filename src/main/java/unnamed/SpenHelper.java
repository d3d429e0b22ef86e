package unnamed;

import android.widget.EditText;

/**
 * Stands in for the S Pen helper the on-canvas text editor calls on Samsung pen devices
 * (ViewUtils.createTextEditor): it would turn off the pen's hover popup over the editor. The tree
 * holds no S Pen SDK, and AppUtils.isPenHoverSupported reports no pen hover, so it is not reached;
 * it leaves the editor as it is.
 */
public final class SpenHelper {
    private SpenHelper() {
    }

    /** Leaves the editor's hover behaviour as the platform has it (no S Pen SDK here). */
    public static void disableHoverPopup(EditText editText) {
    }
}
