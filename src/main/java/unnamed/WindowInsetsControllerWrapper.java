package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerWrapper {

    /**
     * Holds the implementation chosen by API level; it is fixed at construction.
     */
    public final DimensionUtils2 impl;

    /**
     * API 35 and up, then 30 to 34, each get a newer implementation. Below 30, a legacy one is
     * built from the window and the wrapped decor view.
     */
    public WindowInsetsControllerWrapper(Window window, View view) {
        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(view);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            this.impl = new InsetsControllerApi35(window, decorViewWrapper);
        } else if (sdkInt >= 30) {
            this.impl = new SystemBarsController(window, decorViewWrapper);
        } else {
            this.impl = new LegacyWindowInsetsController(window, decorViewWrapper);
        }
    }

    /**
     * This constructor has no legacy branch, since WindowInsetsController exists only from API 30.
     */
    public WindowInsetsControllerWrapper(WindowInsetsController controller) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new InsetsControllerApi35(controller, new DecorViewWrapper(controller));
        } else {
            this.impl = new SystemBarsController(controller, new DecorViewWrapper(controller));
        }
    }
}
