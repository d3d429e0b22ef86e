package unnamed;

import java.util.ArrayList;

/**
 * Told by the design store (FilePicker, through ReEditDao) when the auto-save worker's write is
 * done: the pages now stored go into the design the worker saved. The mode is the one
 * PageDataCallback uses for the same step:
 * mode 0 (a page or design update) then refreshes the editor when the save came from the editor's
 * save or back press; mode 1 (a new design row) first takes the new row id as the session's
 * re-edit id, tells the editor's auto-save listener that the data was added, and refreshes the
 * editor only for an editor save.
 */
public class AutoSaveCallback implements SaveCallback2, UpdateCallback {
    public final int mode;
    public final MultiPageJsonList design;

    public AutoSaveCallback(int mode, MultiPageJsonList design) {
        this.mode = mode;
        this.design = design;
    }

    @Override
    public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
        MultiPageSession session = MultiPageSession.getInstance();
        if (mode == 1) {
            session.setReEditId(Integer.parseInt(rowId));
            design.setPageDataArrayList(pages);
            if (session.getOnDataAddedInAutoSaveWorker() != null) {
                session.getOnDataAddedInAutoSaveWorker().onDataAdded();
            }
            if (session.isFromNewEditorSave() && session.getSetNewEditorListener() != null) {
                ((PlannerEditorFragment) session.getSetNewEditorListener()).refreshPage();
            }
            return;
        }
        design.setPageDataArrayList(pages);
        if (session.isFromNewEditorSave() || session.isFromNewEditorBackPress()) {
            if (session.getSetNewEditorListener() != null) {
                ((PlannerEditorFragment) session.getSetNewEditorListener()).refreshPage();
            }
        }
    }

    @Override
    public void onUpdated(String rowId, ArrayList<PageTemplate> pages) {
        onSaved(rowId, pages);
    }

    /** The design store reports no failures to the auto-save; nothing is to be done here. */
    @Override
    public void onFailure() {
    }
}
