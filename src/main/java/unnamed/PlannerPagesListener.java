/*
 * Page-list callback that replaces the edit activity's page data with the received list, passes
 * the same data to the template, and empties the activity's JSON object list before handing that
 * list to the template. Mode 0 stops there; every other mode then calls onPagesUpdated on the
 * activity. The JSON string argument is never read.
 */
package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class PlannerPagesListener implements DesignPagesListener {

    public final int mode;

    public PlannerPagesListener(PW_YourPlannerEditActivity context, JournalTemplate template, int i) {

        mode = i;
        pageSource = template;
        this.activity = context;
    }


    public final JournalTemplate pageSource;

    public final PW_YourPlannerEditActivity activity;

    @Override
    public void onResult3(String jsonStr, ArrayList<ThumbVersion> data) {
        switch (mode) {
            case 0: {
                PW_YourPlannerEditActivity activity = this.activity;
                ArrayList<ThumbVersion> pageDataList = activity.pageDataList;
                // The list is cleared before addAll, so if data were the activity's own
                // pageDataList it would end up empty; it must be a separate list.
                pageDataList.clear();
                pageDataList.addAll(data);
                JournalTemplate pageSource = this.pageSource;
                pageSource.setPageDataArrayList(data);
                activity.jsonListObjList.clear();
                pageSource.setJsonListObjArrayList(activity.jsonListObjList);
                break;
            }
            default: {
                PW_YourPlannerEditActivity activity = this.activity;
                ArrayList<ThumbVersion> pageDataList = activity.pageDataList;
                pageDataList.clear();
                pageDataList.addAll(data);
                JournalTemplate pageSource = this.pageSource;
                pageSource.setPageDataArrayList(data);
                ArrayList<Object> jsonListObjList = activity.jsonListObjList;
                jsonListObjList.clear();
                pageSource.setJsonListObjArrayList(jsonListObjList);
                activity.onPagesUpdated(activity);
                break;
            }
        }
    }
}
