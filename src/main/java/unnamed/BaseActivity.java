package unnamed;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

/**
 * Base of the app's screens: an AppCompat activity that each screen builds on.
 */
public class BaseActivity extends AppCompatActivity {

    /** Hook for screens that host fragments: shows the screen's fragment if it is missing. */
    public void ensureFragmentShown() {
    }

    /** Draws the screen behind the system bars; lightBars asks for dark bar icons. */
    public final void enableEdgeToEdge(boolean lightBars) {
        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(lightBars);
    }
}
