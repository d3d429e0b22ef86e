package unnamed;

/**
 * Told the colour a user taps in a colour swatch list (ColorPickerAdapter).
 */
public interface ColorSelectionListener {
    void onColorSelected(int color);
}
