package unnamed;

/**
 * The element sheet's listeners for its collections screen, one class for both: mode 0 is handed
 * over as the category listener and mode 1 as the type listener. The sheet and the mode are all
 * it holds; the collections screen calls no member of it.
 */
public final class CollectionSelectionHandler {
    public final ElementBottomSheetFragment sheet;
    public final int mode;

    public CollectionSelectionHandler(ElementBottomSheetFragment sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }
}
