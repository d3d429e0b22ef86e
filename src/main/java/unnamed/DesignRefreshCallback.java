package unnamed;

/**
 * The planner list's callback for a downloaded card whose templates are rewritten in its existing
 * row (downloadCard, mode 2): the pages now stored go into the card. It works as AutoSaveCallback
 * with the same mode, as DesignUpdateCallback does for the list's other template rewrite.
 */
public final class DesignRefreshCallback extends AutoSaveCallback {

    public DesignRefreshCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }
}
