package unnamed;

import android.os.Bundle;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The create-new sheet's choice whose target is not in the tree, moved here unchanged from
 * CardFinishListener (option 0 of CreateNewDialogFragment, as the folder screen opens it): the
 * template option opens the folder's template sheet FolderOptionsDialog (no such class; the
 * screen has no folderDialog, getCurrentFolder or loggingEnabled either). This file stays on
 * left-out.txt.
 */
final class CreateNewDialogFragmentOtherVersion {

    /** CardFinishListener option 0, before the sheet is dismissed. */
    static void openFolderTemplates(CreateNewDialogFragment dialog) {
        FolderOptionListener listener = dialog.listener;
        if (listener != null) {
          PW_FolderEditActivity activity = listener.activity;
          boolean loggingEnabled = PW_FolderEditActivity.loggingEnabled;
          // Any failure building or showing the options dialog is printed and swallowed, so the
          // dismiss below still runs.
          try {
            (activity.folderDialog = new FolderOptionsDialog()).setCancelable(true);
            FolderOptionsDialog folderDialog = activity.folderDialog;
            folderDialog.fromFolderEdit = true;
            folderDialog.currentFolder = activity.getCurrentFolder();
            activity.folderDialog.show(activity.getSupportFragmentManager(), "ob2");
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
    }
}
