/*
 * Writes a loaded page list onto the JournalTemplate given at construction and clears that
 * template's design list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Stores a loaded page list on the draft. mode selects any follow-up work; every mode except 0 and
 * 1 also clears the draft's design list.
 * Kinds 0 and 1 (the editor's auto-save reports), which no code constructs, stand unchanged in
 * PageDataCallbackOtherVersion.
 */
public final class PageDataCallback implements DesignPagesListener {
    /**
     * Picks the branch in onResult3.
     */
    public final int mode;
    public final JournalTemplate draft;

    public PageDataCallback(int mode, JournalTemplate draft) {
        this.mode = mode;
        this.draft = draft;
    }

    @Override
    public final void onResult3(String reEditId, ArrayList pageDataObjArrayList) {
        // Every case, default included, ends the same way: the list is stored exactly as passed
        // and the design list is set to null.
        switch (mode) {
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
                // The default case covers any mode outside 2 to 6, including 0 and 1. It passes
                // both arguments to Preconditions.checkNotNullParameter before storing. Cases 2 to
                // 6 make no such call, so they store a null list unchanged.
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
