/*
 * Pages listener that syncs a planner edit activity and its JournalTemplate with a new page list.
 * For every kind it replaces the activity's pageDataList with the result and passes the result to
 * the view. It then empties the activity's jsonListObjList and hands that same list object to the
 * view. Kinds other than 0 also call refreshPageList afterwards.
 */
package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class PlannerListCallback implements DesignPagesListener {
    public final int kind;
    public final JournalTemplate pageView;
    public final PW_YourPlannerEditActivity activity;

    public PlannerListCallback(PW_YourPlannerEditActivity activity, JournalTemplate pageView, int kind) {
        this.kind = kind;
        this.pageView = pageView;
        this.activity = activity;
    }

    @Override
    public final void onResult3(String str, ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                // Clearing before addAll makes pageDataList hold exactly the new pages instead of
                // appending them.
                this.activity.pageDataList.clear();
                this.activity.pageDataList.addAll(arrayList);
                this.pageView.setPageDataArrayList(arrayList);
                this.activity.jsonListObjList.clear();
                this.pageView.setJsonListObjArrayList(this.activity.jsonListObjList);
                break;
            default:
                this.activity.pageDataList.clear();
                this.activity.pageDataList.addAll(arrayList);
                this.pageView.setPageDataArrayList(arrayList);
                this.activity.jsonListObjList.clear();
                this.pageView.setJsonListObjArrayList(this.activity.jsonListObjList);
                // refreshPageList receives the activity itself as its argument.
                this.activity.refreshPageList(this.activity);
        }

    }
}
