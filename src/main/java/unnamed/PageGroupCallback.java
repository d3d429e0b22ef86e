package unnamed;

/**
 * The editor's undo (kind 1) and redo (kind 2) buttons hand this to the page's confirmExitEdit
 * before the history moves: the page answers true when nothing was pending and false when a
 * pending card text or link edit was cancelled instead, and the answer becomes the editor's
 * isPageLoaded, which the button then checks before it moves the page history (a cancelled edit
 * stops the step there).
 */
public final class PageGroupCallback implements ConsumerCallback {
    public final PlannerEditorFragment editor;
    public final int kind;

    public PageGroupCallback(PlannerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        editor.isPageLoaded = Boolean.TRUE.equals(value);
    }
}
