package unnamed;

/**
 * Small float helpers: clamping to a range and rounding to the nearest int.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** {@code value} limited to [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The nearest int, as Kotlin's roundToInt (NaN is an error). */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
