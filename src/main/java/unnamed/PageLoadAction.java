package unnamed;

import java.util.ArrayList;

/**
 * The folder screen's rewrite of a stored design that holds only template pages
 * (PW_FolderEditActivity.saveDesignData, kind 1).
 * The design store hands back the pages it stored with the row, and they go into the design
 * object, as the auto-save's callback does; it reports no failures, so there is nothing to undo.
 */
public final class PageLoadAction implements SaveCallback2 {
    public final int kind;
    public final MultiPageJsonList design;

    public PageLoadAction(int kind, MultiPageJsonList design) {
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
