package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

/**
 * The page screen's first save of a design without a re-edit id (PW_YourPlannerEditActivity
 * savePageToDesign: the design is stored as a new row).
 * The design store hands back the pages it stored with the row, and they go into the design
 * object, as the auto-save's callback does; it reports no failures, so there is nothing to undo.
 */
public final class DesignCreatedCallback implements SaveCallback2 {
    public final PW_YourPlannerEditActivity activity;
    public final MultiPageJsonList design;
    public final int kind;

    public DesignCreatedCallback(PW_YourPlannerEditActivity activity, MultiPageJsonList design, int kind) {
        this.activity = activity;
        this.design = design;
        this.kind = kind;
    }

    @Override
    public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
        design.setPageDataArrayList(pages);
    }

    @Override
    public void onFailure() {
    }
}
