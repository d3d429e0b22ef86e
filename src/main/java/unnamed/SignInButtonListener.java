package unnamed;

import android.content.DialogInterface;

/**
 * The "Sign in" button of the sign-in manager's token error dialog: the stored token was refused,
 * so the user is taken through sign-in again ({@link SignInManager#startNetworkSignIn}) and the
 * Credential Manager is asked for the Google account, as the sign-in sheet's Google button does.
 */
public final class SignInButtonListener implements DialogInterface.OnClickListener {
    public final SignInManager manager;

    public SignInButtonListener(SignInManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.startNetworkSignIn();
        if (AppUtils2.isNetworkAvailable(manager.activity)) {
            GoogleCredentialHelper.requestCredential(manager.activity, GoogleCredentialHelper.withoutSheet(manager.activity, manager), manager);
        }
    }
}
