package unnamed;

/**
 * Starts the StringBuilder of a data class's toString (Skeleton) with its first text.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
