/*
 * Immutable label with its measured size; the constructor takes width before height, unlike the
 * field order.
 */
package unnamed;

public final class TextMetrics {
    public final String label;
    public final float height;
    public final float width;

    public TextMetrics(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}
