package unnamed;

/**
 * The planner list's callback for a card stored as a new design row when it had no row id yet
 * (saveCardId, mode 2): the pages now stored go into the card. It works as AutoSaveCallback with
 * the same mode, as the list's other store callbacks (DesignInsertCallback, DesignUpdateCallback)
 * do.
 */
public final class NewDesignInsertCallback extends AutoSaveCallback {

    public NewDesignInsertCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }
}
