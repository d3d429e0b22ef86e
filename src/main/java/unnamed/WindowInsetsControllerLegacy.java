package unnamed;

import android.view.View;
import android.view.Window;

/**
 * The system-bar controller below API 30: light status and navigation bars (dark icons) are
 * the decor view's system UI visibility flags.
 */
public final class WindowInsetsControllerLegacy extends EdgeToEdgeHelper {
    private final Window window;

    public WindowInsetsControllerLegacy(Window window, InsetsControllerHelper compat) {
        this.window = window;
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setFlag(int flag, boolean on) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
