package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The answer to the folder screen's server copy of a design (the cover dialog's move,
 * NotificationHandler.onDesignSaved): the progress dialog closes either way; on success the page
 * is reported moved, as on the local path, and the folder is reloaded from the server so the copy
 * shows.
 */
public final class FolderDesignCopyCallback implements LoadCallback {
    public final PW_FolderEditActivity activity;

    public FolderDesignCopyCallback(PW_FolderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.hideProgressDialog();
        activity.showMovedMessage(false);
        activity.refreshFolder();
    }

    @Override
    public void onError() {
        activity.hideProgressDialog();
    }
}
