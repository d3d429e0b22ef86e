/*
 * System-bar controller built from either a window or an existing WindowInsetsController, both
 * handed to the superclass; it reports light status bars by testing the value 8 bit of the
 * controller's system-bar appearance flags.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerApi35 extends SystemBarsController {
    public InsetsControllerApi35(Window window, DecorViewWrapper decorViewWrapper) {
        super(window, decorViewWrapper);
    }

    @Override
    public final boolean isLightStatusBars() {
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    public InsetsControllerApi35(WindowInsetsController windowInsetsController, DecorViewWrapper decorViewWrapper) {
        super(windowInsetsController, decorViewWrapper);
    }
}
