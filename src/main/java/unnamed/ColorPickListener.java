package unnamed;

/**
 * Told of the colour picked in a colour list and its alpha (0 to 255).
 */
public interface ColorPickListener {
    void onColorChanged(int color, int alpha);
}
