/*
 * Counts down before the splash screen moves on, sharing a navigationReady flag with the activity
 * it holds. Mode 1 runs for 3000 ms and every other mode for 1000 ms, ticking every 45 ms. Each
 * tick clears the flag while the activity is alive. On finish, mode 0 sets the flag and calls
 * navigateIfReady at once. Other modes first check that the activity is alive, then store two
 * login preferences before navigating.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.ui.activity.PW_SplashActivity;

public final class SplashCountDownTimer extends CountDownTimer {

    public final PW_SplashActivity activity;
    public final int mode;

    public SplashCountDownTimer(PW_SplashActivity activity, int i) {
        // For example, mode 1 gives 3000 / 45, about 66 ticks, and mode 0 gives about 22 ticks.
        super(i == 1 ? 3000 : 1000, 45);
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onTick(long j) {
        int mode = this.mode;
        PW_SplashActivity activity = this.activity;
        // Every mode uses the default branch here, so each tick clears navigationReady while the
        // activity is alive.
        switch (mode) {

            default:
                int state = PW_SplashActivity.ZERO;
                if (AppUtils2.isContextAlive(activity)) {
                    activity.navigationReady = false;
                }
        }
    }
    @Override
    public final void onFinish() {
        int mode = this.mode;
        PW_SplashActivity activity = this.activity;
        switch (mode) {
            // Mode 0 has no alive check, so it sets the flag and navigates even after the activity
            // is gone.
            case 0:
                activity.navigationReady = true;
                activity.navigateIfReady();
                return;
            default:
                int state = PW_SplashActivity.ZERO;
                if (AppUtils2.isContextAlive(activity)) {
                    activity.navigationReady = true;
                    // Both flags are stored before navigateIfReady, so the next screen can read
                    // them. apply() writes them asynchronously.
                    AppPreferences prefs = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("is_login", true);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                    AppPreferences prefs2 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs2.editor).putBoolean("is_app_first_time", true);
                    ((SharedPreferences.Editor) prefs2.editor).apply();
                    activity.navigateIfReady();
                }
        }
    }
}
