package unnamed;

/**
 * Posted on the editor's pager after a page was added at list position {@code position}: once
 * the pager has laid it out, the new page is shown (ScrollToPageRunnable kind 1). The shortcut
 * action and the callback are run by the new page itself when it is ready (its
 * PageSelectionConsumer), so they are only kept here.
 */
public final class PageAddRunnable implements Runnable {
    public final PlannerEditorFragment editor;
    public final int position;
    public final boolean isZoomOnDrawActive;
    public final PageAddCallback callback;
    public final int shortcutAction;

    public PageAddRunnable(PlannerEditorFragment editor, int position, boolean isZoomOnDrawActive, PageAddCallback callback, int shortcutAction) {
        this.editor = editor;
        this.position = position;
        this.isZoomOnDrawActive = isZoomOnDrawActive;
        this.callback = callback;
        this.shortcutAction = shortcutAction;
    }

    @Override
    public void run() {
        new ScrollToPageRunnable(position, 1, editor).run();
    }
}
