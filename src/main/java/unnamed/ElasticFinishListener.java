package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Runs when a day card of the journal loader's week-start sheet has finished its press animation:
 * every planner of the journal's pages and of its default pages gets the chosen first day of the
 * week (mode 0 Sunday, 1; any other mode Monday, 2), then the sheet closes. The journal twin of
 * {@link WeekStartSelection}, which does the same for a MultiPageJsonList.
 */
public final class ElasticFinishListener implements com.skydoves.elasticviews.ElasticFinishListener {
    public final JournalTemplate template;
    public final BottomSheetDialog dialog;
    public final int mode;

    public ElasticFinishListener(JournalTemplate template, BottomSheetDialog dialog, int mode) {
        this.template = template;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onFinished() {
        int firstDayOfWeek = mode == 0 ? 1 : 2;
        setFirstDay(template.getJsonListObjArrayList(), firstDayOfWeek);
        setFirstDay(template.getDefaultJloList(), firstDayOfWeek);
        dialog.dismiss();
    }

    private static void setFirstDay(java.util.List<PageDesign> pages, int firstDayOfWeek) {
        if (pages == null) {
            return;
        }
        for (PageDesign page : pages) {
            if (page != null && page.getPlannerJson() != null) {
                for (PlannerJson planner : page.getPlannerJson()) {
                    planner.setFirstDayOfWeek(firstDayOfWeek);
                }
            }
        }
    }
}
