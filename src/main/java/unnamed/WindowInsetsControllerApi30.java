/*
 * Exposes light status bar and navigation bar appearance through a WindowInsetsController. When a
 * Window is known, each setter first sets or clears one bit of the decor view's system UI
 * visibility, then makes the matching controller call, so both mechanisms agree. When the object
 * is built from a controller alone, window stays null and only the controller changes.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerApi30 extends EdgeToEdgeHelper {

  public final WindowInsetsController insetsController;

  public Window window;

  /**
   * Delegates to the controller constructor first, then keeps the window so the setters can also
   * update its decor view.
   */
  public WindowInsetsControllerApi30(Window window, InsetsControllerHelper compat) {
    this(window.getInsetsController(), compat);
    this.window = window;
  }

  public WindowInsetsControllerApi30(WindowInsetsController insetsController, InsetsControllerHelper compat) {
    this.insetsController = insetsController;
  }

  @Override
  public boolean isAppearanceLightStatusBars() {
    // The controller's appearance is read only after resetSystemBarsAppearance has run on it.
    WindowInsetsCompatHelper.resetSystemBarsAppearance(insetsController);
    // 8: light status bars appearance flag
    return (insetsController.getSystemBarsAppearance() & 8) != 0;
  }

  @Override
  public final void setAppearanceLightNavigationBars(boolean isLight) {
    final Window window = this.window;
    if (isLight) {
      if (window != null) {
        final View decorView = window.getDecorView();
        // OR keeps every other visibility bit; the else branch clears just this bit with AND NOT.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
      }
      WindowInsetsCompatHelper.setLightNavigationBars(insetsController);
    } else {
      if (window != null) {
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x10);
      }
      WindowInsetsCompatHelper.clearLightNavigationBars(insetsController);
    }
  }

  @Override
  public final void setAppearanceLightStatusBars(boolean isLight) {
    Window window = this.window;
    if (isLight) {
      if (window != null) {
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
      }
      WindowInsetsCompatHelper.setLightStatusBars(insetsController);
    } else {
      if (window != null) {
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~8192);
      }
      WindowInsetsCompatHelper.clearLightStatusBars(insetsController);
    }
  }
}
