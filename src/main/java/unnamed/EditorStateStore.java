package unnamed;

/**
 * Close callback of the purchase sheet that the editor's congratulations flow opens for a user
 * who has not bought (CallbackHandler.showPaywall, kind 4, handed to BottomSheetManager.showSheet).
 * Once the sheet closes the close flow goes on as it does after the comparison paywall's offer
 * (OfferDialogListener): the save tooltip once "maybe later" reaches 3, otherwise the
 * notification prompt.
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
        new OfferDialogListener(editor).invoke();
    }
}
