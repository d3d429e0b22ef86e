package unnamed;

/**
 * Run one second after the editor's text reminder sheet opens without an anchor view, with the
 * one-slot array the sheet's buttons share (kind 0). Nothing in the running code tells what this
 * delayed step does with it, so it does nothing.
 */
public final class DelayedRunnable3 implements ConsumerCallback {
    public final PlannerEditorFragment editor;
    public final android.view.View[] anchorView;
    public final int kind;

    public DelayedRunnable3(PlannerEditorFragment editor, android.view.View[] anchorView, int kind) {
        this.editor = editor;
        this.anchorView = anchorView;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
