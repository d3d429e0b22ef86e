package unnamed;

import android.content.DialogInterface;

/**
 * The account screen's message dialogs (kind 1: the account could not be deleted): the one button
 * closes the dialog.
 */
public final class DialogListener implements DialogResultListener {
    public final SignInSyncFragment host;
    public final int kind;

    public DialogListener(SignInSyncFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
