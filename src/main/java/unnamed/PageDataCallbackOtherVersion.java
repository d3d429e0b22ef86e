package unnamed;

import java.util.ArrayList;

/**
 * PageDataCallback's kinds 0 and 1 (the editor's auto-save reports), moved here unchanged: no code
 * in the tree constructs these kinds, and their bodies call PlannerEditorFragment.refreshPage, which
 * the running editor does not have. This file stays on left-out.txt.
 */
final class PageDataCallbackOtherVersion {
    static final class PageDataCallback {
    public final int mode;
    public final JournalTemplate draft;

    PageDataCallback(int mode, JournalTemplate draft) {
        this.mode = mode;
        this.draft = draft;
    }

    public final void onResult3(String reEditId, ArrayList pageDataObjArrayList) {
        switch (mode) {
            // The editor is refreshed only when the session came from a new-editor save or back
            // press.
            case 0: {
                pageDataObjArrayList.size();
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                if (MultiPageSession.getInstance().isFromNewEditorSave() || MultiPageSession.getInstance().isFromNewEditorBackPress()) {
                    if (MultiPageSession.getInstance().getSetNewEditorListener() != null) {
                        PlannerEditorFragment editorListener = (PlannerEditorFragment) MultiPageSession.getInstance().getSetNewEditorListener();
                        editorListener.refreshPage();
                    }
                }
                return;
            }
            case 1: {
                // reEditId must be integer text, or parseInt throws before anything is stored. The
                // id is recorded before listeners are told.
                int parseInt = Integer.parseInt(reEditId);
                MultiPageSession.getInstance().setReEditId(parseInt);
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                if (MultiPageSession.getInstance().getOnDataAddedInAutoSaveWorker() != null) {
                    MultiPageSession.getInstance().getOnDataAddedInAutoSaveWorker().onDataAdded();
                }
                // Unlike mode 0, only a save triggers a refresh here, not a back press.
                if (MultiPageSession.getInstance().isFromNewEditorSave() && MultiPageSession.getInstance().getSetNewEditorListener() != null) {
                    PlannerEditorFragment editorListener = (PlannerEditorFragment) MultiPageSession.getInstance().getSetNewEditorListener();
                    editorListener.refreshPage();
                }
                return;
            }
            default:
                return;
        }
    }
    }
}
