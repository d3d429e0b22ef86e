/*
 * Configures a window: it checks the window is non-null through Preconditions, then passes its
 * current layout attributes to EdgeToEdgeApi28.applyWindowAttributes.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public final class WindowConfigurator extends SystemBarStyler
{
  @Override
  public void configureWindow(Window window)
  {
    Preconditions.checkNotNull(window, "window");
    WindowManager.LayoutParams attrs = window.getAttributes();
    EdgeToEdgeApi28.applyWindowAttributes(attrs);
  }
}
