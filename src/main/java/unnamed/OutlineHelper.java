package unnamed;

/**
 * String-building helper the shape classes use in toString(): appends the last value and the
 * closing character to a builder and returns the built text.
 */
public final class OutlineHelper {
    private OutlineHelper() {
    }

    /** Appends {@code value} and {@code end} to {@code builder} and returns its text. */
    public static String appendAndBuild(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
