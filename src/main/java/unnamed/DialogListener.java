package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.planner.journal.R;

/**
 * The account sheet's (SignInSyncFragment's) message dialogs, by kind: 1 the account could not be
 * deleted (the one button closes the dialog); 2 the sign-out question, whose sign-out button logs
 * out at the server; 3 the support question, whose "delete and sign out" button opens the
 * delete-account dialog. As the library sheet's AccountDialogHandler does for its sheet; the
 * answers go to AccountActionConsumer.
 */
public final class DialogListener implements DialogResultListener, ActionListener2 {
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
        if (kind == 2 && which == DialogInterface.BUTTON_POSITIVE) {
            if (!NetworkUtils.isConnected()) {
                AppUtils.showConnectionError(host.requireActivity());
            } else if (AppUtils2.isContextAlive(host.mainActivity) && host.isAdded()) {
                host.showDefaultProgressBarWithoutHide();
                // A Google account's credential state is cleared first, then onSignOut logs out.
                if ("login_google".equals(((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("login_type", ""))) {
                    CredentialHelper.requestCredential(host.mainActivity, this);
                } else {
                    onSignOut();
                }
            }
        } else if (kind == 3 && which == DialogInterface.BUTTON_NEGATIVE && AppUtils2.isContextAlive(host.mainActivity) && host.isAdded()) {
            Dialog confirm = new Dialog(host.mainActivity);
            confirm.setContentView(R.layout.dialog_delete_account);
            confirm.setCanceledOnTouchOutside(false);
            confirm.findViewById(R.id.btnCloseDialog).setOnClickListener(v -> confirm.dismiss());
            confirm.findViewById(R.id.btnDeleteAccount).setOnClickListener(v -> {
                host.showDefaultProgressBarWithoutHide();
                DesignRequests.fetchAccountInfo(host.mainActivity, new AccountActionConsumer(host, 3), new AccountActionConsumer(host, 0), new AccountActionConsumer(host, 1));
                confirm.dismiss();
            });
            confirm.show();
        }
    }

    /** Logs out at the server; AccountActionConsumer kind 2 clears the session when that worked. */
    @Override
    public void onSignOut() {
        DesignRequests.fetchUserProfile(host.mainActivity, new AccountActionConsumer(host, 2));
    }
}
