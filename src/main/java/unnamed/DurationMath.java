package unnamed;

/**
 * Arithmetic on Kotlin's packed Duration values, as ColorInterpolator builds them: the count
 * shifted left by one, with the lowest bit 0 for nanoseconds and 1 for milliseconds. The two
 * infinite durations are the largest and smallest millisecond counts.
 */
public final class DurationMath {
    /** Index of the unit a Duration is kept in when it fits: nanoseconds. */
    public static final int UNIT_INDEX = DurationUnitType.NANOSECONDS.ordinal();

    private static final long MAX_NANOS = 4611686018426999999L;
    private static final long MAX_NANOS_IN_MILLIS = MAX_NANOS / 1000000L;
    private static final long MAX_MILLIS = Long.MAX_VALUE >> 1;
    private static final long INFINITE = ColorInterpolator.millisToDuration(MAX_MILLIS);
    private static final long NEG_INFINITE = ColorInterpolator.millisToDuration(-MAX_MILLIS);

    private DurationMath() {
    }

    /** Whether the duration is one of the two infinite ones. */
    public static boolean isInfinite(long duration) {
        return duration == INFINITE || duration == NEG_INFINITE;
    }

    /**
     * The duration as a whole count of {@code unit}, rounded toward zero; an infinite duration
     * gives Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static long toLong(long duration, DurationUnitType unit) {
        if (duration == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (duration == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long value = duration >> 1;
        DurationUnitType storage = (((int) duration) & 1) == 0 ? DurationUnitType.NANOSECONDS : DurationUnitType.MILLISECONDS;
        return unit.timeUnit.convert(value, storage.timeUnit);
    }

    /**
     * Sum of a millisecond count and a nanosecond count: kept in nanoseconds when the sum fits,
     * else in milliseconds clamped to the finite range.
     */
    public static long addMixedRanges(long millis, long nanos) {
        long otherMillis = nanos / 1000000L;
        long resultMillis = millis + otherMillis;
        if (resultMillis >= -MAX_NANOS_IN_MILLIS && resultMillis <= MAX_NANOS_IN_MILLIS) {
            long nanoRemainder = nanos - otherMillis * 1000000L;
            return ColorInterpolator.nanosToDuration(resultMillis * 1000000L + nanoRemainder);
        }
        return ColorInterpolator.millisToDuration(Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, resultMillis)));
    }
}
