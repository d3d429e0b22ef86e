package unnamed;

/**
 * Set on the editing session while the editor's auto-save worker runs
 * (PlannerEditorFragment's auto-save enqueue): when the worker's write made a new design row, the
 * session already holds that row's id as its re-edit id, and the editor takes it as its own, so
 * its later saves update that row instead of adding another.
 */
public final class AutoSaveAddedListener implements AutoSaveListener {
    public final PlannerEditorFragment editor;

    public AutoSaveAddedListener(PlannerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onDataAdded() {
        int reEditId = MultiPageSession.getInstance().getReEditId();
        if (reEditId != -1) {
            editor.reEditId = reEditId;
        }
    }
}
