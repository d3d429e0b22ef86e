/*
 * Runnable that dismisses or shows the BillingManager's spinner progress dialog, depending on
 * kind: 0 dismisses a showing dialog, and any other value creates, updates or shows it. It reads
 * and replaces the dialog held on the shared manager.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.planner.journal.R;

public final class ProgressDialogTask implements Runnable {
    public final int kind;
    public final BillingManager owner;

    public ProgressDialogTask(BillingManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (owner.progressDialog != null &&  owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                break;
            default:
                // Nothing happens unless the manager's activity is alive and is neither destroyed
                // nor finishing.
                if (BillingManager.isContextAlive(owner.activity) && !owner.activity.isDestroyed() && !owner.activity.isFinishing()) {
                    // A new dialog is built when none exists or its owner activity is gone, but it
                    // is not shown here; a later non-zero run finds it hidden and shows it in the
                    // last branch.
                    if (owner.progressDialog == null ||  !BillingManager.isContextAlive(owner.progressDialog.getOwnerActivity())) {
                        owner.progressDialog =new ProgressDialog(owner.activity, R.style.RoundedProgressDialog);
                        owner.progressDialog.setMessage(owner.waitMessage);
                        owner.progressDialog.setOwnerActivity(owner.activity);
                        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        owner.progressDialog.setIndeterminate(true);
                        owner.progressDialog.setCancelable(false);
                    } else if (owner.progressDialog.isShowing()) {
                        owner.progressDialog.setMessage(owner.waitMessage);
                        owner.progressDialog.setOwnerActivity(owner.activity);
                    } else if (!owner.progressDialog.isShowing()) {
                        owner.progressDialog.setMessage(owner.waitMessage);
                        owner.progressDialog.setOwnerActivity(owner.activity);
                        owner.progressDialog.show();
                    }
                }
        }
    }
}
