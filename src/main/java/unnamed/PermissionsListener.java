/*
 * Reacts to Dexter multi-permission results for several screens, with kind choosing the screen and
 * target holding it. When Dexter asks for a rationale, every kind continues the request without
 * showing one. When results arrive, the notifications screen advances whatever the outcome, and
 * the feedback screen opens its image picker or, after a permanent denial, shows a dialog with a
 * go-to-settings button.
 */
package unnamed;

import android.app.Dialog;
import android.os.Build;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.planner.journal.R;
import com.ui.activity.PW_EnableNotificationsActivity;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final int kind;
    public final Object target;

    public PermissionsListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // All five branches do the same thing: the request goes on straight away and no rationale
        // is shown.
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                break;
            case 1:
                permissionToken.continuePermissionRequest();
                break;
            case 2:
                permissionToken.continuePermissionRequest();
                break;
            case 3:
                permissionToken.continuePermissionRequest();
                break;
            default:
                permissionToken.continuePermissionRequest();
                break;
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 2 moves its activity to the next page whatever the report says, kind 3 reacts to
        // the grant result, and every other kind does nothing.
        switch (i) {
            // Kinds 0 (ObFontMainActivity, which nothing constructs with this listener) and 1
            // (FontDetailFragment, another version's font screen) stand unchanged in
            // PermissionsListenerOtherVersion.
            case 2:
                ((PW_EnableNotificationsActivity) obj).goToNextPage();
                break;
            case 3:
                FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
                // The picker opens only when every requested permission was granted; a partial
                // grant leaves it closed.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    feedbackFragment.openImagePicker();
                }
                // The settings dialog needs a permanent denial plus a valid activity and an
                // attached fragment, since the strings come from getString and the dialog is built
                // on that activity.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied() && AppUtils2.isValidActivity(feedbackFragment.activity) && feedbackFragment.isAdded()) {
                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(feedbackFragment.getString(R.string.need_permission_title), feedbackFragment.getString(R.string.need_permission_message), feedbackFragment.getString(R.string.goto_settings), feedbackFragment.getString(R.string.capital_cancel));
                    messageDialogFragment.listener = new ActionCallback2(feedbackFragment.activity, 29);
                    if (AppUtils2.isValidActivity(feedbackFragment.activity) && feedbackFragment.isAdded()) {
                        // The dialog is built through onCreateDialog with the activity rather than
                        // shown as a fragment; a null result means nothing is shown.
                        Dialog dialog = messageDialogFragment.onCreateDialog(feedbackFragment.activity);
                        if (dialog != null) {
                            dialog.show();
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
