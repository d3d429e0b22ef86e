package unnamed;

import java.util.ArrayList;

/**
 * The folder screen's first save of a design without a re-edit id (PW_FolderEditActivity.saveDesignData,
 * kind 1: the design is stored as a new row).
 * The design store hands back the pages it stored with the row, and they go into the design
 * object, as the auto-save's callback does; it reports no failures, so there is nothing to undo.
 */
public final class ReEditAction implements SaveCallback2 {
    public final int kind;
    public final MultiPageJsonList design;

    public ReEditAction(int kind, MultiPageJsonList design) {
        this.kind = kind;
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
