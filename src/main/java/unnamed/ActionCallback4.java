package unnamed;

/**
 * The back and close actions a template preview (BookPreviewFragment, CollectionsFragment) hands
 * to the sheet that shows it; the int kind, fixed at construction, picks the action. Kind 0 is
 * close: the sheet closes (in the editor's panel mode the editor refreshes in place instead, as
 * CollectionsDialog.refreshEditorOrDismiss does). Kind 1 is back: the preview is taken away and
 * the sheet's element list shows again (CollectionsDialog.showElementFragment). The argument is
 * the preview's note, "" from its buttons.
 */
public final class ActionCallback4 {
    public final Object target;
    public final int kind;

    public ActionCallback4(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Runs this callback's action on its sheet. */
    public final void accept(String note) {
        switch (this.kind) {
            case 0:
                ((CollectionsDialog) this.target).refreshEditorOrDismiss();
                return;
            default:
                ((CollectionsDialog) this.target).showElementFragment();
                return;
        }
    }
}
