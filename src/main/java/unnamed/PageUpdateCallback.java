package unnamed;

/**
 * The auto-save's callback for one page file and its design row rewritten. It works as AutoSaveCallback with the same mode.
 */
public final class PageUpdateCallback extends AutoSaveCallback {

    public PageUpdateCallback(int mode, MultiPageJsonList design) {
        super(mode, design);
    }
}
