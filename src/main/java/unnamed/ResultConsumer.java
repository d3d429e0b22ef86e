package unnamed;

import androidx.core.util.Consumer;

import android.view.View;
import android.widget.RelativeLayout;
import android.app.Dialog;
import com.planner.journal.R;

/**
 * Serves two callbacks, fixed by the constructor. Mode 0 saves and schedules a reminder. Mode 1
 * adds a hyperlink. In mode 1, row and column hold hintRow and pickerRow.
 * Nothing constructs mode 0 (its ReminderTaskSaver is built by no running class): its constructor
 * and branch stand unchanged in ResultConsumerOtherVersion, which stays on left-out.txt.
 */
public final class ResultConsumer implements Consumer {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final PlannerEditorFragment fragment;
    public final int row;
    public final int column;

    public ResultConsumer(PlannerEditorFragment fragment, View hintView, View pickerView, int hintRow, int pickerRow) {
        this.mode = 1;
        this.primary = hintView;
        this.secondary = pickerView;
        this.row = hintRow;
        this.column = pickerRow;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (syncFragment != null) {
            onAccountResult(obj);
            return;
        }
        int mode = this.mode;
        Object primary = this.primary;
        PlannerEditorFragment fragment = this.fragment;
        Object secondary = this.secondary;
        int row = this.row;
        // The result is always cast to String, although mode 0 does not use it.
        String str = (String) obj;
        switch (mode) {
            case 0:
                // Mode 0 (a reminder saved and scheduled) stands in ResultConsumerOtherVersion;
                // nothing builds it here.
                break;
            // Mode 1 (a hyperlink added from the link picker) stands unchanged in
            // ResultConsumerOtherVersion too: its constructor is called by nothing, in the first
            // commit as now.
        }
        return;
    }

    /**
     * The account sheet SyncYourLibraryFragment's request answers (null for the other forms), by
     * mode as the other account sheet's AccountActionConsumer takes them: 0 no connection, 1 a
     * failed deletion, 2 the sign-out answer (AccountDialogHandler kind 2, the server logout of
     * DesignRequests.fetchUserProfile), any other the deletion answer (ActionClickListener2 kind
     * 11).
     */
    public SyncYourLibraryFragment syncFragment;

    public ResultConsumer(SyncYourLibraryFragment syncFragment, int mode) {
        this.mode = mode;
        this.primary = null;
        this.secondary = null;
        this.row = 0;
        this.column = 0;
        this.fragment = null;
        this.syncFragment = syncFragment;
    }

    /**
     * The progress the sheet showed is hidden first in every mode. A sign-out or deletion that
     * worked clears the session (the account data for a deletion) and the sheet shows the
     * signed-out state; a failed one says so.
     */
    private void onAccountResult(Object obj) {
        SyncYourLibraryFragment host = this.syncFragment;
        host.hideDefaultProgressBar();
        switch (this.mode) {
            case 0:
                if (AppUtils2.isContextAlive(host.activity)) {
                    JsonUtils.showToast(host.activity, "No Internet Connection");
                }
                return;
            case 1:
                if (AppUtils2.isContextAlive(host.activity)) {
                    JsonUtils.showToast(host.activity, "Unable to delete account");
                }
                return;
            case 2:
                if ((Boolean) obj) {
                    AccountSession.clear();
                    host.updateSignInState(true);
                    AppUtils2.showToastOnUiThread(host.activity, host.binding.root, "Sign Out Successfully");
                } else {
                    AppUtils2.showToastOnUiThread(host.activity, host.binding.root, "Sign Out Unsuccessfully");
                }
                return;
            default:
                if ((Boolean) obj) {
                    ViewUtils.clearAccountData(host.activity);
                    host.updateSignInState(true);
                    AppUtils2.showToastOnUiThread(host.activity, host.binding.root, "Delete Account Successfully");
                } else if (AppUtils2.isContextAlive(host.activity)) {
                    android.content.res.Resources resources = host.activity.getResources();
                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstanceWithOk(resources.getString(R.string.error),
                            resources.getString(R.string.delete_error_desc),
                            resources.getString(R.string.general_ok));
                    Dialog errorDialog = messageDialogFragment.onCreateDialog(host.activity);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                }
                return;
        }
    }
}
