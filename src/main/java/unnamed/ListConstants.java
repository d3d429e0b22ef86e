package unnamed;

/**
 * The marker values of the card list's colour and tag modes, under the names CardListAdapter
 * uses: they are the colour lists' markers of AppConfig2 (no selection, the picker row, the
 * brand divider and the hidden colour row).
 */
public final class ListConstants {
    /** No row selected (indexOf's answer for a missing value). */
    public static final int DEFAULT_SELECTION = AppConfig2.NONE_SELECTED;
    /** A selection the list does not hold; kept as it is. */
    public static final int UNLISTED_SELECTION = AppConfig2.NONE_SELECTED;
    /** The static options row (the colour pickers). */
    public static final int STATIC_OPTIONS = AppConfig2.COLOR_PICKER_ITEM;
    /** The brand colour divider row. */
    public static final int BRAND_DIVIDER = AppConfig2.BRAND_DIVIDER_ITEM;
    /** The hidden divider row between colour groups. */
    public static final int COLOR_DIVIDER = AppConfig2.HIDDEN_COLOR_ITEM;

    private ListConstants() {
    }
}
