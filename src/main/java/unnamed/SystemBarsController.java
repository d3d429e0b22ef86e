/*
 * Controls system bar visibility and light appearance through a WindowInsetsController. When a
 * Window was given, it also updates the decor view's legacy SYSTEM_UI flags. show and hide notify
 * the DecorViewWrapper listener first and then call the controller. The Window constructor obtains
 * the controller from the window, while the other constructor leaves window null so only the
 * controller is used.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsController extends DimensionUtils2 {

    public Window window;
    public final WindowInsetsController insetsController;
    public final DecorViewWrapper listener;

    /**
     * window is assigned after delegating because this(...) must come first; with the
     * controller-only constructor it stays null.
     */
    public SystemBarsController(Window window, DecorViewWrapper listener) {
        this(window.getInsetsController(), listener);
        this.window = window;
    }

    public SystemBarsController(WindowInsetsController controller, DecorViewWrapper listener) {
        this.insetsController = controller;
        this.listener = listener;
    }

    @Override
    public final void hide() {
        this.listener.hide();
        this.insetsController.hide(0);
    }

    @Override
    public boolean isLightStatusBars() {
        WindowInsetsController controller = this.insetsController;
        // A zero mask changes no appearance flags. The result is read from the
        // APPEARANCE_LIGHT_STATUS_BARS bit of the current appearance.
        controller.setSystemBarsAppearance(0, 0);
        return (controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    @Override
    public final void setLightNavigationBars(boolean value) {
        Window window = this.window;
        WindowInsetsController controller = this.insetsController;
        if (value) {
            if (window != null) {
                View decorView = window.getDecorView();
                // ORs in the legacy flag so the other visibility bits are kept.
                int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(flags);
            }

            // Passing the bit as both value and mask turns on only the light-navigation
            // appearance.
            controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        } else {
            if (window != null) {

                View decorView = window.getDecorView();
                // ANDing with the inverted flag clears only the light-navigation bit.
                int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(flags);
            }

            // A value of 0 under the same mask clears that bit and leaves the other appearance
            // bits unchanged.
            controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
    }

    /**
     * Same pattern as setLightNavigationBars, applied to the status-bar legacy flag and appearance
     * bit.
     */
    @Override
    public final void setLightStatusBars(boolean value) {
        Window window = this.window;
        WindowInsetsController controller = this.insetsController;
        if (value) {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(flags);
            }

            controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(flags);
            }

            controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    @Override
    public final void show() {
        this.listener.show();
        this.insetsController.show(0);
    }
}
