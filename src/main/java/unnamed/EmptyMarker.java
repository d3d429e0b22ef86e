package unnamed;

/**
 * Singleton marker object.
 */
public final class EmptyMarker {
    /**
     * The only instance.
     */
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Override
    public final String toString() {
        // The text is fixed and reflects no state.
        return "kk4";
    }
}
