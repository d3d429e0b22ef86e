package unnamed;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity that each screen builds on.
 */
public class BaseActivity extends AppCompatActivity {

    /** Hook a screen that hosts fragments overrides to check its fragment is shown; nothing here. */
    public void ensureFragmentShown() {
    }

    /** When enable is true, draws the screen behind transparent system bars (AndroidX EdgeToEdge). */
    public final void enableEdgeToEdge(boolean enable) {
        if (enable) {
            EdgeToEdge.enable(this);
        }
    }
}
