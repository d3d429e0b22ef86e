/*
 * Turns on edge-to-edge drawing for an activity by building status and navigation bar styles and
 * handing them to a class chosen by API level. enableEdgeToEdge builds a status bar style with no
 * scrim and a navigation bar style with light and dark scrims, and both styles use the same
 * dark-mode detector. setSystemBarStyle runs each style's dark-mode check against the decor view's
 * resources, applies the styles and those two flags to the window, and then calls apply.
 */
package unnamed;

import androidx.activity.SystemBarStyle;

import androidx.appcompat.app.AppCompatActivity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import kotlin.jvm.functions.Function1;

public abstract class SystemBarStyler2 {
    /**
     * Near-white with alpha 230 of 255 (about 90%) for the light navigation bar; the dark scrim
     * uses alpha 128 (about 50%) over dark grey.
     */
    public static final int LIGHT_SCRIM = Color.argb(230, 255, 255, 255);
    public static final int DARK_SCRIM = Color.argb(128, 27, 27, 27);

    public static final void enableEdgeToEdge(AppCompatActivity activityBase) {
        DarkModeDetector darkModeDetector = DarkModeDetector.INSTANCE;
        Preconditions.checkNotNullParameter(darkModeDetector, "detectDarkMode");
        // Both scrim colors are 0, fully transparent, for the status bar.
        SystemBarStyle systemBarStyle = new SystemBarStyle(0, 0, 0, darkModeDetector);
        Preconditions.checkNotNullParameter(darkModeDetector, "detectDarkMode");
        setSystemBarStyle(activityBase, systemBarStyle, new SystemBarStyle(LIGHT_SCRIM, DARK_SCRIM, 0, darkModeDetector));
    }

    public static final void setSystemBarStyle(AppCompatActivity activityBase, SystemBarStyle systemBarStyle, SystemBarStyle systemBarStyle2) {
        EdgeToEdgeImpl edgeToEdgeImpl;
        View decorView = activityBase.getWindow().getDecorView();
        Preconditions.checkNotNullExpressionValue(decorView, "window.decorView");
        Function1 function1 = systemBarStyle.detectDarkMode;
        Resources resources = decorView.getResources();
        Preconditions.checkNotNullExpressionValue(resources, "view.resources");
        // Each style's dark-mode flag is worked out once here from the decor view's resources and
        // passed on, so the chosen class gets both flags ready-made.
        boolean booleanValue = ((Boolean) function1.invoke(resources)).booleanValue();
        Function1 function12 = systemBarStyle2.detectDarkMode;
        Resources resources2 = decorView.getResources();
        Preconditions.checkNotNullExpressionValue(resources2, "view.resources");
        boolean booleanValue2 = ((Boolean) function12.invoke(resources2)).booleanValue();
        int i = Build.VERSION.SDK_INT;
        // API 30 and up uses WindowConfigurator, 29 uses SystemBarStyler, 28 uses
        // BaseSystemBarStyler, and anything older uses the plain EdgeToEdgeImpl.
        if (i >= 30) {
            edgeToEdgeImpl = new WindowConfigurator();
        } else if (i >= 29) {
            edgeToEdgeImpl = new SystemBarStyler();
        } else if (i >= 28) {
            edgeToEdgeImpl = new BaseSystemBarStyler();
        } else {
            edgeToEdgeImpl = new EdgeToEdgeImpl();
        }
        Window window = activityBase.getWindow();
        Preconditions.checkNotNullExpressionValue(window, "window");
        edgeToEdgeImpl.applySystemBarStyles(systemBarStyle, systemBarStyle2, window, decorView, booleanValue, booleanValue2);
        Window window2 = activityBase.getWindow();
        Preconditions.checkNotNullExpressionValue(window2, "window");
        // apply runs after the styles are set on the same window.
        edgeToEdgeImpl.apply(window2);
    }
}
