package unnamed;

import java.util.ArrayList;

/**
 * Stores a loaded page list on the draft. mode selects any follow-up work; every mode except 0 and
 * 1 also clears the draft's design list.
 */
public final class PageDataCallback implements DesignPagesListener {
    public final int mode;
    public final JournalTemplate draft;

    public PageDataCallback(int mode, JournalTemplate draft) {
        this.mode = mode;
        this.draft = draft;
    }

    @Override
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
            case 2: {
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                template.setJsonListObjArrayList(null);
                return;
            }
            case 3: {
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                template.setJsonListObjArrayList(null);
                return;
            }
            case 4: {
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                template.setJsonListObjArrayList(null);
                return;
            }
            case 5: {
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                template.setJsonListObjArrayList(null);
                return;
            }
            case 6: {
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                template.setJsonListObjArrayList(null);
                return;
            }
            default: {
                // Only this branch checks its arguments for null.
                Preconditions.checkNotNullParameter(pageDataObjArrayList, "pageDataObjArrayList");
                Preconditions.checkNotNullParameter(reEditId, "reEditId");
                JournalTemplate template = draft;
                template.setPageDataArrayList(pageDataObjArrayList);
                template.setJsonListObjArrayList(null);
                return;
            }
        }
    }
}
