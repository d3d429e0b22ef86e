package unnamed;

/**
 * The full-screen preview's gesture listener (type 2 of {@link GestureHandler}); a
 * {@link FlingGestureListener}, as the preview's zoom layout reads it.
 */
public final class GestureListener extends FlingGestureListener {
    public GestureListener(Object target, int type) {
        super(target, type);
    }
}
