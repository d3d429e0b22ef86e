package unnamed;

/**
 * Markers of the text colour list: NO_COLOR is the "no colour" selection (-2, as the adapter keeps
 * it), DEFAULT_POSITION the row the list shows for it, the options row at the head.
 */
public final class ColorConstants {
    public static final Integer NO_COLOR = -2;
    public static final int DEFAULT_POSITION = 0;

    private ColorConstants() {
    }
}
