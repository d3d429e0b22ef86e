package unnamed;

/**
 * SerializableRect under the name PdfLinkHelper.createLink builds a link's area by: the imported
 * PDF link's rectangle (left, top, right, bottom, top-based y).
 */
public class RectBounds extends SerializableRect {
    public RectBounds(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
