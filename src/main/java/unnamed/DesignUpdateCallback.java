package unnamed;

/**
 * The auto-save's callback for a whole design rewritten in its existing row. It works as AutoSaveCallback with the same mode.
 */
public final class DesignUpdateCallback extends AutoSaveCallback {

    public DesignUpdateCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }
}
