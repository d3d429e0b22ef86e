package unnamed;

/**
 * Shared values of the colour lists (text, sticker and card colours): the "no colour" head entry
 * and its position, the selection marker, and the marker items that the list adapters draw as
 * the picker, divider and hidden rows instead of a colour swatch.
 */
public final class AppConfig2 {
    /** The head entry of a colour list: null, so it matches no colour. */
    public static final Integer noColor = null;
    /**
     * The head entry of the drawing tools' colour list (TextColorFragment): the picker row, which
     * MultiTypeCardAdapter's colour mode draws at position 0 with the colour and canvas pickers.
     */
    public static final Integer firstColor = AppConfig2.COLOR_PICKER_ITEM;
    /** Where the head entry sits; lists scroll back to it. */
    public static final int defaultPosition = 0;
    public static final int defaultColorPosition = defaultPosition;
    /** EdgeToEdgeHelper.selectedColor before a colour is chosen. */
    public static final Integer defaultColor = 0;
    /** No row selected: what indexOf answers for a value the list lacks. */
    public static final int NONE_SELECTED = -1;
    public static final int DEFAULT_SELECTION = NONE_SELECTED;
    public static final int defaultSelectedColor = NONE_SELECTED;
    /** Marker items: small positive values, which no opaque colour takes. */
    public static final int COLOR_PICKER_ITEM = 1;
    public static final int BRAND_DIVIDER_ITEM = 2;
    public static final int HIDDEN_COLOR_ITEM = 3;
    public static final Integer STICKER_OPTIONS_ID = COLOR_PICKER_ITEM;
    public static final Integer DIVIDER_ID = BRAND_DIVIDER_ITEM;
    public static final Integer EMPTY_ID = HIDDEN_COLOR_ITEM;
    /** Taps closer together than this many milliseconds count once, as the other tap guards. */
    public static final Integer debounceDelay = 500;

    private AppConfig2() {
    }
}
