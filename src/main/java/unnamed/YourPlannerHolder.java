/*
 * Handles the delete-confirmation dialog and the loaded page list for one design in
 * PW_YourPlannerEditActivity. On the positive button, non-owners get a toast. A design with a
 * server id is deleted through DesignApi while progress is shown, or a connection error is shown
 * when offline. A local design is removed by its re-edit id, widgets are refreshed and the
 * activity finishes. onDesignsLoaded replaces the activity's page list, attaches it to the design
 * and refreshes the pages.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class YourPlannerHolder implements DialogClickListener, PlannerListListener {

    public final MultiPageJsonList design;
    public final PW_YourPlannerEditActivity activity;

    public YourPlannerHolder(PW_YourPlannerEditActivity activity, MultiPageJsonList design) {
        this.design = design;
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        PW_YourPlannerEditActivity activity = this.activity;
        // Nothing happens at all if the activity is no longer alive.
        if (AppUtils.isContextAlive(activity))
            if (which == DialogInterface.BUTTON_POSITIVE) {
                MultiPageJsonList data = design;
                if (data != null) {
                    // Only an explicit 0 blocks the delete; a null owner flag is allowed through.
                    if (data.getIsOwner() != null && data.getIsOwner() == 0) {
                        Toast.makeText(activity, "Only owner can delete the design.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    PW_YourPlannerEditActivity.prepareDesignForDelete(data);

                    if (PlannerListFragment.hasDesignId(data)) {
                        if (NetworkUtils.isConnected()) {
                            activity.showProgress();
                            // The ItemCallback receives this holder, the design and the tag 13.
                            DesignApi.deleteDesign(activity, data.getDesignId(), new ItemCallback(13, this, data));
                        } else AppUtils.showConnectionError(activity);
                    } else {
                        int i = data.getReEdit_Id();
                        // A re-edit id of -1, or no database, means nothing is deleted and the
                        // activity stays open.
                        if (activity.filePicker != null && i != -1) {
                            activity.getFilePicker().deleteDesign(i, true);
                            AppUtils.updateWidgets(activity);
                            activity.finish();
                        }
                    }
                }
            } else {
                int marker = PW_YourPlannerEditActivity.initMarker;
            }
    }

    @Override
    public void onDesignsLoaded(String result, ArrayList list) {
        PW_YourPlannerEditActivity activity = this.activity;
        // Clear and addAll replace the activity's pages in place, so existing references to
        // pageDataList see the new items.
        activity.pageDataList.clear();
        activity.pageDataList.addAll(list);
        MultiPageJsonList data = this.design;
        data.setPageDataArrayList(list);
        // The design is handed the activity's jsonListObjList, which has just been emptied.
        activity.jsonList.clear();
        data.setJsonListObjArrayList(activity.jsonList);
        activity.refreshPages(activity);
    }
}
