package unnamed;

/**
 * The auto-save's callback for one page file and its design row rewritten. It works as AutoSaveCallback with the same mode.
 */
public final class PageUpdateCallback extends AutoSaveCallback {

    public PageUpdateCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }

    /**
     * The editor replaced a page of this design in place (PlannerEditorFragment
     * .updatePageOrShowPageDialog with this callback): the follow-up of a finished page update, as
     * onSaved does in mode 0 after the pages are stored: the editor is refreshed when the save came
     * from its save or back press.
     */
    public void onPageUpdated() {
        MultiPageSession session = MultiPageSession.getInstance();
        if ((session.isFromNewEditorSave() || session.isFromNewEditorBackPress())
                && session.getSetNewEditorListener() != null) {
            ((PlannerEditorFragment) session.getSetNewEditorListener()).refreshPage();
        }
    }
}
