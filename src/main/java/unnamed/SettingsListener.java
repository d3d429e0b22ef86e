package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The folder screen's answer to its go-to-settings dialog after a permission was denied for good
 * (PW_FolderEditActivity.showPermissionDialog), as the page screen's dialog answers it
 * (CallbackRouter): the positive button opens this app's settings page (request code 123), the
 * negative one only closes the dialog. The same listener is the create-new sheet's listener
 * (PW_FolderEditActivity.showItemPicker), which acts on its {@link #activity}.
 */
public final class SettingsListener extends FolderOptionListener implements DialogResultListener {

    public SettingsListener(PW_FolderEditActivity activity) {
        super(activity);
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE && which != DialogInterface.BUTTON_NEGATIVE) {
            return;
        }
        if (dialog != null) {
            dialog.cancel();
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                if (AppUtils2.isContextAlive(activity)) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 123);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
