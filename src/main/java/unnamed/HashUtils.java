package unnamed;

/**
 * The hash-combining steps that Kotlin data classes compile into hashCode(): each adds a field's
 * hash to the running result and multiplies by the factor (31).
 */
public class HashUtils {

    protected HashUtils() {
    }

    /** (result + hash of {@code text}) × factor; a null text hashes to 0. */
    public static int hashWithString(int result, int factor, String text) {
        return (result + (text == null ? 0 : text.hashCode())) * factor;
    }

    public static int combineHash(int result, int factor, String text) {
        return hashWithString(result, factor, text);
    }

    /** (result + value) × factor. */
    public static int combineInt(int value, int result, int factor) {
        return (result + value) * factor;
    }

    /** (result + hash of the long) × factor. */
    public static int hashLong(long value, int result, int factor) {
        return (result + Long.hashCode(value)) * factor;
    }
}
