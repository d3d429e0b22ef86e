package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Handles a failed session token on the token error dialog (ViewUtils.showTokenErrorDialog): the
 * OK button sends the user back to the start screen, as the session was ended before the dialog.
 * (The other version's planner list role, a failed guest-token request of YourPlannerFragment,
 * stands in TokenErrorListenerOtherVersion.)
 */
public final class TokenErrorListener implements DialogResultListener {
    public final Activity activity;

    public TokenErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(activity)) {
            BaseFragment.launchScreen(null, activity, false);
        }
    }
}
