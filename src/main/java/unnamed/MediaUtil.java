package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.util.Util;
import java.io.Closeable;

/**
 * The media helpers that the player, extractor and bundling code use, as media3's Util does
 * them (each forwards to androidx.media3.common.util.Util): bundle field keys in radix 36, value
 * clamping, time-unit conversion, language codes, handlers and quiet closing.
 */
public final class MediaUtil {

    private MediaUtil() {
    }

    /** The key a bundled field is stored under: the int in the largest radix. */
    public static String toFieldKey(int field) {
        return Util.intToStringMaxRadix(field);
    }


    /** A handler on this thread's looper, or the main looper when this thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return Util.createHandler(looper, callback);
    }

    public static String normalizeLanguageCode(String language) {
        return Util.normalizeLanguageCode(language);
    }

    public static long constrainValue(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static int ceilDivide(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long toMicros(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    /** The four characters packed into a FourCC int. */
    public static String fourCcToString(int fourCc) {
        return new String(new char[] {(char) ((fourCc >> 24) & 0xff), (char) ((fourCc >> 16) & 0xff), (char) ((fourCc >> 8) & 0xff), (char) (fourCc & 0xff)});
    }

    /** The index of the last element not above the value (kept within the array, for indexing). */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }
}
