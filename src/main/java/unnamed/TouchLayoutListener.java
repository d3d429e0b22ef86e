package unnamed;

/**
 * What a zoom layout tells about touches on the canvas it zooms; the zoom layouts keep one, hand
 * pinch and pan states to it, and the sticker editor reads it back to handle a tap.
 */
public interface TouchLayoutListener {
    /** Whether the pager around the canvas may take over touches (swipe to the next page). */
    void setTouchInterceptEnabled(boolean enabled);
}
