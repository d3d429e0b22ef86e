package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.res.Resources;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The app's shared Gson instances and the small static helpers that its callers reach through the
 * same name: JSON parsing, purchase-detail checks, hex colour strings and list look-ups from the
 * end. Each Gson flavour is built once, on first use.
 */
public class GsonProvider {

    /** The shared default instance; NetworkSyncManager may set it itself. */
    public static Gson gson;
    private static Gson specialFloatGson;
    private static Gson exposedGson;
    private static Gson lenientExposedGson;
    private static Gson prettyGson;

    protected GsonProvider() {
    }

    /** Returns the shared Gson, building it on first use. */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    /** Returns a Gson that writes NaN and infinite floats instead of failing on them. */
    public static synchronized Gson getSpecialFloatGson() {
        if (specialFloatGson == null) {
            specialFloatGson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return specialFloatGson;
    }

    /** Returns a Gson that reads and writes only the fields marked with {@code @Expose}. */
    public static synchronized Gson getExposedGson() {
        if (exposedGson == null) {
            exposedGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
        return exposedGson;
    }

    /** Like {@link #getExposedGson()}, but reading lenient JSON. */
    public static synchronized Gson getLenientExposedGson() {
        if (lenientExposedGson == null) {
            lenientExposedGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();
        }
        return lenientExposedGson;
    }

    /** Returns a Gson that indents what it writes. */
    public static synchronized Gson getGsonPretty() {
        if (prettyGson == null) {
            prettyGson = new GsonBuilder().setPrettyPrinting().create();
        }
        return prettyGson;
    }

    /** A fresh Gson with the default settings. */
    public static Gson getPlainGson() {
        return new Gson();
    }

    /** The shared Gson under the names its callers use. */

    /** Parses {@code json} into {@code type} with {@code parser}; null for null input. */
    public static Object fromJson(Gson parser, Class<?> type, String json) {
        return json == null ? null : parser.fromJson(json, type);
    }

    public static Object parseJson(Gson parser, Class<?> type, String json) {
        return fromJson(parser, type, json);
    }

    public static Object parse(Gson parser, Class<?> type, String json) {
        return fromJson(parser, type, json);
    }

    /** Writes a map as JSON with the shared Gson. */
    public static String toJson(HashMap<?, ?> map) {
        return getGson().toJson(map);
    }

    /** The number of product ids of a stored purchase (0 when it names none). */
    public static int countProducts(PurchaseInfo purchase) {
        List<String> ids = purchase.getProductIds();
        return ids == null ? 0 : ids.size();
    }


    /** The signed-in user's stored profile JSON, for the caller to parse with its Gson. */
    public static String readProfileJson(Gson parser) {
        return AppPreferences.getInstance().getUserSignInDetails();
    }


    /** True when no purchase detail is stored, so there is nothing to parse. */
    public static boolean isPurchasedDetailEmpty() {
        String detail = AppPreferences.getInstance().getPurchasedDetail();
        return detail == null || detail.isEmpty();
    }


    /** Seek-bar values below one are raised to one. */
    public static int clampProgress(int progress) {
        return Math.max(1, progress);
    }

    public static int roundUpScaled(int progress) {
        return clampProgress(progress);
    }

    /**
     * "#" followed by the hex digits: the form Color.parseColor reads. A colour that already has its
     * "#" (the colour picker's saved hexColor, a typed "#3366CC") keeps the one it has.
     */
    public static String toRgbHexString(String hex) {
        return hex.startsWith("#") ? hex : "#" + hex;
    }

    public static String toArgbHexString(String hex) {
        return hex.startsWith("#") ? hex : "#" + hex;
    }

    /** Drops the two alpha digits of an eight-digit hex colour. */
    public static String removeAlphaHex(String hex) {
        return hex.length() == 8 ? hex.substring(2) : hex;
    }

    /** True while the context is an activity that is neither finishing nor destroyed. */
    public static boolean isValidContext(Context context) {
        if (!(context instanceof Activity)) {
            return context != null;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The element {@code fromEnd} places from the end (1 is the last), or null when out of range. */
    public static <T> T getFromEnd(int fromEnd, ArrayList<T> list) {
        int index = list.size() - fromEnd;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }


    /** Joins two strings. */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }


    /** A new builder that starts with {@code text}. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return builderOf(text);
    }

    /** Appends a number and a closing character and returns the text. */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendIndex(StringBuilder builder, int value, char end) {
        return appendAndBuild(builder, value, end);
    }

    /** Throws NullPointerException with {@code message} when {@code value} is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    /** The index of a single-bit flag: 1 gives 0, 2 gives 1, 4 gives 2 … */
    public static int flagToIndex(int flag) {
        return Integer.numberOfTrailingZeros(flag);
    }

    /** One step of a data class's hashCode: (the int's hash + base) * multiplier, wrapping. */
    public static int hashStep(int value, int base, int multiplier) {
        return (Integer.hashCode(value) + base) * multiplier;
    }

    /** True for the characters Java counts as white space. */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    /** Combines three hash values the way List.hashCode does. */
    public static int combineHash(int first, int second, int third) {
        return (first * 31 + second) * 31 + third;
    }

    /**
     * The current time with two Calendar fields set, as its caller passes them in pairs
     * (ReminderScheduler.scheduleWeeklyAlarm: DAY_OF_WEEK and the weekday, HOUR_OF_DAY and the
     * hour); the other fields keep the current time's values.
     */
    public static Calendar buildCalendar(int field1, int value1, int field2, int value2) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }

    /** The start (first day, midnight) of the week that holds {@code millis}. */
    public static long getWeekStartMillis(int firstDayOfWeek, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long computeWeekMillis(int firstDayOfWeek, long millis) {
        return getWeekStartMillis(firstDayOfWeek, millis);
    }

    /** The quarter (0-3) that {@code millis} falls in, counted from the quarter of {@code start}. */
    public static int quarterIndex(long millis, long start) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start);
        int months = (at.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + at.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        return Math.floorDiv(months, 3);
    }

    /** Keeps two decimals of a price string, or returns it as it is when it is no number. */
    public static String formatDecimal(String value) {
        try {
            return String.format(java.util.Locale.getDefault(), "%.2f", Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The number text of a formatted price, without trailing zeros. */
    public static String extractNumber(String price) {
        return trimZeros(price);
    }

    /** Drops trailing zeros after the decimal point ("4.50" gives "4.5", "4.00" gives "4"). */
    public static String trimZeros(String value) {
        if (value == null || !value.contains(".")) {
            return value;
        }
        return value.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /*
     * The stored-purchase checks and parsers under the names the paywall copies call: no stored
     * purchase detail (isPurchasedDetailEmpty), its product count (countProducts), the app's Gson
     * (getGson) and the network state (NetworkUtils.isConnected).
     */
    public static boolean isEmptyPayload() { return isPurchasedDetailEmpty(); }
    public static boolean isBlocked() { return isPurchasedDetailEmpty(); }
    public static boolean shouldSkipPurchaseCheck() { return isPurchasedDetailEmpty(); }
    public static int countItems(PurchaseInfo purchase) { return countProducts(purchase); }
    public static int countEntries(PurchaseInfo purchase) { return countProducts(purchase); }
    public static Gson getSubscriptionGson() { return getGson(); }
    public static Gson getSerializerGson() { return getGson(); }
    public static Gson getGsonCompat() { return getGson(); }
    public static Gson getConfigGson() { return getGson(); }
    public static boolean isConnected() { return NetworkUtils.isConnected(); }


    /** The shared Gson ({@link #getGson()}), under the name the sign-in sheet calls. */
    public static Gson get() {
        return getGson();
    }

    /** The stored sign-in profile JSON ({@link #readProfileJson(Gson)}). */
    public static String read(Gson parser) {
        return readProfileJson(parser);
    }

    /** {@link #fromJson(Gson, Class, String)} with the type first, as the sync sheet calls it. */
    public static Object parse(Class<?> type, Gson parser, String json) {
        return fromJson(parser, type, json);
    }


    /** The stored signed-in user's profile JSON (readProfileJson), under the names the share screens use. */
    public static String getStoredUserJson(Gson parser) {
        return readProfileJson(parser);
    }

    public static String getJsonTypeFor(Gson parser) {
        return readProfileJson(parser);
    }

    public static String readJsonSource(Gson parser) {
        return readProfileJson(parser);
    }

    /** The same parse with the arguments in the order the profile readers pass them. */
    public static Object fromJson(Class<?> type, Gson parser, String json) {
        return fromJson(parser, type, json);
    }

    public static Object fromJsonWith(Class<?> type, Gson parser, String json) {
        return fromJson(parser, type, json);
    }

    /** The connection after any redirects of the request, as DownloadUtils.followRedirects. */
    public static DownloadConnection followRedirects(DownloadConnection connection, DownloadRequest request)
            throws java.io.IOException, IllegalAccessException {
        return DownloadUtils.followRedirects(connection, request);
    }

    /** The stored sign-in profile JSON (readProfileJson), under the name the home list uses. */
    public static String getUserProfileJson(Gson parser) {
        return readProfileJson(parser);
    }

    /** The time {@code index} months after {@code start}: the month page a planner's month link points at. */
    public static long computeMonthMillis(int index, long start) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(Calendar.MONTH, index);
        return calendar.getTimeInMillis();
    }

    /**
     * The time {@code index} quarters (three months each) after {@code start}, the quarters
     * quarterIndex counts from the start.
     */
    public static long computeQuarterMillis(int index, long start) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(Calendar.MONTH, index * 3);
        return calendar.getTimeInMillis();
    }

    /** The partial file of a download while it runs (DownloadUtils.getTempPath). */
    public static String tempPath(String dir, String fileName) {
        return DownloadUtils.getTempPath(dir, fileName);
    }

    /** A builder holding {@code price}, the start of a per-period price label. */
    public static StringBuilder wrapPrice(String price) {
        return StringUtils.newBuilderFrom(price);
    }

    /**
     * Starts block in scope at once, as kotlinx's launch with its defaults (no extra context,
     * CoroutineStart.DEFAULT), and returns its job. The callers hand a coroutine body
     * (a suspend block over the scope) that they run off the caller's thread.
     */
    public static kotlinx.coroutines.Job launchScope(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function2 block) {
        return kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /**
     * The stored sign-in profile JSON ({@link #readProfileJson(Gson)}), under the names the
     * account checks read it by (the co-planning invite, the editor's account switch, the
     * planner pages' share).
     */
    public static String readKey(Gson parser) {
        return readProfileJson(parser);
    }

    /** As {@link #readKey(Gson)}. */
    public static String createFallback(Gson parser) {
        return readProfileJson(parser);
    }

    /** As {@link #readKey(Gson)}. */
    public static String resolveAdapter(Gson parser) {
        return readProfileJson(parser);
    }

    /** json read as type with parser ({@link #fromJsonWith}), under the names those checks call. */
    public static Object readObject(Class<?> type, Gson parser, String json) {
        return fromJsonWith(type, parser, json);
    }

    /** As {@link #readObject}. */
    public static Object parseWith(Class<?> type, Gson parser, String json) {
        return fromJsonWith(type, parser, json);
    }

    /** As {@link #readObject}. */
    public static Object parseJson(Class<?> type, Gson parser, String json) {
        return fromJsonWith(type, parser, json);
    }

    /** The three parts joined in order (the feedback mail's option line, separator and text). */
    public static String buildMessage(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Runs a coroutine block on the given context and waits for its result on the calling thread
     * (kotlinx's runBlocking), for Java callers such as the image upload's compression.
     */
    public static Object runBlocking(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block) throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(context, block);
    }

    /**
     * Prepares the bundle keys of fields a to e (the same keys {@link MediaUtil#toFieldKey} gives);
     * callers run it in their static initializers.
     */
    public static void toFieldKeys(int a, int b, int c, int d, int e) {
        MediaUtil.toFieldKey(a);
        MediaUtil.toFieldKey(b);
        MediaUtil.toFieldKey(c);
        MediaUtil.toFieldKey(d);
        MediaUtil.toFieldKey(e);
    }

    /**
     * The same as {@link #toFieldKeys}, under the name some callers use.
     */
    public static void prepareKeys(int a, int b, int c, int d, int e) {
        toFieldKeys(a, b, c, d, e);
    }


    /** The D65 standard white point in XYZ (Y = 100), as the colour viewing conditions use it. */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    /**
     * The relative luminance Y (0 to 100) of the mid-grey background, L* 50, that the default
     * colour viewing conditions assume: Y = 100 * f^-1((L* + 16) / 116) of CIE L*a*b*.
     */
    public static float getLuminance() {
        double ft = (50.0 + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        double y = ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0);
        return (float) (100.0 * y);
    }
}
