/*
 * Makes the window draw behind the system bars, then styles both bars. Each bar is transparent
 * when its style's nightMode is 0; otherwise it takes the style's dark or light scrim, following
 * the matching dark flag. Bar icon appearance is set through an insets controller chosen by SDK
 * level.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarStyler extends BaseSystemBarStyler
{
   @Override
   public void applySystemBarStyles(final BarStyle statusBarStyle, final BarStyle navigationBarStyle, final Window window, final View view, final boolean statusBarDark, final boolean navigationBarDark) {
      Preconditions.checkNotNull(statusBarStyle, "statusBarStyle");
      Preconditions.checkNotNull(navigationBarStyle, "navigationBarStyle");
      final int navigationNightMode = navigationBarStyle.nightMode;
      Preconditions.checkNotNull(window, "window");
      Preconditions.checkNotNull(view, "view");
      ErrorReporter.setDecorFitsSystemWindows(window, false);
      window.setStatusBarColor((statusBarStyle.nightMode == 0) ? Color.TRANSPARENT : (statusBarDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim));
      window.setNavigationBarColor((navigationNightMode == 0) ? Color.TRANSPARENT : (navigationBarDark ? navigationBarStyle.darkScrim : navigationBarStyle.lightScrim));
      PlatformCompat.disableStatusBarContrast(window);
      // Navigation contrast is enforced only when the navigation bar is transparent, that is, when
      // its nightMode is 0.
      window.setNavigationBarContrastEnforced(navigationNightMode == 0);
      final DecorViewWrapper decorViewWrapper = new DecorViewWrapper(view);
      final int sdkInt = Build.VERSION.SDK_INT;
      DimensionUtils2 obj;
      // API 35 and up, API 30 to 34, and older versions each get their own controller class.
      if (sdkInt >= 35) {
         obj = new InsetsControllerApi35(window, decorViewWrapper);
      }
      else if (sdkInt >= 30) {
         obj = new SystemBarsController(window, decorViewWrapper);
      }
      else {
         obj = new LegacyWindowInsetsController(window, decorViewWrapper);
      }
      // Light appearance is the negation of the dark flag: statusBarDark true turns the light
      // status bar appearance off.
      obj.setAppearanceLightStatusBars(statusBarDark ^ true);
      obj.setAppearanceLightNavigationBars(navigationBarDark ^ true);
   }
}
