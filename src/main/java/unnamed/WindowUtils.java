package unnamed;

import android.view.Window;

/**
 * The window set-up the screens add from API 29 (Android 10) on, after drawing their own bar
 * colours: the system no longer lays a contrast scrim over the transparent status and navigation
 * bars, so the screen's colours show through. Callers give the step several names.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Turns off the system's contrast scrim behind the status and navigation bars. */
    public static void configureWindow(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }

    /**
     * Fills a dialog's window background with {@code color} (0: transparent, so the dialog's own
     * rounded layout shows), as BottomSheetHelper.setWindowColor does for the other dialogs.
     */
    public static void configureWindow(int color, android.view.Window window) {
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }
}
