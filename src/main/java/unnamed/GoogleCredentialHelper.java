package unnamed;

import android.app.Activity;

import androidx.credentials.CredentialManager;

import com.planner.journal.R;

/**
 * Google sign-in through the Credential Manager. This build holds no OAuth client id, so no Google
 * ID token can be asked for: every sign-in fails plainly (progress hidden, an error shown) and the
 * user stays signed out.
 */
public final class GoogleCredentialHelper {
    /** The Credential Manager the sign-in requests go through, made on first use. */
    public static CredentialManager credentialManager;

    /** Starts a sign-in for the manager's screen; without a client id it fails at once. */
    public static void requestCredentialWithFallback(Activity activity, AnalyticsManager manager) {
        if (credentialManager == null) {
            credentialManager = CredentialManager.create(activity);
        }
        manager.hideProgress();
        manager.showSnackbar(activity.getString(R.string.something_went_wrong));
    }

    /** The Google ID token of a sign-in; without a client id there is none (null). */
    public static Object fetchGoogleIdToken(GoogleCredentialHelper helper, Object request, Object activity,
            Object nonce, boolean filterAuthorized, Object serverClientId, Object callback, Continuation4 continuation) {
        return null;
    }
}
