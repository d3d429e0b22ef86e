package unnamed;

import java.util.Calendar;

/**
 * Log-text joining, the stored-purchase checks and product counts the paywalls make, and one
 * calendar helper, under the name some screens use.
 */
public class CalendarUtils2 extends BundleUtils {

    protected CalendarUtils2() {
    }

    /** True when no purchase is stored. */
    public static boolean isPurchaseDataEmpty() { return GsonProvider.isPurchasedDetailEmpty(); }
    public static boolean isPurchaseInfoEmpty() { return GsonProvider.isPurchasedDetailEmpty(); }

    /** The number of product ids of a stored purchase. */
    public static int getProductCount(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }
    public static int getProductIdCount(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }
    public static int countProducts(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }

    public static StringBuilder toBuilder(String text) { return new StringBuilder(text); }
    public static StringBuilder newStringBuilder(String text) { return new StringBuilder(text); }

    /** Sets two calendar fields and returns the calendar's time in milliseconds. */
    public static long setFieldsAndGetMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }

    /** No stored purchase detail, and a stored purchase's product count, as a paywall names them. */
    public static boolean isEmpty() { return GsonProvider.isPurchasedDetailEmpty(); }
    public static int countItems(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }


    /** Parses a stored page file's JSON into type with parser (GsonProvider.fromJson); null for null input. */
    public static Object fromJson(Class<?> type, com.google.gson.Gson parser, String json) {
        return GsonProvider.fromJson(parser, type, json);
    }

    /** fromJson with the parser first, as the page-style dialog calls it. */
    public static Object fromJson(com.google.gson.Gson parser, Class<?> type, String json) {
        return fromJson(type, parser, json);
    }

    /** The JSON parsed by parser into type (fromJson). */
    public static Object parseJson(Class<?> type, com.google.gson.Gson parser, String json) {
        return fromJson(type, parser, json);
    }
}
