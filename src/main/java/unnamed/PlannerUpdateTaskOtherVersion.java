package unnamed;

import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

/**
 * The end of PlannerUpdateTask.arrangeDates for the other version's sticker editor
 * (StickerEditFragment, staying out), moved here unchanged: the updated planner item is written
 * back into that editor's current page. The running page (PageFragment) collects its planner
 * items from the views when it saves. This file stays on left-out.txt.
 */
final class PlannerUpdateTaskOtherVersion {
    public PlannerStickerView planner;

    private void arrangeDates() {
        PlannerStickerView plannerScreenView = planner;

        StickerEditFragment plannerCallback = plannerScreenView.plannerCallback;

        if (plannerCallback != null) {
            PageDesign currentPage = plannerCallback.currentPage;
            if (currentPage != null && currentPage.getPlannerJson() != null) {
                // The page item is matched by equality with planData and replaced with a new item
                // only when the item is found and the sticker view is set.
                int index = plannerCallback.currentPage.getPlannerJson().indexOf(plannerScreenView.planData);
                if (index != -1 && plannerScreenView.stickerView != null) {
                    ArrayList<PlannerSticker> plannerJson = plannerCallback.currentPage.getPlannerJson();
                    plannerJson.set(index, PW_StickerView.toPlannerItem(plannerScreenView));
                }
            }
        }

    }
}
