package unnamed;

/**
 * A sticker that keeps its own opacity (0 to 100), which a page copies when it replaces the
 * sticker by a new one saved from the drawing layer.
 */
public interface OpacityDrawable {
    float getOpacity();
}
