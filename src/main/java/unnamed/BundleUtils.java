package unnamed;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Builds the small Bundles the app passes to analytics and screens (string pairs or one int),
 * starts fragment transactions, and joins strings through a builder, under the several names
 * its callers use for each.
 */
public class BundleUtils {

    protected BundleUtils() {
    }

    /** A bundle holding {@code key} mapped to {@code value}. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A bundle holding two string pairs. */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = bundleOf(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** A bundle holding {@code value} under {@code key}. */
    public static Bundle createBundle(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) { return bundleOf(key, value); }
    public static Bundle createBundle(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle of(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle of(String key, String value) { return bundleOf(key, value); }

    /** Starts a transaction on {@code manager}; the second argument is the same manager. */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager same) {
        return manager.beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager manager, FragmentManager same) {
        return manager.beginTransaction();
    }

    /** Joins two strings. */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The label followed by the number (the about sheet's "App Version : 42"). */
    public static String concat(int number, String label) {
        return label + number;
    }

    /** {@code first} and {@code second} appended to {@code builder}; returns its text. */
    public static String concat(String first, String second, StringBuilder builder) {
        return append(first, second, builder);
    }

    /** The builder's text followed by {@code tail}. */
    public static String concat(String head, StringBuilder tail) {
        return head + tail;
    }

    /** Appends {@code first} and {@code second} to {@code builder} and returns its text. */
    public static String append(Object first, String second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }


    /** Appends the four parts to {@code builder} in order (a paint summary's middle fields). */
    public static void appendAll(StringBuilder builder, Object first, String second, Object third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }


    /** Appends {@code text} and the closing character to {@code builder} and returns its text. */
    public static String appendAndClose(StringBuilder builder, Object text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }


    /**
     * Linear interpolation from {@code start} (fraction 0) to {@code end} (fraction 1); callers
     * pass the end first and the start twice, (end, start, fraction, start), as the zoom animator
     * and the colour blends do.
     */
    public static float lerp(float end, float start, float fraction, float sameStart) {
        return sameStart + fraction * (end - sameStart);
    }

    /** The number of font families in a font list response (0 when it has none). */
    public static int getFontFamilyCount(FontResponse response) {
        if (response.getData() == null || response.getData().getFontFamily() == null) {
            return 0;
        }
        return response.getData().getFontFamily().size();
    }


    /** The font family at {@code index} of a font list response (callers cast it to their model). */
    public static Object getFontFamilyAt(FontResponse response, int index) {
        return response.getData().getFontFamily().get(index);
    }

    public static Object getFontFamily(FontResponse response, int index) { return getFontFamilyAt(response, index); }

    /** A bundle with one int under key (createBundle), under the name the page screen uses. */
    public static Bundle singleBundle(int value, String key) {
        return createBundle(value, key);
    }

    /** The text between the two wrappers (concat), as a paywall quotes its subtitle. */
    public static String wrapWith(String before, String text, String after) {
        return concat(before, text, after);
    }

    /**
     * A repeat rule that ends after {@code count} days: the rule's prefix with the count appended,
     * as the other add-reminders sheet builds it ("CUSTOM;FREQ=DAILY;INTERVAL=1;COUNT=" + count).
     */
    public static String buildRepeatRule(int count, String prefix) {
        return prefix + count;
    }

    /**
     * Fills a dialog's window background with {@code color} (0: transparent, so the dialog's own
     * rounded layout shows), as BottomSheetHelper.setWindowColor does for the other dialogs.
     */
    public static void applyWindowStyle(int color, android.view.Window window) {
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }


    /** The builder's text followed by the three parts, as one string (an export file path). */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }


    /**
     * The offset that centres a size drawn at a scale inside a view: viewSize / divisor minus
     * scale * size / divisor (the editor's vertical twin of its horizontal centring).
     */
    public static float computeOffset(float size, float scale, float viewSize, float divisor) {
        return (viewSize / divisor) - (scale * size / divisor);
    }

    /** {@code prefix} followed by {@code value}: 3 and "An unknown field for index " give "An unknown field for index 3". */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** (a + text.hashCode()) * b: one step of a 31-based hash over a string field. */
    public static int combineHash(int a, int b, String text) {
        return (a + text.hashCode()) * b;
    }
}
