package unnamed;

import android.content.DialogInterface;

import com.planner.journal.R;

/**
 * The home list's delete confirmation for a folder card (ActivityHolder kind 7, the three-button
 * dialog), as the other version's planner screen deletes a folder (DeleteListener) and with the
 * home list's pieces its card delete uses (PlannerDeleteListener). Delete all (BUTTON_POSITIVE)
 * removes the folder and every design in it; Move out and delete (BUTTON_NEGATIVE) removes the
 * folder and leaves its designs in the list. A folder with a server copy needs the network; the
 * server side is told for a signed-in user, a signed-out user's list reloads at once with a toast,
 * and the analytics payload, banners and widgets follow. Cancel does nothing.
 */
public final class FolderDeleteCallback implements DialogResultListener {
    public final PlannerListFragment fragment;
    public final MultiPageJsonList folder;

    public FolderDeleteCallback(PlannerListFragment fragment, MultiPageJsonList folder) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        PlannerListFragment fragment = this.fragment;
        if ((which != -1 && which != -2) || !AppUtils2.isActivityAlive(fragment.activity)) {
            return;
        }
        MultiPageJsonList folder = this.folder;
        if (PlannerListFragment.hasDesignId(folder) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(fragment.requireActivity());
            return;
        }
        // The dialog type is 0 for delete all and 1 for move out and delete.
        PlannerListFragment.deleteCardDesign(fragment, folder, which == -1 ? 0 : 1);
        Integer reEditId = folder.getReEdit_Id();
        String uniqueId = folder.getUniqueID();
        if (which == -1) {
            if (reEditId != null && reEditId.intValue() != -1) {
                fragment.getDataStore().deleteDesign(reEditId, true);
            }
            if (uniqueId != null && !uniqueId.isEmpty()) {
                fragment.getDataStore().deleteByFolder(uniqueId);
            }
        } else if (reEditId != null && reEditId.intValue() != -1) {
            fragment.getDataStore().deleteDesign(reEditId, true);
            if (uniqueId != null && !uniqueId.isEmpty()) {
                fragment.getDataStore().unlinkFolder(uniqueId);
            }
        }
        if (folder.getTemplateName() != null) {
            DesignNameStore.getInstance().removeName(folder.getTemplateName());
        }
        if (!AppPreferences.getInstance().isLoggedIn()) {
            fragment.updateList(fragment.getDataStore().loadExternalDesigns());
            fragment.updateFooterPadding();
            AppUtils2.showToastOnUiThread(fragment.activity, fragment.recyclerView, fragment.getString(R.string.folder_deleted));
        }
        fragment.updateDeviceInfo();
        NetworkSyncManager.getInstance().submitWhenIdle(fragment.deviceInfo, ThreadMode.BACKGROUND);
        fragment.updateBanners();
        AppUtils2.updateWidgets(fragment.activity);
    }
}
