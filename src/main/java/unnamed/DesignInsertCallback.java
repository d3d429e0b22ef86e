package unnamed;

/**
 * The auto-save's callback for a design inserted under a row the store did not have (the worker records the new id itself). It works as AutoSaveCallback with the same mode.
 */
public final class DesignInsertCallback extends AutoSaveCallback {

    public DesignInsertCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }
}
