/*
 * Abstract activity base whose onCreate prepares edge-to-edge drawing around the superclass call.
 * It pins the font scale to 1, registers a back-press callback, and makes the system bars
 * transparent, with light or dark bar icons taken from FontConfigManager. Subclasses must supply
 * initContent, which this onCreate does not call.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowCompat;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class EdgeToEdgeActivity extends AppCompatActivity {
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 4);

    public abstract void initContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate, so the window is set up before any
        // content is created.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        {
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (configuration != null && metrics != null) {
                // Forcing fontScale to 1.0 and rebuilding scaledDensity from density makes sp
                // sizes ignore the system font-size setting. For example, density 2.75 gives
                // scaledDensity 2.75 even when the system scale is 1.3.
                configuration.fontScale = 1.0f;
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                Display d = wm.getDefaultDisplay();
                // getMetrics refills metrics from the default display before scaledDensity is
                // overwritten, so the pinned value rests on current display data.
                d.getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                getResources().updateConfiguration(configuration, metrics);
            }
        }
        // Registering with this activity as LifecycleOwner lets the dispatcher enable the callback
        // only while the activity is started and remove it when the activity is destroyed.
        if ((getOnBackPressedDispatcher() != null) && (backPressedCallback != null))
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        Window window = getWindow();

        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Настройка Status Bar и Navigation Bar
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Bar colours are set directly only up to API 34 (UPSIDE_DOWN_CAKE).
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                WindowUtils.configureWindow(window);
            }

            // Passing false lets content draw behind the status and navigation bars, so the views
            // themselves must handle the insets.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            if (window.getDecorView() != null) {
                // Настройка цветовой схемы для Status и Navigation Bar
                View decorView = window.getDecorView();

                InsetsControllerHelper controllerCompat = new InsetsControllerHelper(decorView);

                EdgeToEdgeHelper statusController;
                // The controller is chosen by API level: one for 35 and above, one for 30 to 34,
                // and a legacy one below 30.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    statusController = new WindowInsetsControllerApi35(window, controllerCompat);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        statusController = new WindowInsetsControllerApi30(window, controllerCompat);
                    } else {
                        statusController = new WindowInsetsControllerLegacy(window, controllerCompat);
                    }
                }
                statusController.setLightStatusBars(
                        FontConfigManager.getInstance().lightStatusBars
                );
                statusController.setLightNavigationBars(
                        FontConfigManager.getInstance().lightNavigationBars
                );
            }
        }
    }
}
