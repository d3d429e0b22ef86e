/*
 * Handles the confirm button of a delete-design dialog for a PW_YourPlannerEditActivity, and
 * through onResult3 replaces that activity's pages with a supplied list. A cloud design is moved
 * through DesignRequests when the network is up. A local design is deleted through the activity's
 * file picker. A design whose owner flag is 0 is refused with a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class DesignDeleteListener implements DialogClickListener2, DesignPagesListener {
    public final JournalTemplate design;
    public final PW_YourPlannerEditActivity activity;


    public DesignDeleteListener(PW_YourPlannerEditActivity pw_YourPlannerEditActivity, JournalTemplate pageDesign) {
        this.design = pageDesign;
        this.activity = pw_YourPlannerEditActivity;
    }


    @Override
    public void onDialogClick(DialogInterface dialogInterface, int i) {

        PW_YourPlannerEditActivity activity = this.activity;
        // Nothing happens once the activity is no longer alive, or for any button other than -1,
        // the positive button.
        if (AppUtils2.isContextAlive(activity)) {
            JournalTemplate design = this.design;
            if (i == -1) {

                // An owner flag of 0 blocks deletion; a null flag does not.
                if (design != null && design.getIsOwner() != null && design.getIsOwner() == 0) {
                    Toast.makeText(activity, "Only owner can delete the design.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (design != null) {
                    PW_YourPlannerEditActivity.prepareDesignForDelete(design);

                    // Cloud designs need a connection. With one, progress is shown and the request
                    // gets a CallbackDispatcher2 of code 12 holding this listener and the design.
                    if (YourPlannerFragment.hasCloudDesign(design)) {
                        boolean hasNetwork = DateFormatter.isNetworkConnected();

                        if (hasNetwork) {
                            activity.showProgress();
                            String designId = design.getDesignId();
                            CallbackDispatcher2 callback = new CallbackDispatcher2(12, this,design);
                            DesignRequests.moveDesigns(
                                    activity,
                                    designId,
                                    callback
                            );
                        } else {
                            // No connection: show the error dialog
                            ErrorDialogHelper.showNoConnectionDialog(activity);
                        }
                    } else {
                        // Local design: delete it by its re-edit id
                        int reEditId = design.getReEdit_Id();
                        // A local design is deleted only when the activity has a file picker and a
                        // re-edit id other than -1; after deletion the activity reports the change
                        // and finishes.
                        if (activity.filePicker != null && reEditId != -1) {
                            activity.getFilePicker().deleteDesign(reEditId, true);
                            AppUtils2.notifyDesignDeleted(activity);
                            activity.finish();
                        }
                    }

                }
            }
        }


    }

    @Override
    public void onResult3(String s, ArrayList list) {
        PW_YourPlannerEditActivity activity = this.activity;
        activity.pageDataList.clear();
        activity.pageDataList.addAll(list);
        JournalTemplate design = this.design;
        design.setPageDataArrayList(list);
        activity.jsonList.clear();
        design.setJsonListObjArrayList(activity.jsonList);
        activity.reloadPages(activity);
    }
}
