/*
 * Pages listener that always hands the result list to a JournalTemplate view, with extra work
 * chosen by kind. Kind 0 also refreshes the session's editor listener after a new-editor save.
 * Kind 2 clears the view's JSON list by passing null.
 */
package unnamed;

import java.util.ArrayList;

public class PageListCallback implements DesignPagesListener {
    public final int kind;
    public final JournalTemplate view;

    public PageListCallback(int kind, JournalTemplate view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onResult3(String str, ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                this.view.setPageDataArrayList(arrayList);
                // The listener is cast to PlannerEditorFragment, so any other listener type stored
                // in the session throws ClassCastException here.
                if (MultiPageSession.getInstance().isFromNewEditorSave() && MultiPageSession.getInstance().getSetNewEditorListener() != null) {
                    ((PlannerEditorFragment) MultiPageSession.getInstance().getSetNewEditorListener()).refreshPage();
                }
                break;
            case 1:
                this.view.setPageDataArrayList(arrayList);
                break;
            case 2:
                this.view.setPageDataArrayList(arrayList);
                this.view.setJsonListObjArrayList((ArrayList) null);
                break;
            default:
                this.view.setPageDataArrayList(arrayList);
        }

    }
}
