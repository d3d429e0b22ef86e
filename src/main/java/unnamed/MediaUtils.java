package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Screen-size helpers of {@link DensityUtils} under the name some callers use, with Kotlin's
 * roundToInt and enum-entries functions as Kotlin-compiled code calls them.
 */
public class MediaUtils extends DensityUtils {

    /** The result code for success. */
    public static final int ZERO = 0;

    protected MediaUtils() {
    }

    /** The nearest int, as Kotlin's Double.roundToInt (NaN is an error). */
    public static int roundDoubleToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }

    /** The nearest int, as Kotlin's Float.roundToInt (NaN is an error). */
    public static int roundFloatToInt(float value) {
        return MathUtils.roundToInt(value);
    }

    /** The entries list of an enum, from its constants. */
    public static <E extends Enum<E>> EnumEntries<E> createEnumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
