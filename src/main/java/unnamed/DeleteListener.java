/*
 * Handles deleting a journal template shown in a YourPlannerFragment, both the confirmation
 * dialog's answer and the later delete callbacks. onResult runs on a dialog button. The positive
 * button (-1) and the negative button (-2) each tell the server when the user is signed in, delete
 * the local design and drop its name. They differ in that the positive path calls
 * deleteByFolderLink for the template's unique id, while the negative path only calls
 * clearFolderLink, and only when a local design id exists. onDeleteStarted, onError and onSuccess
 * each hide the fragment's progress bar, and all state they read or change lives on the owner
 * fragment.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

public final class DeleteListener implements LoadCallback, DialogResultListener {
    public final JournalTemplate item;
    public final YourPlannerFragment owner;

    public DeleteListener(YourPlannerFragment owner, JournalTemplate item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onDeleteStarted() {
        YourPlannerFragment owner = this.owner;
        String tag = owner.TAG;
        owner.hideDefaultProgressBar();
    }

    @Override
    public void onError() {
        YourPlannerFragment owner = this.owner;
        String tag = owner.TAG;
        owner.hideDefaultProgressBar();
    }

    /**
     * Works on owner.selectedTemplate, not on item, for the pin removal, the toast and the
     * pendingDesigns removal; item is read only for the folder link below.
     */
    @Override
    public void onSuccess() {
        YourPlannerFragment owner = this.owner;
        owner.hideDefaultProgressBar();
        // String.valueOf on a null reEdit id yields the text "null", so removePinnedDesign
        // receives that string rather than a null.
        YourPlannerFragment.removePinnedDesign(owner.selectedTemplate.getDesignId(), String.valueOf(owner.selectedTemplate.getReEdit_Id()));
        // The toast flag is true only for journal types 2 and 4.
        owner.showDuplicateToast(owner.selectedTemplate.getJournalType() == 2 || owner.selectedTemplate.getJournalType() == 4);
        owner.pendingDesigns.remove(owner.selectedTemplate);
        // The link is set only when both selectedTemplate and item have a reEdit id other than
        // null or -1 and item has a non-empty unique id; for example, selected id 7 with item id 9
        // and a unique id links 7 to that unique id.
        if (owner.selectedTemplate.getReEdit_Id() != null && owner.selectedTemplate.getReEdit_Id().intValue() != -1) {
            JournalTemplate item = this.item;
            if (item.getReEdit_Id() != null && item.getReEdit_Id().intValue() != -1 && item.getUniqueID() != null && !item.getUniqueID().isEmpty()) {
                owner.getRepository().setFolderLink(owner.selectedTemplate.getReEdit_Id(), item.getUniqueID());
            }
        }
        owner.showRefreshing();
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        YourPlannerFragment owner = this.owner;
        // The answer is ignored once the host activity is gone, because the steps below use it for
        // dialogs, toasts and widget updates.
        if (AppUtils2.isActivityAlive(owner.hostActivity)) {
            JournalTemplate item = this.item;
            if (which == -1) {
                // This check runs before anything is deleted: a template with a cloud design and
                // no network shows the no-connection dialog and leaves all data as it was.
                if (YourPlannerFragment.hasCloudDesign(item) && !DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(owner.requireActivity());
                    return;
                }
                if (AppPreferences.getInstance().isUserSignedIn() && item.getDesignId() != null && !item.getDesignId().isEmpty()) {
                    // The third argument, 0 here and 1 on the negative path, is the only
                    // difference between the two buttons in the server call.
                    YourPlannerFragment.syncDesignToServer(owner, item, 0);
                }
                Integer reEdit_Id = item.getReEdit_Id();
                // A null id and -1 both mean there is no local design record, so nothing is
                // deleted then.
                if (reEdit_Id != null && reEdit_Id.intValue() != -1) {
                    owner.getRepository().deleteDesign(reEdit_Id, true);
                }
                if (item.getUniqueID() != null && !item.getUniqueID().isEmpty()) {
                    owner.getRepository().deleteByFolderLink(item.getUniqueID());
                }
                if (item.getTemplateName() != null) {
                    DesignNameStore.getInstance().removeName(item.getTemplateName());
                }
                // Signed-out users get the list refreshed and the deleted toast at once; signed-in
                // users skip both here.
                if (!AppPreferences.getInstance().isUserSignedIn()) {
                    owner.refreshPlanners();
                    RecyclerView recyclerView = owner.recyclerView;
                    String message = owner.getString(R.string.folder_deleted);
                    AppUtils2.showToastOnUiThread(owner.hostActivity, recyclerView, message);
                }
                owner.updateUserStats();
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo info = owner.userPrefsInfo;
                if (info != null) {
                    info.toString();
                }
                // The update is queued for the background thread once idle, and
                // owner.userPrefsInfo is passed even when it is null.
                syncManager.submitWhenIdle(owner.userPrefsInfo, ThreadMode.BACKGROUND);
                owner.updateBannerVisibility();
                AppUtils2.updateWidgets(owner.hostActivity);
                return;
            }
            // Negative button: same checks and steps as above, except that clearFolderLink
            // replaces deleteByFolderLink and runs only inside the reEdit id check. Any other
            // button value, such as the neutral -3, does nothing.
            if (which == -2) {
                if (YourPlannerFragment.hasCloudDesign(item) && !DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(owner.requireActivity());
                    return;
                }
                if (AppPreferences.getInstance().isUserSignedIn() && item.getDesignId() != null && !item.getDesignId().isEmpty()) {
                    YourPlannerFragment.syncDesignToServer(owner, item, 1);
                }
                Integer reEdit_Id = item.getReEdit_Id();
                if (reEdit_Id != null && reEdit_Id.intValue() != -1) {
                    owner.getRepository().deleteDesign(reEdit_Id, true);
                    if (item.getUniqueID() != null && !item.getUniqueID().isEmpty()) {
                        owner.getRepository().clearFolderLink(item.getUniqueID());
                    }
                }
                if (item.getTemplateName() != null) {
                    DesignNameStore.getInstance().removeName(item.getTemplateName());
                }
                if (!AppPreferences.getInstance().isUserSignedIn()) {
                    owner.refreshPlanners();
                    RecyclerView recyclerView = owner.recyclerView;
                    String message = owner.getString(R.string.folder_deleted);
                    AppUtils2.showToastOnUiThread(owner.hostActivity, recyclerView, message);
                }
                owner.updateUserStats();
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo info = owner.userPrefsInfo;
                if (info != null) {
                    info.toString();
                }
                syncManager.submitWhenIdle(owner.userPrefsInfo, ThreadMode.BACKGROUND);
                owner.updateBannerVisibility();
                AppUtils2.updateWidgets(owner.hostActivity);
            }
        }
    }
}
