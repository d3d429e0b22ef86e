package unnamed;

import android.content.DialogInterface;

/**
 * The "Sign in" button of the billing manager's token error dialog (AnalyticsManager.showTokenError):
 * the stored token was refused, so the user is taken through sign-in again
 * (AnalyticsManager.startSignInFlow), as the sign-in manager's dialog does (SignInButtonListener).
 */
public final class SignInRetryListener implements DialogResultListener {
    public final AnalyticsManager manager;

    public SignInRetryListener(AnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        manager.startSignInFlow();
    }
}
