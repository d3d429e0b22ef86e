package unnamed;

/**
 * String building the page's file names use.
 */
public final class BuilderHelper {

    private BuilderHelper() {
    }

    /** Appends the three parts to the builder in order (a title, a date and a separator). */
    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third);
    }
}
