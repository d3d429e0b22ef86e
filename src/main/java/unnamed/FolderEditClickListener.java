/*
 * Click handler for PW_FolderEditActivity whose behaviour depends on an action code fixed at
 * construction. Every action dismisses the folder dialog and clears the selected-folder list.
 * Action 1 also links the current journal to the selected folder. It does this locally when the
 * user is not signed in or either design id is missing. Otherwise it shows progress and sends a
 * server request whose reply goes to a CallbackDispatcher built with this listener and mode 11.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.ui.activity.PW_FolderEditActivity;

public final class FolderEditClickListener implements View.OnClickListener {
	/**
	 * Only 1 adds the linking step; 0 and every other value just close the dialog.
	 */
	public final int action;
	public final PW_FolderEditActivity activity;

	public FolderEditClickListener(PW_FolderEditActivity editActivity, int action) {
		this.action = action;
		this.activity = editActivity;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
			case 0: {
				PW_FolderEditActivity editActivity = activity;
				if (editActivity.folderDialog != null) {
					editActivity.folderDialog.dismiss();

					// The selection list is cleared only when a dialog exists to dismiss.
					if (editActivity.selectedFolderList != null) {
						editActivity.selectedFolderList.clear();
					}
				}
				break;
			}
			case 1: {
				PW_FolderEditActivity editActivity = activity;
				if (editActivity.folderDialog != null) {
					editActivity.folderDialog.dismiss();

					if (editActivity.selectedFolderList != null) {
						editActivity.selectedFolderList.clear();
					}
				}

				// Nothing is linked unless both a folder is selected and a journal is loaded.
				if (editActivity.selectedFolder != null && editActivity.currentJournal != null) {
					// The local branch runs when the user is signed out or any of the four
					// design-id checks fails. For example, signed in with non-empty design ids on
					// both sides takes the server branch.
					if (!AppPreferences.getInstance().isUserSignedIn() || editActivity.currentJournal.getDesignId() == null || editActivity.currentJournal.getDesignId().isEmpty() || editActivity.selectedFolder.getDesignId() == null || editActivity.selectedFolder.getDesignId().isEmpty() || !AppPreferences.getInstance().isUserSignedIn()) {
						// A folder whose reEdit id is -1 skips the local update entirely.
						if (editActivity.currentJournal != null && editActivity.selectedFolder != null && editActivity.selectedFolder.getReEdit_Id().intValue() != -1) {
							// The folder's ids are copied onto the activity, and
							// prepareFolderUpdate runs, before the link is stored through
							// JournalDataAccess.
							editActivity.reEditId = editActivity.selectedFolder.getReEdit_Id();
							editActivity.uniqueId = editActivity.selectedFolder.getUniqueID();
							JournalDataAccess journalDataAccess = editActivity.getJournalDataAccess();
							int i = editActivity.currentJournal.getReEdit_Id();
							String universialId = editActivity.selectedFolder.getUniqueID();
							editActivity.prepareFolderUpdate();
							journalDataAccess.setFolderLink(i, universialId);
							// The journal view is updated with true only for journal types 2 and
							// 4.
							editActivity.updateJournalView(editActivity.currentJournal.getJournalType() == 2 || editActivity.currentJournal.getJournalType() == 4);
							AppPreferences.getInstance().setFolderDataChanged(true);

							editActivity.refreshFolders();

							// The title text changes only when headerView exists and the folder
							// has a non-empty template name.
							if (editActivity.headerView != null && editActivity.selectedFolder.getTemplateName() != null && !editActivity.selectedFolder.getTemplateName().isEmpty()) {
								editActivity.txtTitle.setText(editActivity.selectedFolder.getTemplateName());
							}
						}
					} else {
						// Progress is shown before the request starts.
						editActivity.showProgressDialog();
						DesignRequests.addDesignsToFolder(editActivity, editActivity.currentJournal.getDesignId(), editActivity.selectedFolder.getDesignId(), new CallbackDispatcher(this, 11));
					}
				}
				break;
			}
			default: {
				PW_FolderEditActivity editActivity = activity;
				if (editActivity.folderDialog != null) {
					editActivity.folderDialog.dismiss();

					if (editActivity.selectedFolderList != null) {
						editActivity.selectedFolderList.clear();
					}
				}
				break;
			}
		}
	}
}
