package unnamed;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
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

    /** Sends back presses to {@link #handleBackPress()} while the screen's back handling is on. */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            handleBackPress();
        }
    };
    public boolean backPressRegistered;

    /** A screen's own back handling (double-press to exit and the like); nothing here. */
    public void handleBackPress() {
    }

    /** Turns the screen's own back handling on or off; while off, back does the system default. */
    public final void setBackHandlingEnabled(boolean enabled) {
        if (!backPressRegistered) {
            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
            backPressRegistered = true;
        }
        backPressCallback.setEnabled(enabled);
    }

    /** Window-style hook a screen may override (PW_EnableNotificationsActivity leaves it empty); nothing here. */
    public void setupWindow() {
    }

    /** The same edge-to-edge switch under the name the intro screen calls it by. */
    public final void applyWindowSettings(boolean enable) {
        enableEdgeToEdge(enable);
    }

    /** The same edge-to-edge switch under the name the onboarding screen calls after setContentView. */
    public final void initActivity(boolean enable) {
        enableEdgeToEdge(enable);
    }
}
