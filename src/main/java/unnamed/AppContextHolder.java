/*
 * A base activity that sets up its window and back handling in onCreate. The constructor's variant
 * chooses how the back-press callback is built, and onCreate registers that same object with the
 * back-press dispatcher. onCreate also turns on edge-to-edge drawing, fixes the font scale at 1,
 * makes the system bars transparent and picks light or dark bar icons. setEdgeToEdge later enables
 * or disables that same callback object.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class AppContextHolder extends AppCompatActivity {
    /**
     * Variant 1 changes how the callback is built. Variant 0 alone forces light bars in onCreate.
     */
    public final int variant;
    public final ToggleBase edgeToEdgeController;

    /**
     * Only variant 1 builds the callback with 3. Any other value, including 0, builds it with 0.
     * Both branches assign a new object, so the final field is never null.
     */
    public AppContextHolder(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.edgeToEdgeController = new BackPressCallback(this, 3);
                return;
            default:
                this.edgeToEdgeController = new BackPressCallback(this, 0);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This cast always succeeds, because the constructor only ever stores a BackPressCallback.
        BackPressCallback callback = (BackPressCallback) this.edgeToEdgeController;
        androidx.activity.EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        Configuration configuration = AppContextHolder.this.getResources().getConfiguration();
        final DisplayMetrics displayMetrics = AppContextHolder.this.getResources().getDisplayMetrics();
        if (configuration != null && displayMetrics != null) {
            // The user's system font-size setting is ignored. With fontScale forced to 1,
            // scaledDensity equals density (for example, 2.75 becomes 2.75), so sp sizes render
            // like dp.
            configuration.fontScale = 1;
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
            AppContextHolder.this.getResources().updateConfiguration(configuration, displayMetrics);
        }

        // Passing this activity as the owner ties the callback to the activity's lifecycle, so the
        // dispatcher drops it when the activity is destroyed.
        if (getOnBackPressedDispatcher() != null && callback != null) {
            getOnBackPressedDispatcher().addCallback(this, callback);
        }

        final Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int sdkVersion = Build.VERSION.SDK_INT;
            // Transparent bar colours are set only up to API 34. Newer releases skip this step.
            if (sdkVersion <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            // Navigation-bar contrast is turned off only from API 29, the first level where that
            // setting exists.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                PlatformCompat.disableNavigationBarContrast(window);
            }
            ErrorReporter.setFitsSystemWindows(window, false);
            if (window.getDecorView() != null) {
                final View decorView = window.getDecorView();
                final androidx.core.view.WindowInsetsControllerCompat windowInsetsControllerCompat = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);

                // Variant 0 always asks for light bars, which means dark icons. Other variants
                // follow FontConfigManager's light-bar flags.
                if (this.variant == 0) {
                    windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
                    windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
                } else {
                    // The flags are read from the FontConfigManager singleton once per onCreate. A
                    // later change there takes effect only the next time an activity is created.
                    windowInsetsControllerCompat.setAppearanceLightStatusBars(FontConfigManager.getInstance().lightStatusBars);
                    windowInsetsControllerCompat.setAppearanceLightNavigationBars(FontConfigManager.getInstance().lightNavigationBars);
                }
            }
        }
    }

    public void onPrepare() {
    }

    /**
     * Despite its name, this only toggles the controller built in the constructor, which is the
     * callback registered with the back-press dispatcher.
     */
    public void setEdgeToEdge(final boolean enabled) {
        final ToggleBase edgeToEdgeController = this.edgeToEdgeController;
        if (edgeToEdgeController != null) {
            edgeToEdgeController.setEnabled(enabled);
        }
    }
}
