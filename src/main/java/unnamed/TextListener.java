package unnamed;

/**
 * Told when the font catalogue changed, so a text screen rebuilds its font family list.
 * CallbackAdapter implements it for the font pickers.
 */
public interface TextListener {
    void updateFontFamilies();
}
