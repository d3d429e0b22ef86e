package unnamed;

import android.content.DialogInterface;

/**
 * The account screen's message dialogs (kind 1: the account could not be deleted): the one button
 * closes the dialog.
 */
public final class DialogListener implements DialogResultListener {
    public final SignInSyncFragment host;
    /** The same sheet under the name the sign-in click reads it by (CallbackDispatcher2 kind 10). */
    public final SignInSyncFragment fragment;
    public final int kind;

    public DialogListener(SignInSyncFragment host, int kind) {
        this.host = host;
        this.fragment = host;
        this.kind = kind;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
