package unnamed;

/**
 * ActionCallback4's implementation for CollectionsDialog (a sheet nothing builds, staying out),
 * moved here: its kinds act on that dialog. This file stays on left-out.txt.
 */
final class ActionCallback4OtherVersion {
    /**
     * The back and close actions a template preview (BookPreviewFragment, CollectionsFragment) hands
     * to the sheet that shows it; the int kind, fixed at construction, picks the action. Kind 0 is
     * close: the sheet closes (in the editor's panel mode the editor refreshes in place instead, as
     * CollectionsDialog.refreshEditorOrDismiss does). Kind 1 is back: the preview is taken away and
     * the sheet's element list shows again (CollectionsDialog.showElementFragment). The argument is
     * the preview's note, "" from its buttons.
     */
    static final class ActionCallback4Impl implements ActionCallback4 {
        public final Object target;
        public final int kind;

        public ActionCallback4Impl(Object target, int kind) {
            this.target = target;
            this.kind = kind;
        }

        @Override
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
}
