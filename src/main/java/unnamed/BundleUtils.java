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
    public static Bundle createStringBundle(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle buildBundle(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle bundleOfPairs(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle withStrings(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle createBundleWithParams(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle of(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle of(String key, String value) { return bundleOf(key, value); }
    public static Bundle stringBundle(String key, String value) { return bundleOf(key, value); }
    public static Bundle withString(String key, String value) { return bundleOf(key, value); }
    public static Bundle createIntBundle(int value, String key) { return createBundle(value, key); }
    public static Bundle bundleOfInt(int value, String key) { return createBundle(value, key); }
    public static Bundle createBundleWithValue(int value, String key) { return createBundle(value, key); }
    public static Bundle intBundle(int value, String key) { return createBundle(value, key); }
    public static Bundle bundleWithInt(int value, String key) { return createBundle(value, key); }
    public static Bundle createEventBundle(int value, String key) { return createBundle(value, key); }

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

    public static String concat(int first, String second) {
        return first + second;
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

    public static String appendAndBuild(Object first, String second, StringBuilder builder) { return append(first, second, builder); }
    public static String appendAndFinish(Object first, String second, StringBuilder builder) { return append(first, second, builder); }
    public static String appendHtml(Object first, String second, StringBuilder builder) { return append(first, second, builder); }
    public static String buildPath(Object first, String second, StringBuilder builder) { return append(first, second, builder); }

    /** Appends {@code text} and the closing character to {@code builder} and returns its text. */
    public static String appendAndClose(StringBuilder builder, Object text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }

    public static String finishWith(StringBuilder builder, String text, char end) { return appendAndClose(builder, text, end); }
    public static String finishBuilder(StringBuilder builder, String text, char end) { return appendAndClose(builder, text, end); }
    public static String closeWith(StringBuilder builder, String text, char end) { return appendAndClose(builder, text, end); }

    /** Linear interpolation from {@code start} to {@code end}; callers pass {@code end} twice. */
    public static float lerp(float start, float end, float fraction, float sameEnd) {
        return start + fraction * (sameEnd - start);
    }

    /** The number of font families in a font list response (0 when it has none). */
    public static int getFontFamilyCount(FontResponse response) {
        if (response.getData() == null || response.getData().getFontFamily() == null) {
            return 0;
        }
        return response.getData().getFontFamily().size();
    }

    public static int getFamilyCount(FontResponse response) { return getFontFamilyCount(response); }
    public static int countFonts(FontResponse response) { return getFontFamilyCount(response); }
    public static int countFontFamilies(FontResponse response) { return getFontFamilyCount(response); }
    public static int familyCount(FontResponse response) { return getFontFamilyCount(response); }
    public static int countOf(FontResponse response) { return getFontFamilyCount(response); }
    public static int sizeOf(FontResponse response) { return getFontFamilyCount(response); }

    /** The font family at {@code index} of a font list response (callers cast it to their model). */
    public static Object getFontFamilyAt(FontResponse response, int index) {
        return response.getData().getFontFamily().get(index);
    }

    public static Object getFontFamily(FontResponse response, int index) { return getFontFamilyAt(response, index); }
    public static Object getAt(FontResponse response, int index) { return getFontFamilyAt(response, index); }
    public static Object getFamily(FontResponse response, int index) { return getFontFamilyAt(response, index); }
    public static Object familyAt(FontResponse response, int index) { return getFontFamilyAt(response, index); }
}
