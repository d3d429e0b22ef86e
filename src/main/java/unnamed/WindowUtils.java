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

    public static void adjustForApi29(Window window) { configureWindow(window); }
    public static void applyApi29(Window window) { configureWindow(window); }
    public static void applyApi29Settings(Window window) { configureWindow(window); }
    public static void applyInsets(Window window) { configureWindow(window); }
    public static void applyNavigationBarStyle(Window window) { configureWindow(window); }
    public static void applySystemBarContrast(Window window) { configureWindow(window); }
    public static void applyWindowFlags(Window window) { configureWindow(window); }
    public static void configureApi29Window(Window window) { configureWindow(window); }
    public static void configureForApi29(Window window) { configureWindow(window); }
    public static void disableContrast(Window window) { configureWindow(window); }
    public static void disableContrastEnforcement(Window window) { configureWindow(window); }
    public static void disableNavigationBarContrast(Window window) { configureWindow(window); }
    public static void enableEdgeToEdge(Window window) { configureWindow(window); }
    public static void setEdgeToEdge(Window window) { configureWindow(window); }
    public static void setLightStatusBars(Window window) { configureWindow(window); }
    public static void setTransparentNavigation(Window window) { configureWindow(window); }
    public static void setWindowBackground(Window window) { configureWindow(window); }
    public static void setup(Window window) { configureWindow(window); }
}
