package unnamed;

/**
 * Mutable width and height, both 0 until set.
 */
public class DimensionPair implements IntHolder {
    public int width;
    public int height;
}
