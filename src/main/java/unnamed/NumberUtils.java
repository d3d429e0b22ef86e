package unnamed;

/**
 * Small arithmetic on boxed page numbers, used by the paged search listeners when they store the
 * next page (page plus one) or compare a page with a fixed number.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Returns {@code value + amount}, boxed; the listeners pass 1 to get the following page. */
    public static Integer add(int amount, Integer value) {
        return Integer.valueOf(value.intValue() + amount);
    }

    /** The same sum as {@link #add(int, Integer)}, under the name other listeners call. */
    public static Integer addBoxedInt(int amount, Integer value) {
        return add(amount, value);
    }

    /** Whether the boxed value equals {@code expected}; a null value equals nothing. */
    public static Boolean isEqual(int expected, Integer value) {
        return Boolean.valueOf(value != null && value.intValue() == expected);
    }

    /** {@code value} limited to [min, max]; the zoom layout keeps its translation and scale in range. */
    public static float clamp(float min, float value, float max) {
        return MathUtils.clamp(value, min, max);
    }

    /** Whether a and b differ by at most epsilon. */
    public static boolean floatsAlmostEqual(float a, float b, float epsilon) {
        return Math.abs(a - b) <= epsilon;
    }
}
