/*
 * Shows, hides and styles system UI for a Window by reading and rewriting its decor view's system
 * UI visibility bits together with window layout flags. showBars and hideBars walk single-bit type
 * values and, with the requested mask fixed at 8, reach only the branch that calls show or hide on
 * listener.controller. The two translucent-bar setters make the window draw its own bar
 * backgrounds and toggle the light-bar bits. isLightStatusBar reads the status bar bit back.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A {@link DimensionUtils2} that shows and hides the system bars through the deprecated
 * system UI visibility flags of the window's decor view.
 */
public final class LegacyWindowInsetsController extends DimensionUtils2 {

    public final Window window;
    public final DecorViewWrapper listener;

    public LegacyWindowInsetsController(final Window window, final DecorViewWrapper listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public void showBars() {
        // i takes the nine values 1, 2, 4, up to 256. A type is handled only when its bit is also
        // set in the mask.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((8 & i) != 0) { // Only the IME type (8) is requested
                switch (i) {
                    case 1:
                        // Status bar
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        break;
                    case 2:
                        // Navigation bar
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                    case 8:
                        // IME
                        listener.controller.show();
                        break;
                }
            }
        }
    }

    @Override
    public void hideBars() {
        for (int i = 1; i <= 256; i <<= 1) {
            if ((8 & i) != 0) { // Only the IME type (8) is requested
                switch (i) {
                    case 1:
                        // Status bar
                        addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        break;
                    case 2:
                        // Navigation bar
                        addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                    case 8:
                        // IME
                        listener.controller.hide();
                        break;
                }
            }
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    /**
     * When the argument is true, translucency is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
     * added, which the light status bar appearance needs, and then the light flag is set. When it
     * is false, only the light flag is removed and the window flags are left unchanged.
     */
    @Override
    public void setTranslucentStatus(final boolean statusBarVisible) {
        if (statusBarVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Same pattern for the navigation bar. True clears translucency, lets the window draw bar
     * backgrounds and sets the light navigation flag; false only clears that flag.
     */
    @Override
    public void setTranslucentNavigation(final boolean navigationBarVisible) {
        if (navigationBarVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Read-modify-write keeps bits that are already set. For example, current 0x0004 with flags
     * 0x2000 becomes 0x2004.
     */
    public void addSystemUiFlags(final int flags) {
        final View decorView = window.getDecorView();
        final int systemUiFlags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(flags | systemUiFlags);
    }

    /**
     * Masks out only the given bits. For example, current 0x2004 cleared of 0x2000 leaves 0x0004.
     */
    public void clearSystemUiFlags(final int flags) {
        final View decorView = window.getDecorView();
        final int systemUiFlags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility((~flags) & systemUiFlags);
    }
}
