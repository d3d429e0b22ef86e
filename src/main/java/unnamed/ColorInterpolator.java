package unnamed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.media.AudioManager;
import androidx.core.content.res.ResourcesCompat;

/**
 * Helpers shared under one name: colour interpolation for animated values, Long hashing,
 * Kotlin's packed Duration values (nanoseconds or milliseconds in one long) and the audio
 * service. As a base class it is androidx's font-load callback (onFontRetrieved /
 * onFontRetrievalFailed), which the text views' font loader extends.
 */
public abstract class ColorInterpolator extends ResourcesCompat.FontCallback {
    /** Largest nanosecond count a Duration keeps in nanoseconds, and its value in millis. */
    private static final long MAX_NANOS = 4611686018426999999L;
    private static final long MAX_NANOS_IN_MILLIS = MAX_NANOS / 1000000L;
    private static final long MAX_MILLIS = Long.MAX_VALUE >> 1;

    protected ColorInterpolator() {
    }

    /** The colour {@code fraction} of the way from start to end (gamma-correct). */
    public static int evaluate(Integer startColor, float fraction, Integer endColor) {
        return (Integer) ArgbEvaluator.getInstance().evaluate(fraction, startColor, endColor);
    }

    /** Long.hashCode of the value. */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /** A Duration held as nanoseconds: the count shifted left, lowest bit 0. */
    public static long nanosToDuration(long nanos) {
        return nanos << 1;
    }

    /** A Duration held as milliseconds: the count shifted left, lowest bit 1. */
    public static long millisToDuration(long millis) {
        return (millis << 1) + 1;
    }

    /** Milliseconds as a Duration, in nanoseconds when they fit, else clamped milliseconds. */
    public static long normalizedMillisToDuration(long millis) {
        if (millis >= -MAX_NANOS_IN_MILLIS && millis <= MAX_NANOS_IN_MILLIS) {
            return nanosToDuration(millis * 1000000L);
        }
        return millisToDuration(Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis)));
    }

    /** Whether a text field has no time type (so it is not a date or time field). */
    public static boolean isUnset(String timeType) {
        return timeType == null || timeType.isEmpty();
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * {@code value} of {@code unit} as a Duration: in nanoseconds when it fits, else in
     * milliseconds clamped to the finite range.
     */
    public static long toDuration(long value, DurationUnitType unit) {
        long maxInUnit = unit.timeUnit.convert(MAX_NANOS, java.util.concurrent.TimeUnit.NANOSECONDS);
        if (value >= -maxInUnit && value <= maxInUnit) {
            return nanosToDuration(unit.timeUnit.toNanos(value));
        }
        long millis = unit.timeUnit.toMillis(value);
        return millisToDuration(Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis)));
    }

    /** Whether two calendars fall in the same month (CalendarUtils.isSameMonth), as the editor's month grid dims other months' days by it. */
    public static boolean isSameDay(java.util.Calendar a, java.util.Calendar b) {
        return CalendarUtils.isSameMonth(a, b);
    }

    /** A time stamp as yyyy-MM-dd HH:mm:ss (CalendarUtils.formatDate), for the editor's logs. */
    public static String formatMillis(long millis) {
        return CalendarUtils.formatDate(millis);
    }

    /** The date pattern for a text's time type, as CalendarUtils.getDefaultDateFormat gives it. */
    public static String getDefaultDateFormat(String timeType) {
        return CalendarUtils.getDefaultDateFormat(timeType);
    }
}
