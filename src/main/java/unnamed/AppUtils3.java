/*
 * Static helpers with no fields and no shared state. They assemble strings and builders in a fixed
 * order, set calendar fields, read lists counted from the end, convert units to pixels, make PDF
 * names, tag protobuf fields, log and report exceptions, and read stored purchase and sign-in
 * data. Several methods are aliases that delegate to another one, so a change to the target
 * changes every alias. The variants that return a StringBuilder leave it open for more appends,
 * while those returning String finish it.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.exoplayer2.util.Log;
import com.tom_roush.pdfbox.cos.COSName;
import com.google.android.gms.measurement.internal.zzic;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class AppUtils3 {

    /**
     * Appends a, b and c in that order with no separator between them.
     */
    public static void appendAll(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }

    /**
     * Returns whether the stored purchase detail is empty; the branch only hands that result back.
     */
    public static boolean hasNoStoredItems() {
        boolean isEmpty = AppPreferences.getInstance().getPurchasedDetail().isEmpty();
        if (isEmpty) {
            return true;
        }
        return false;
    }

    /**
     * Passes the message through the service's zzaW().zze() chain. logInfo differs only in using
     * zzb() in place of zze().
     */
    public static void logError(zzic service, String message) {
        service.zzaW().zze().zza(message);
    }

    /**
     * applyDimension converts value from the unit named by mode, a TypedValue unit constant, using
     * the system display metrics rather than an activity's. For example, 16 with the dip unit at
     * density 2.0 gives 32.0 before rounding.
     */
    public static int dpToPx(float value, int mode) {
        return DimensionUtils2.round(TypedValue.applyDimension(mode, value, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Integer.hashCode returns its argument, so the result is (multiplier + d1) * d2. For example,
     * (31, 5, 2) gives 72. An overflow wraps around without an error.
     */
    public static int hashScaled(int multiplier, int d1, int d2) {
        return (Integer.hashCode(multiplier) + d1) * d2;
    }

    /**
     * Calls getItems twice and discards the first result; only the size of the second is returned.
     */
    public static int sizeOf(PurchaseHistory history) {
        history.getItems();
        return history.getItems().size();
    }

    /**
     * Changes the calendar passed in. getTimeInMillis recomputes the time after both fields are
     * set, and the second set wins if both name the same field.
     */
    public static long setCalendarFieldsAndGetMillis(Calendar cal, int field, int month, int field2, int day) {
        cal.set(field, month);
        cal.set(field2, day);
        return cal.getTimeInMillis();
    }

    /**
     * Creates a name for each argument but returns only the last; the earlier result is discarded.
     */
    public static COSName createPair(String first, String second) {
        COSName.getPDFName(first);
        return COSName.getPDFName(second);
    }

    public static COSName createTriple(String first, String second, String third) {
        COSName.getPDFName(first);
        COSName.getPDFName(second);
        return COSName.getPDFName(third);
    }

    /**
     * Attaches fieldNumber as the protobuf tag property on the builder, then builds the
     * descriptor.
     */
    public static FieldDescriptor buildProtobufField(int fieldNumber, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(fieldNumber).build()).build();
    }

    /**
     * Counts from the end, with 1 meaning the last element. For a list of 3, index 1 reads get(2).
     * An index of 0, or one above the size, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int index, ArrayList list) {
        return list.get(list.size() - index);
    }

    public static Object getFromListEnd(int index, List list) {
        return list.get(list.size() - index);
    }

    /**
     * Uses the Gson passed in to deserialize the stored sign-in details into an instance of cls.
     */
    public static Object parseJson(Gson providedGson, Class cls) {
        return providedGson.fromJson(AppPreferences.getInstance().getUserSignInDetails(), cls);
    }

    /**
     * Interleaves prefixes and numbers: (3, 4, "x=", ",y=") gives "x=3,y=4".
     */
    public static String buildString(int xPos, int yPos, String xPrefix, String yPrefix) {
        return new StringBuilder(xPrefix).append(xPos).append(yPrefix).append(yPos).toString();
    }

    /**
     * baseCapacity only sizes the builder at the start; the text comes out the same whatever the
     * value.
     */
    public static String buildStringWithCapacity(int baseCapacity, String x, String argX, String y, String argY) {
        return new StringBuilder(baseCapacity).append(x).append(argX).append(y).append(argY).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appending b as an Object appends its current text, and a null b appends "null".
     */
    public static String appendBuilder(String a, StringBuilder b) {
        return new StringBuilder(a).append((Object)b).toString();
    }

    /**
     * Changes sb and returns all of its text, not just the new part. For example, "ab" with 5 and
     * ';' gives "ab5;".
     */
    public static String appendCharToString(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The order is x, xOffset, argX, yOffset, y.
     */
    public static StringBuilder newBuilderWithInts(int xOffset, int yOffset, String x, String argX, String y) {
        return new StringBuilder(x).append(xOffset).append(argX).append(yOffset).append(y);
    }

    public static StringBuilder newBuilderWithCapacity(int baseCapacity, String x, String argX, String y, String argY) {
        return new StringBuilder(baseCapacity).append(x).append(argX).append(y).append(argY);
    }

    public static StringBuilder newBuilderFrom(String base) {
        return new StringBuilder().append(base);
    }

    public static StringBuilder newBuilderWithLong(String string, long l, String string2) {
        return new StringBuilder(string).append(l).append(string2);
    }

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderMixed(String a, String b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Starts from the current time in the default time zone, so every field that is not set keeps
     * its current value.
     */
    public static Calendar createCalendar(int field1, int value1, int field2, int value2) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }

    /**
     * The code is appended directly after the message with no separator.
     */
    public static void logWarning(int code, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(code).toString());
    }

    public static void logInfo(zzic service, String message) {
        service.zzaW().zzb().zza(message);
    }

    /**
     * The Exception is created inside this method, so the top frame of the recorded stack trace is
     * this helper, not its caller.
     */
    public static void recordException(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    /** No stored purchase detail (GsonProvider.isPurchasedDetailEmpty), under the names some paywalls call. */
    public static boolean isRestoreDisabled() { return GsonProvider.isPurchasedDetailEmpty(); }
    /**
     * Gives the same result as isRestoreDisabled.
     */
    public static boolean shouldSkipPurchaseCheck() { return GsonProvider.isPurchasedDetailEmpty(); }

    /** The number of product ids of a stored purchase (GsonProvider.countProducts). */
    public static int countProducts(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }
    /**
     * Gives the same result as countProducts.
     */
    public static int countPurchaseIds(PurchaseInfo purchase) { return GsonProvider.countProducts(purchase); }

    /** Sets two calendar fields and reads the time, as setCalendarFieldsAndGetMillis. */
    public static long setFieldsAndGetMillis(Calendar cal, int field, int value, int field2, int value2) {
        // The calendar passed in is also changed.
        return setCalendarFieldsAndGetMillis(cal, field, value, field2, value2);
    }
}
