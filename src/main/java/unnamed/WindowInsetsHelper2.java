/*
 * Picks one EdgeToEdgeHelper for the running Android version at construction and exposes it as the
 * final controller field. The window constructor chooses among three implementations by SDK level;
 * the controller constructor chooses between two.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Wraps the API-appropriate implementation:
 *  - API 35 and above -> Api35 impl
 *  - API 30 to API 34 -> Api30 impl
 *  - Below 30 -> Legacy impl
 */
public final class WindowInsetsHelper2 {

    public final EdgeToEdgeHelper controller;

    /* Controller-based constructor */
    public WindowInsetsHelper2(WindowInsetsController wic) {
        // Any level below 35 takes the Api30 implementation here, as this path has no legacy
        // branch; both choices get an InsetsControllerHelper built on the same controller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            controller = new WindowInsetsControllerApi35(wic, new InsetsControllerHelper(wic));
        } else {
            controller = new WindowInsetsControllerApi30(wic, new InsetsControllerHelper(wic));
        }
    }

    /* Window-based constructor */
    public WindowInsetsHelper2(Window window, View decorView) {

        InsetsControllerHelper insetsController = new InsetsControllerHelper(decorView);
        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {        // API 35+
            controller = new WindowInsetsControllerApi35(window, insetsController);
        } else if (sdk >= Build.VERSION_CODES.R) {                 // API 30-34
            controller = new WindowInsetsControllerApi30(window, insetsController);
        } else {                                                   // < 30
            controller = new WindowInsetsControllerLegacy(window, insetsController);
        }
    }
}
