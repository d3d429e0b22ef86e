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


    /**
     * The first day of the weekend range of date's week, as the planner's weekend range field
     * shows it: the week start (first day firstDayOfWeek) moved on by 7 - maxWeekDay days, at
     * 9:00.
     */
    public static java.util.Calendar getWeekendStart(java.util.Date date, int firstDayOfWeek, int maxWeekDay) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.set(java.util.Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 9);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        calendar.add(java.util.Calendar.DAY_OF_WEEK, 7 - maxWeekDay);
        return calendar;
    }

    /** Whether a week row's day falls in the row's month (CalendarUtils.isSameMonth); other rows are dimmed. */
    public static boolean isSameMonthWeek(java.util.Calendar rowMonth, java.util.Calendar day) {
        return CalendarUtils.isSameMonth(rowMonth, day);
    }

    /** Whether a planner text takes no date (isUnset: no time type). */
    public static boolean isUndatedTimeType(String timeType) {
        return isUnset(timeType);
    }


    /**
     * The divisor of a stamp brush's stroke width that gives the distance between its stamps
     * (width / divisor): a quarter of the width, so each square stamp overlaps the ones beside it
     * and the stroke reads as one line. The callers floor the distance at 0.5 for very thin
     * strokes. The same divisor serves every width.
     */
    public static float spacingFactor(int strokeWidth) {
        return 4.0F;
    }

    /** spacingFactor under the name the drawing sticker's stamp loop uses. */
    public static float brushStepDivisor(int strokeWidth) {
        return spacingFactor(strokeWidth);
    }


    /** The date pattern for a text's time type, as CalendarUtils.getDefaultDateFormat gives it. */
    public static String getDefaultDateFormat(String timeType) {
        return CalendarUtils.getDefaultDateFormat(timeType);
    }


    /**
     * The plain default the drawing view's paint steps read beside their brush type (as
     * PW_ObDrawingDrawView.DEFAULT_VALUE); the value is not used further.
     */
    public static final int DEFAULT_VALUE = 0;
}
