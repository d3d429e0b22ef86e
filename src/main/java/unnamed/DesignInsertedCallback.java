package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

/**
 * The page screen's save of a design whose stored row is gone (PW_YourPlannerEditActivity
 * updateDesignInDb: the design is stored again as a new row).
 * The design store hands back the pages it stored with the row, and they go into the design
 * object, as the auto-save's callback does; it reports no failures, so there is nothing to undo.
 */
public final class DesignInsertedCallback implements SaveCallback2 {
    public final PW_YourPlannerEditActivity activity;
    public final MultiPageJsonList design;
    public final int kind;

    public DesignInsertedCallback(PW_YourPlannerEditActivity activity, MultiPageJsonList design, int kind) {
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
