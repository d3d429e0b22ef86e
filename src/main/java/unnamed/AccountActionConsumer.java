/*
 * Handles the results of a sign-in fragment's account operations, and the action number fixed at
 * construction picks what accept does with the delivered value. Every case first dismisses the
 * host's progress dialog if one is showing, then reports the outcome. Actions 0 and 1 ignore the
 * value and only toast a connection or deletion failure. Action 2 and any other action cast the
 * value to Boolean as the success flag of a sign-out or an account deletion. On success, stored
 * account data is cleared and the host's profile UI is redrawn.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.core.util.Consumer;

import android.app.Dialog;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

public final class AccountActionConsumer implements Consumer {
    public final SignInSyncFragment host;
    /**
     * 0 means no connection, 1 a delete failure and 2 a sign-out result; any other value is
     * handled as the account-deletion result.
     */
    public final int action;

    public AccountActionConsumer(SignInSyncFragment signInSyncFragment, int action) {
        this.action = action;
        this.host = signInSyncFragment;
    }

    @Override
    public final void accept(Object object) {
        switch (this.action) {
            case 0: {
                Dialog dialog = this.host.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The toast is skipped once the activity is no longer alive, so a result that
                // arrives after the screen is gone only closes the dialog.
                if (AppUtils2.isContextAlive(this.host.mainActivity)) {
                    JsonUtils.showToast(this.host.mainActivity, "No Internet Connection");
                }
                return;
            }
            case 1: {
                Dialog dialog = this.host.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (AppUtils2.isContextAlive(this.host.mainActivity)) {
                    JsonUtils.showToast(this.host.mainActivity, "Unable to delete account");
                }
                return;
            }
            case 2: {
                Boolean success = (Boolean)object;
                Dialog dialog = this.host.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (success) {
                    AccountSession.clear();
                    this.host.refreshProfileUi(true);
                    AppUtils2.showToastOnUiThread(this.host.mainActivity, (RelativeLayout)this.host.binding.root, "Sign Out Successfully");
                    // The planner list lives on the main activity, so it is refreshed only while
                    // the fragment is attached to an activity of that type; under any other host
                    // the sign-out ends after the toast.
                    if (AppUtils2.isContextAlive(this.host.getActivity()) && this.host.isAdded()
                            && this.host.getActivity() instanceof PW_BusinessCardMainActivity) {
                        PlannerListFragment yourPlannerFragment = ((PW_BusinessCardMainActivity)this.host.getActivity()).plannerFragment;
                        if (yourPlannerFragment != null) {
                            yourPlannerFragment.onRefreshComplete();
                        }
                    }
                } else {
                    AppUtils2.showToastOnUiThread(this.host.mainActivity, (RelativeLayout)this.host.binding.root, "Sign Out Unsuccessfully");
                }
                return;
            }
            default: {
                Boolean success = (Boolean)object;
                Dialog dialog = this.host.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (success) {
                    ViewUtils.clearAccountData(this.host.mainActivity);
                    this.host.refreshProfileUi(true);
                    RelativeLayout relativeLayout = (RelativeLayout)this.host.binding.root;
                    // The stored activity is used, so the fragment need not still be attached
                    // when this result arrives.
                    AppUtils2.showToastOnUiThread(this.host.mainActivity, relativeLayout, "Delete Account Successfully");
                } else if (AppUtils2.isContextAlive(this.host.mainActivity)) {
                    Resources resources = this.host.mainActivity.getResources();
                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstanceWithOk(resources.getString(R.string.error),
                            resources.getString(R.string.delete_error_desc),
                            resources.getString(R.string.general_ok));
                    // The error dialog's button reports back to the host through a DialogListener
                    // with code 1.
                    messageDialogFragment.listener = new DialogListener(this.host, 1);
                    if (AppUtils2.isContextAlive(this.host.mainActivity)) {
                        // The dialog is built by calling onCreateDialog directly and shown on its
                        // own rather than through a fragment manager, and only while the activity
                        // is still alive.
                        Dialog errorDialog = messageDialogFragment.onCreateDialog(this.host.mainActivity);
                        if (errorDialog != null) {
                            errorDialog.show();
                        }
                    }
                }
                return;
            }
        }
    }
}
