package unnamed;

import java.util.ArrayList;

/**
 * The folder screen's saves of a design (PW_FolderEditActivity: kind 5 stores a design whose row is
 * gone as a new row, kind 3 and kind 4 rewrite a stored design that holds only template pages).
 * The design store hands back the pages it stored with the row, and they go into the design
 * object, as the auto-save's callback does; it reports no failures, so there is nothing to undo.
 */
public final class DesignAction implements SaveCallback2 {
    public final int kind;
    public final MultiPageJsonList design;

    public DesignAction(int kind, MultiPageJsonList design) {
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
