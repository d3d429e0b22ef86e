package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed session token. On the planner list (a failed guest-token request) it stops the
 * list's loading indicators; on the token error dialog (ViewUtils.showTokenErrorDialog) the OK
 * button sends the user back to the start screen, as the session was ended before the dialog.
 */
public final class TokenErrorListener implements Response.ErrorListener, DialogResultListener {
    public final YourPlannerFragment fragment;
    public final Activity activity;

    public TokenErrorListener(YourPlannerFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public TokenErrorListener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        fragment.hideDefaultProgressBar();
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(activity)) {
            BaseFragment.launchScreen(null, activity, false);
        }
    }
}
