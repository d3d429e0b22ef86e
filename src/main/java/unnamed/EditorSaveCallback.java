package unnamed;

/**
 * The auto-save's callback for a design saved from the editor (its save or back press). It works as AutoSaveCallback with the same mode.
 */
public final class EditorSaveCallback extends AutoSaveCallback {

    public EditorSaveCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }
}
