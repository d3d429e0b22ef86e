package unnamed;

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal values.
 */
public enum ScreenOrientation {
    /**
     * Portrait orientation.
     */
    PORTRAIT,

    /**
     * Portrait reversed orientation.
     */
    PORTRAIT_REVERSED,

    /**
     * Landscape orientation.
     */
    LANDSCAPE,

    /**
     * Landscape reversed orientation.
     */
    LANDSCAPE_REVERSED
}
