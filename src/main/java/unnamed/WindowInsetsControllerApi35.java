package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * The API 35 system-bar controller: as on API 30, but the light status bar state is read from
 * the controller's appearance directly.
 */
public final class WindowInsetsControllerApi35 extends WindowInsetsControllerApi30 {
    public WindowInsetsControllerApi35(Window window, InsetsControllerHelper compat) {
        super(window, compat);
    }

    public WindowInsetsControllerApi35(WindowInsetsController insetsController, InsetsControllerHelper compat) {
        super(insetsController, compat);
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        return (insetsController.getSystemBarsAppearance()
                & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }
}
