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

/**
 * PermissionsListener's kinds 0 and 1, moved here unchanged: the font main screen's permission
 * result (ObFontMainActivity, which nothing constructs with this listener) and FontDetailFragment's
 * (another version's font screen, staying out); and the default kind, StickerEditFragment's (the
 * other editor version; nothing running builds that kind). They sit in a nested class of the holder's name,
 * with its fields, so they still parse. This file stays on left-out.txt.
 */
final class PermissionsListenerOtherVersion {
    static final class PermissionsListener {
        public int kind;
        public Object target;

        public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Logger2.logVerbose(ObFontMainActivity.TAG, "onPermissionsChecked: ");
                ObFontMainActivity obFontMainActivity = (ObFontMainActivity) obj;
                // Without a permission view, the grant callback is not invoked even if every
                // permission is granted.
                if (obFontMainActivity.permissionView != null) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        obFontMainActivity.permissionView.setVisibility(8);
                        obFontMainActivity.onPermissionsGranted(obFontMainActivity.pendingRequest);
                    } else {
                        obFontMainActivity.permissionView.setVisibility(0);
                    }
                }
                // A permanent denial can only be undone in system settings, so the dialog offers
                // to go there.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied() && ViewUtils.isValidContext(obFontMainActivity)) {
                    FontPermissionDialog permissionDialog = FontPermissionDialog.newInstance(obFontMainActivity.getString(StringResources.ob_font_need_permission), obFontMainActivity.getString(StringResources.ob_font_permission_mgs), obFontMainActivity.getString(StringResources.ob_font_go_to_setting), obFontMainActivity.getString(StringResources.ob_font_cancel));
                    permissionDialog.listener = new TypedHolder(obFontMainActivity, 26);
                    if (ViewUtils.isValidContext(obFontMainActivity)) {
                        FontPermissionDialog.showDialog(permissionDialog, obFontMainActivity);
                        break;
                    }
                }
                break;
            case 1:
                Logger2.logVerbose("bz1", "onPermissionsChecked: ");
                FontDetailFragment fontDetailFragment = (FontDetailFragment) obj;
                if (fontDetailFragment.permissionView != null) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        fontDetailFragment.permissionView.setVisibility(8);
                        fontDetailFragment.onPermissionsGranted();
                    } else {
                        fontDetailFragment.permissionView.setVisibility(0);
                    }
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    // Exceptions here are caught and printed, so a lifecycle race cannot crash the
                    // permission callback.
                    try {
                        if (ViewUtils.isValidContext(fontDetailFragment.activity) && fontDetailFragment.isAdded()) {
                            FontPermissionDialog permissionDialog = FontPermissionDialog.newInstance(fontDetailFragment.activity.getString(StringResources.ob_font_need_permission), fontDetailFragment.activity.getString(StringResources.ob_font_permission_mgs), fontDetailFragment.activity.getString(StringResources.ob_font_go_to_setting), fontDetailFragment.activity.getString(StringResources.ob_font_cancel));
                            permissionDialog.listener = new FontDialogAction(fontDetailFragment, 29);
                            if (ViewUtils.isValidContext(fontDetailFragment.activity) && fontDetailFragment.isAdded()) {
                                FontPermissionDialog.showDialog(permissionDialog, fontDetailFragment.activity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) obj;
                // On API 33 and above, modes 7 to 9 check only the camera grant, since other
                // permissions in the report may be refused without blocking.
                if (Build.VERSION.SDK_INT >= 33) {
                    int replaceMode = stickerEditFragment.replaceMode;
                    if ((replaceMode == 7 || replaceMode == 8 || replaceMode == 9) && AppUtils2.isValidActivity(stickerEditFragment.activity12)) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(stickerEditFragment.activity12, "android.permission.CAMERA") == 0) {
                            StickerEditFragment.handleImageSourceSelection(stickerEditFragment);
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            StickerEditFragment.showPermissionDialog(stickerEditFragment);
                        }
                    }
                } else {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        StickerEditFragment.handleImageSourceSelection(stickerEditFragment);
                    }
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        StickerEditFragment.showPermissionDialog(stickerEditFragment);
                    }
                }
                break;
        }
        }
    }
}
