package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

/**
 * The page screen's rewrite of a stored design's row and pages from a copy of it
 * (PW_YourPlannerEditActivity.updateDesignWithClone); the pages go into the design on screen.
 * The design store hands back the pages it stored with the row, and they go into the design
 * object, as the auto-save's callback does; it reports no failures, so there is nothing to undo.
 */
public final class DesignCloneCallback implements SaveCallback2 {
    public final PW_YourPlannerEditActivity activity;
    public final MultiPageJsonList design;

    public DesignCloneCallback(PW_YourPlannerEditActivity activity, MultiPageJsonList design) {
        this.activity = activity;
        this.design = design;
    }

    @Override
    public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
        design.setPageDataArrayList(pages);
    }

    @Override
    public void onFailure() {
    }
}
