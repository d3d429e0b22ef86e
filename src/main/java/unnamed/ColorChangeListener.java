package unnamed;

/**
 * Told that a colour was picked: by its int value, or by its hex string for the pickers that
 * hand one over.
 */
public interface ColorChangeListener {
    void applyColorSelection(int color, String hexColor);
}
