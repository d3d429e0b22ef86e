package unnamed;

/**
 * The gesture listener the zoom layouts and the page screens name: a {@link GestureHandler}, whose
 * type picks the screen (1 the add-page sheet's line view as the editor's, 2 the full-screen
 * preview, 3 the page editor).
 */
public class FlingGestureListener extends GestureHandler {
    public FlingGestureListener(Object target, int type) {
        super(target, type);
    }
}
