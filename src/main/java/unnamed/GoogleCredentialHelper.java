package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.credentials.CredentialManager;

import com.planner.journal.R;

import kotlin.Unit;

/**
 * Google sign-in through the Credential Manager: asks for a Google ID token for this app's server
 * client id (the setting default_web_client_id, res/values/services.xml) with a Google ID option,
 * first among the accounts that already signed in to the app and then, when the Credential
 * Manager has none, among all (CredentialHelper.signIn and requestCredential build the option,
 * make the request and retry). The Google account it answers goes to SignInConsumer, which sends
 * it to the backend's sign-in; a failure goes to the caller's error handling.
 */
public final class GoogleCredentialHelper {
    /** The Credential Manager the sign-in requests go through, made on first use. */
    public static CredentialManager credentialManager;

    /**
     * The sign-in that AnalyticsManager.startSignInFlow starts (the token error dialog's Sign in, a
     * sign-in started again after the backend lost the account): no sign-in sheet is up, so the
     * answer has no sheet or sheet progress of its own to close. A failure hides the manager's
     * progress and shows the error.
     */
    public static void requestCredentialWithFallback(Activity activity, AnalyticsManager manager) {
        requestCredential(activity, withoutSheet(activity, null), new CredentialCallback() {
            @Override
            public void onError(Object error) {
                manager.hideProgress();
                manager.showSnackbar(activity.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * The Google account's way to the backend's sign-in (SignInConsumer) for a sign-in started with
     * no sign-in sheet up: the sheet and sheet progress it closes are ones never shown.
     */
    public static SignInConsumer withoutSheet(Activity activity, LifecycleListener listener) {
        SharedHolder noSheet = new SharedHolder(null, null, null, 0, false);
        noSheet.googleProgressBar = new ProgressBar(activity);
        return new SignInConsumer(0, new Dialog(activity), noSheet, listener, activity, false);
    }

    /**
     * Asks the Credential Manager for the Google account (see the class comment); onAccount takes
     * the Google ID token credential, onError the failure (the exception, or null for an answer
     * that is no Google ID token), both on the main thread.
     */
    public static void requestCredential(Activity activity, SignInConsumer onAccount, CredentialCallback onError) {
        if (credentialManager == null) {
            credentialManager = CredentialManager.create(activity);
        }
        CredentialHelper.INSTANCE.setCredentialManager(credentialManager);
        ConsumerCallback failure = onError::onError;
        fetchGoogleIdToken(null, null, activity, null, true,
                activity.getString(R.string.default_web_client_id), new ConsumerCallback[]{onAccount, failure}, null);
    }

    /**
     * The request of a sign-in (SuspendInvokeContinuation is its resumption): the Google ID option
     * for serverClientId, filtered by authorised accounts as asked, goes to the Credential Manager
     * (CredentialHelper.signIn); callback holds the success and the failure consumer, which get the
     * answer, so nothing is returned here (Unit).
     */
    public static Object fetchGoogleIdToken(GoogleCredentialHelper helper, Object request, Object activity,
            Object nonce, boolean filterAuthorized, Object serverClientId, Object callback, Continuation4 continuation) {
        ConsumerCallback[] answers = (ConsumerCallback[]) callback;
        CredentialHelper.INSTANCE.signIn((Context) activity, (String) serverClientId, filterAuthorized, answers[0], answers[1]);
        return Unit.INSTANCE;
    }
}
