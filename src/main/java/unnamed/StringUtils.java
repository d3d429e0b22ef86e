package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import kotlin.text.StringsKt;

/**
 * String helpers as Kotlin's text functions do them (starts-with, contains, blank, trim), string
 * joining through a builder, the stored-purchase checks the paywalls make before parsing, and
 * Crashlytics logging of a message.
 */
public class StringUtils extends BundleUtils {

    protected StringUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static String trim(String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    /** The builder's text followed by the three parts. */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String joinParts(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder newBuilderFrom(String text) {
        return new StringBuilder(text);
    }

    /** The element {@code fromEnd} places from the end (1 is the last), or null. */
    public static <T> T getFromEnd(int fromEnd, ArrayList<T> list) {
        return GsonProvider.getFromEnd(fromEnd, list);
    }

    /** The number of product ids of a stored purchase. */
    public static int getProductCount(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }
    public static int sizeOf(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }
    public static int countProductIds(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }

    /** True when no purchase detail is stored. */
    public static boolean isPurchasedDetailEmpty() { return GsonProvider.isPurchasedDetailEmpty(); }
    public static boolean hasNoStoredItems() { return GsonProvider.isPurchasedDetailEmpty(); }
    public static boolean shouldSkipPurchaseCheck() { return GsonProvider.isPurchasedDetailEmpty(); }
    public static boolean shouldIgnorePurchase() { return GsonProvider.isPurchasedDetailEmpty(); }
    public static boolean shouldSkipValidation() { return GsonProvider.isPurchasedDetailEmpty(); }

    /** Records {@code message} as a non-fatal exception. */
    public static void recordException(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    public static void logToCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        recordException(message, crashlytics);
    }

    /*
     * Kotlin's indexOf / lastIndexOf / split with default arguments: a set bit in {@code mask}
     * (2 start index, 4 ignore case or limit) means that argument takes Kotlin's default.
     */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int indexOf(String text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int lastIndexOf(char c, int startIndex, int mask, String text) {
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static java.util.List<String> split(String text, String[] delimiters, int limit, int mask) {
        return StringsKt.split(text, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    /** The five parts joined in order, in a builder the caller goes on appending to. */
    public static StringBuilder joinPartsBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** True when no purchase detail is stored (GsonProvider.isPurchasedDetailEmpty), as the purchase sheet asks it. */
    public static boolean isPurchaseDataCleared() { return GsonProvider.isPurchasedDetailEmpty(); }

    /** The file name an SVG sticker is known by: the part of its URL after the last '/'. */
    public static String toSvgName(String url) {
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }
}
