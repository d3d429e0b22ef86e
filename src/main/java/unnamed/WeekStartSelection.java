/*
 * Runs when an elastic button animation finishes, sets a first-day-of-week value on every
 * PlannerSticker in the owner's page templates, and then dismisses the bottom sheet. Mode 0 writes
 * 1 and any other mode writes 2. The owner's main template list and its default list are updated
 * the same way, and pages whose getPlannerJson is null are skipped.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.elasticviews.ElasticFinishListener;
import java.util.ArrayList;
import java.util.Iterator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WeekStartSelection implements ElasticFinishListener {
    /**
     * Fixed at construction: 0 selects the value 1 and every other number selects 2, so mode 1 and
     * mode 5 both write 2.
     */
    public final int mode;
    public final MultiPageJsonList owner;
    public final BottomSheetDialog dialog;

    public WeekStartSelection(MultiPageJsonList owner, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onFinished() {
        switch (this.mode) {
            case 0:
                MultiPageJsonList multiPageJsonList = this.owner;
                Iterator it = multiPageJsonList.getJsonListObjArrayList().iterator();
                while (it.hasNext()) {
                    ArrayList<PlannerSticker> plannerItems = ((PageTemplate) it.next()).getPlannerJson();
                    // A page with no planner items is skipped instead of failing the loop.
                    if (plannerItems == null) continue;
                    Iterator it2 = plannerItems.iterator();
                    while (it2.hasNext()) {
                        ((PlannerSticker) it2.next()).setFirstDayOfWeek(1);
                    }
                }
                // The default templates get the same value in a second pass; without it, the two
                // lists would disagree.
                Iterator it3 = multiPageJsonList.getDefaultJloList().iterator();
                while (it3.hasNext()) {
                    ArrayList<PlannerSticker> plannerItems = ((PageTemplate) it3.next()).getPlannerJson();
                    if (plannerItems == null) continue;
                    Iterator it4 = plannerItems.iterator();
                    while (it4.hasNext()) {
                        ((PlannerSticker) it4.next()).setFirstDayOfWeek(1);
                    }
                }
                // The sheet is dismissed only after both lists are updated, in the same call.
                this.dialog.dismiss();
                return;
            default:
                // Same two passes as mode 0, with the value 2.
                MultiPageJsonList multiPageJsonList2 = this.owner;
                Iterator it5 = multiPageJsonList2.getJsonListObjArrayList().iterator();
                while (it5.hasNext()) {
                    ArrayList<PlannerSticker> plannerItems = ((PageTemplate) it5.next()).getPlannerJson();
                    if (plannerItems == null) continue;
                    Iterator it6 = plannerItems.iterator();
                    while (it6.hasNext()) {
                        ((PlannerSticker) it6.next()).setFirstDayOfWeek(2);
                    }
                }
                Iterator it7 = multiPageJsonList2.getDefaultJloList().iterator();
                while (it7.hasNext()) {
                    ArrayList<PlannerSticker> plannerItems = ((PageTemplate) it7.next()).getPlannerJson();
                    if (plannerItems == null) continue;
                    Iterator it8 = plannerItems.iterator();
                    while (it8.hasNext()) {
                        ((PlannerSticker) it8.next()).setFirstDayOfWeek(2);
                    }
                }
                this.dialog.dismiss();
                return;
        }
    }
}
