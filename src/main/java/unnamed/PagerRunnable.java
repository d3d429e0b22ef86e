package unnamed;

/**
 * Posted by the editor's page listener 100 ms after a page change with unsaved changes, once the
 * page has laid out: kind 0 centres the zoom layout and updates the page toolbar, as the listener's
 * twin branch does through EditorCallback's mode 13.
 */
public final class PagerRunnable implements Runnable {
    public final PagerListener listener;
    public final int kind;

    public PagerRunnable(PagerListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        new EditorCallback((PlannerEditorFragment) this.listener.target, 13).run();
    }
}
