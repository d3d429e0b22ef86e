package unnamed;

/**
 * Close callback of a paywall that the editor's congratulations flow opens
 * (CallbackHandler.showPaywall): kind 4 for the purchase sheet (BottomSheetManager.showSheet),
 * kind 12 for the comparison paywall. The paywalls are the flow's step in place of the later
 * ones, so once one closes the flow ends as it does when nothing else shows: the editor's save
 * prompt (promptSave).
 */
public final class EditorStateStore implements Callback2 {
    public final PlannerEditorFragment editor;
    public final int kind;

    public EditorStateStore(PlannerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        if (editor != null && editor.isAdded()) {
            editor.promptSave();
        }
    }
}
