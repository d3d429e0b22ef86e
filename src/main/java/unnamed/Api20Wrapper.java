package unnamed;

import android.view.Window;

/**
 * Window calls of newer platform levels under the name the sheets use
 * (PlatformCompat.disableNavigationBarContrast).
 */
public final class Api20Wrapper {
    private Api20Wrapper() {
    }

    public static void disableNavigationBarContrast(Window window) {
        PlatformCompat.disableNavigationBarContrast(window);
    }
}
