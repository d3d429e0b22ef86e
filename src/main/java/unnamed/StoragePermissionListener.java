package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.planner.journal.R;

import java.util.List;

/**
 * Dexter's answer to the editor page's image-source request (PageFragment.requestStoragePermission,
 * kind 4). Below API 33, once every permission is granted the page opens the source its requestMode
 * names (launchImageSource). On API 33 and up no storage permission is granted, so the camera
 * sources (modes 7, 8 and 9) go on once the camera alone is granted. A permanent denial offers the
 * go-to-settings dialog; its positive button opens this app's settings page for result 123, which
 * PageFragment.onActivityResult answers by asking again. A rationale just continues the request,
 * so the system prompt shows again. The editor's save or export (below API 33) waits on it the
 * same way: granted, it goes on (saveOrExport); a permanent denial offers the same dialog.
 */
public final class StoragePermissionListener implements MultiplePermissionsListener, DialogResultListener {
    public final PageFragment fragment;
    public final int kind;

    public StoragePermissionListener(PageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        this.editor = null;
        this.showLoading = false;
    }

    /** The editor's save or export that waits on storage (PlannerEditorFragment.requestStoragePermission). */
    public final PlannerEditorFragment editor;
    /** The save-or-export argument handed on once granted. */
    public final boolean showLoading;

    public StoragePermissionListener(PlannerEditorFragment editor, boolean showLoading) {
        this.fragment = null;
        this.kind = 0;
        this.editor = editor;
        this.showLoading = showLoading;
    }

    /**
     * A screen's action that waits on storage (kind 1 the folder screen's planner export,
     * ActionClickListener2 kind 5), with the activity that asked: granted, the action runs; a
     * permanent denial offers that screen's go-to-settings dialog.
     */
    public android.app.Activity actionActivity;
    public java.util.concurrent.Callable action;

    public StoragePermissionListener(int kind, android.app.Activity activity, java.util.concurrent.Callable action) {
        this.fragment = null;
        this.kind = kind;
        this.editor = null;
        this.showLoading = false;
        this.actionActivity = activity;
        this.action = action;
    }

    /** The screen that asked: the editor page or the editor. */
    private androidx.fragment.app.Fragment host() {
        return editor != null ? editor : fragment;
    }

    /** The asking screen's activity. */
    private android.app.Activity hostActivity() {
        return editor != null ? editor.hostActivity : fragment.activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (action != null) {
            if (!AppUtils2.isContextAlive(actionActivity)) {
                return;
            }
            if (report.areAllPermissionsGranted()) {
                try {
                    action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (report.isAnyPermissionPermanentlyDenied() && actionActivity instanceof com.ui.activity.PW_FolderEditActivity) {
                com.ui.activity.PW_FolderEditActivity.showPermissionDialog((com.ui.activity.PW_FolderEditActivity) actionActivity);
            }
            return;
        }
        if (editor != null) {
            // The editor asks only below API 33: once every permission is granted the save or
            // export goes on as asked; a permanent denial offers the settings dialog.
            if (!AppUtils2.isContextAlive(editor.hostActivity) || !editor.isAdded()) {
                return;
            }
            if (report.areAllPermissionsGranted()) {
                editor.saveOrExport(showLoading);
            }
            if (report.isAnyPermissionPermanentlyDenied()) {
                showSettingsDialog();
            }
            return;
        }
        PageFragment page = this.fragment;
        if (Build.VERSION.SDK_INT >= 33) {
            int mode = page.requestMode;
            if ((mode == 7 || mode == 8 || mode == 9) && AppUtils2.isValidActivity(page.activity)) {
                if (ContextCompat.checkSelfPermission(page.activity, "android.permission.CAMERA") == 0) {
                    page.launchImageSource();
                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }
        } else {
            if (report.areAllPermissionsGranted()) {
                page.launchImageSource();
            }
            if (report.isAnyPermissionPermanentlyDenied()) {
                showSettingsDialog();
            }
        }
    }

    /** Builds the need-permission dialog with this listener on its buttons; shown only while the page is live. */
    private void showSettingsDialog() {
        androidx.fragment.app.Fragment page = host();
        MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(page.getString(R.string.need_permission), page.getString(R.string.permission_mgs), page.getString(R.string.go_to_setting), page.getString(R.string.cancel));
        dialogFragment.listener = this;
        if (!AppUtils2.isContextAlive(hostActivity()) || !page.isAdded()) {
            return;
        }
        Dialog dialog = dialogFragment.onCreateDialog(hostActivity());
        if (dialog != null) {
            dialog.show();
        }
    }

    /** The positive button opens the app's settings page for result 123; either button closes the dialog. */
    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
        androidx.fragment.app.Fragment page = host();
        if (which == DialogInterface.BUTTON_POSITIVE && AppUtils2.isContextAlive(hostActivity()) && page.isAdded()) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", hostActivity().getPackageName(), null));
                page.startActivityForResult(intent, 123);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
