package unnamed;

import android.os.Bundle;

/**
 * The bundle, transaction and string-joining helpers of {@link BundleUtils} under the name some
 * callers use, with the extra names they give them.
 */
public class BundleFactory extends BundleUtils {

    protected BundleFactory() {
    }

    public static Bundle create(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle create(String key, String value) { return bundleOf(key, value); }

    /** Linear interpolation from start to end; callers pass (end, start, fraction, start). */
    public static float interpolate(float end, float start, float fraction, float sameStart) {
        return lerp(end, start, fraction, sameStart);
    }

    /** Appends {@code text} and the closing character {@code end}; returns the builder's text. */
    public static String append(StringBuilder builder, String text, char end) {
        return appendAndClose(builder, text, end);
    }

    /** {@code text} followed by {@code suffix}, through {@code builder}. */
    public static String appendWithSuffix(String text, String suffix, StringBuilder builder) {
        return append(text, suffix, builder);
    }

    /**
     * The offset that centres a length of size, drawn at scale, inside target: (target - size *
     * scale) / divisor, with divisor 2 for the centre. A center crop translates by it.
     */
    public static float centerOffset(float size, float scale, float target, float divisor) {
        return (target - size * scale) / divisor;
    }

    /** The text between the two wrappers (BundleUtils.concat), as the purchase sheet quotes its subtitle. */
    public static String wrapText(String before, String text, String after) {
        return concat(before, text, after);
    }

    /** The key {@code prefix} followed by {@code index}: 2 and "ob_hour_" give "ob_hour_2". */
    public static String buildPrefixedKey(int index, String prefix) {
        return prefix + index;
    }

    /**
     * The weight of f between sample n and sample n + 1 of a table whose samples lie step apart:
     * (f - n * step) / divisor, with divisor the step again.
     */
    public static float computeFraction(int n, float step, float f, float divisor) {
        return (f - n * step) / divisor;
    }

    /** (a - b) * c + d: with b and d the same start value, the point a fraction c on towards a. */
    public static float combine(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** The builder's text with {@code value} and then {@code suffix} appended. */
    public static String buildString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
