/*
 * Handles the design chosen in a dialog on the folder edit screen. In move mode it moves the
 * activity's selected page. For a cloud design it posts a JSON request naming the source design
 * and folder. Otherwise it builds a new one-page local design, inserts it, deletes the original
 * row, uploads the copy and opens it in the editor. In cover mode it saves the cover remotely when
 * the design has an id and the user is signed in, and otherwise updates the cover and the list
 * item locally.
 */
package unnamed;

import android.content.Intent;

import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FolderEditCallback implements DialogActionListener {
    public final PW_FolderEditActivity activity;

    public FolderEditCallback(PW_FolderEditActivity pW_FolderEditActivity) {
        this.activity = pW_FolderEditActivity;
    }

    @Override
    public void onItemSelected(int i, MultiPageJsonList journalDesign, boolean isMove) {
        boolean canSaveRemotely;
        PW_FolderEditActivity pW_FolderEditActivity = this.activity;
        canSaveRemotely = false;
        if (isMove) {
            PageDesign selectedPage = pW_FolderEditActivity.selectedPage;
            journalDesign.getReEdit_Id();
            journalDesign.getDesignId();
            journalDesign.getJournalType();
            // Cloud designs are handled by the server, so only a request body is built here and no
            // local rows change.
            if (YourPlannerFragment.hasCloudDesign(journalDesign)) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("source_design_id", journalDesign.getDesignId());
                    // Cover color and image are sent only when non-empty, so blank values do not
                    // overwrite the server's.
                    if (journalDesign.getCoverColor() != null && !journalDesign.getCoverColor().isEmpty()) {
                        jSONObject.put("cover_img_color", journalDesign.getCoverColor());
                    }
                    if (journalDesign.getCoverImg() != null && !journalDesign.getCoverImg().isEmpty()) {
                        jSONObject.put("cover_webp_img", journalDesign.getCoverImg());
                    }
                    jSONObject.put("index_of_pages", "0");
                    jSONObject.put("design_name", journalDesign.getTemplateName());
                    jSONObject.put("folder_link_id", pW_FolderEditActivity.folderLinkId);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                ErrorDialogHelper.isDialogShowing();
                // The progress bar is shown only when no error dialog is on screen.
                if (!ErrorDialogHelper.isDialogShowing()) {
                    pW_FolderEditActivity.showProgressBar();
                }
                // The reply is handled by ActionDispatcher2 with code 16; returning here keeps the
                // local path from running as well.
                DesignRequests.postJsonRequest(pW_FolderEditActivity, jSONObject, new ActionDispatcher2(pW_FolderEditActivity, 16));
                return;
            } else if (selectedPage != null) {
                // The original's id is saved before the copy gets its own, so the right row can be
                // deleted afterwards.
                int reEdit_Id = journalDesign.getReEdit_Id();
                ArrayList<PageDesign> arrayList = new ArrayList<>();
                arrayList.add(selectedPage);
                // The copy holds only the selected page, uses journal type 2, and takes the name
                // and cover of the chosen design and the activity's folder link id.
                MultiPageJsonList newJournalDesign = new MultiPageJsonList();
                newJournalDesign.setJsonListObjArrayList(arrayList);
                newJournalDesign.setShowLastEditDialog(true);
                newJournalDesign.setJournalType(2);
                newJournalDesign.setTemplateName(journalDesign.getTemplateName());
                newJournalDesign.setCoverColor(journalDesign.getCoverColor());
                newJournalDesign.setCoverImg(journalDesign.getCoverImg());
                newJournalDesign.setFolderLinkId(pW_FolderEditActivity.getFolderLinkId());
                // The copy is saved and opened only when folderData is present; otherwise the
                // original design is left as it is.
                if (pW_FolderEditActivity.folderData != null) {
                    ActionDispatcher2.getInstance().setBackupDesign(newJournalDesign);
                    // insertDesign returns the new id as a string; a non-numeric result makes
                    // parseInt throw NumberFormatException.
                    int parseInt = Integer.parseInt(pW_FolderEditActivity.getDesignDatabase().insertDesign(null, true));
                    // An insert result of -1 stops here before the original is deleted and before
                    // any upload, toast or navigation.
                    if (parseInt == -1) {
                        return;
                    }
                    // Stored on the activity because the editor intent below reads the id from
                    // there.
                    pW_FolderEditActivity.reEditId = parseInt;
                    newJournalDesign.setReEdit_Id(parseInt);
                    // The original is deleted only once its copy is saved; a reEdit_Id of -1 means
                    // no local row exists, so there is nothing to delete.
                    if (reEdit_Id != -1) {
                        pW_FolderEditActivity.getDesignDatabase().deleteDesign(reEdit_Id, true);
                        pW_FolderEditActivity.reloadDesigns();
                        pW_FolderEditActivity.updateViews();
                        AppUtils2.updateAllWidgets(pW_FolderEditActivity);
                    }
                    DesignRequests.uploadDesign(pW_FolderEditActivity, newJournalDesign);
                    // The toast needs both a root view and a live activity; the upload before it
                    // does not.
                    if (pW_FolderEditActivity.rootView != null && AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                        AppUtils2.showToastOnUiThread(pW_FolderEditActivity, pW_FolderEditActivity.rootView, pW_FolderEditActivity.getString(R.string.page_moved));
                    }
                    if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                        // Opens the editor on the new copy through the activity's launcher,
                        // passing its id and template name.
                        Intent intent = new Intent(pW_FolderEditActivity, PW_YourPlannerEditActivity.class);
                        intent.putExtra("is_come_from_my_design", true);
                        intent.putExtra("re_edit_id", pW_FolderEditActivity.reEditId);
                        intent.putExtra("template_name", newJournalDesign.getTemplateName());
                        pW_FolderEditActivity.editLauncher.launch(intent, null);
                    }
                }
                return;
            } else {
                return;
            }
        }
        // Cover mode: a remote save needs a non-empty design id and a signed-in user.
        if (journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty() && AppPreferences.getInstance().isUserSignedIn()) {
            canSaveRemotely = true;
        }
        if (canSaveRemotely) {
            if (!ErrorDialogHelper.isDialogShowing()) {
                pW_FolderEditActivity.showProgressBar();
            }
            // DesignSyncCallback receives the design and list position i along with code 6, so the
            // item can be updated when the save returns.
            DesignRequests.saveDesignMeta(pW_FolderEditActivity, journalDesign, new DesignSyncCallback(this, journalDesign, i, 6));
            return;
        }
        // Offline path: the cover and the item at position i are updated locally, then a success
        // toast is shown.
        PW_FolderEditActivity.updateCover(pW_FolderEditActivity, journalDesign);
        pW_FolderEditActivity.updateItem(i, journalDesign);
        AppUtils2.showCustomToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.cover_updated_successfully));
    }
}
