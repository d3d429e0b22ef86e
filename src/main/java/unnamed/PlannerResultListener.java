/*
 * Result callback that replaces the edit activity's page data with the received list, stores it in
 * the JournalTemplate, empties the activity's JSON object list and stores that too, then refreshes
 * the planner. Both switch branches run the same steps, so neither mode nor apiType changes the
 * outcome.
 */
package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class PlannerResultListener implements DesignPagesListener {

    public final PW_YourPlannerEditActivity activity;
    public final JournalTemplate viewModel;
    public final int mode;

    public PlannerResultListener(PW_YourPlannerEditActivity activity, JournalTemplate viewModel, int mode) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final void onResult3(String apiType, ArrayList list) {
        switch (mode) {
            case 0: {
                // Clearing before addAll makes this a replacement rather than an append.
                activity.pageDataList.clear();
                activity.pageDataList.addAll(list);
                viewModel.setPageDataArrayList(list);
                // The template is handed the activity's own list after it has been emptied.
                activity.jsonListObjList.clear();
                viewModel.setJsonListObjArrayList(activity.jsonListObjList);
                activity.refreshPlanner(activity);
                break;
            }
            default: {
                activity.pageDataList.clear();
                activity.pageDataList.addAll(list);
                viewModel.setPageDataArrayList(list);
                activity.jsonListObjList.clear();
                viewModel.setJsonListObjArrayList(activity.jsonListObjList);
                activity.refreshPlanner(activity);
                break;
            }
        }
    }
}
