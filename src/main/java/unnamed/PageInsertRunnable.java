package unnamed;

/**
 * Posted on the editor's pager after a page was inserted into the adapter at list position
 * {@code position} (pager item position + 1): once the pager has laid the new item out, it is
 * shown, as the pager's other moves to the page after a given one do (ScrollToPageRunnable kind
 * 1: select, move without animation, refresh the page, reset the zoom). The insertPage form then
 * tells its callback that the page is ready.
 */
public final class PageInsertRunnable implements Runnable {
    public final PlannerEditorFragment editor;
    public final int position;
    public final boolean wasAtMinZoom;
    public final PageFragment fragment;
    public final PageCallback callback;
    public final PageTemplate page;
    public final int kind;

    public PageInsertRunnable(PlannerEditorFragment editor, int position, boolean wasAtMinZoom, PageFragment fragment, PageCallback callback) {
        this.editor = editor;
        this.position = position;
        this.wasAtMinZoom = wasAtMinZoom;
        this.fragment = fragment;
        this.callback = callback;
        this.page = null;
        this.kind = -1;
    }

    public PageInsertRunnable(PlannerEditorFragment editor, int position, PageTemplate page, int kind) {
        this.editor = editor;
        this.position = position;
        this.wasAtMinZoom = false;
        this.fragment = null;
        this.callback = null;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ScrollToPageRunnable(position, 1, editor).run();
        if (callback != null) {
            callback.onComplete();
        }
    }
}
