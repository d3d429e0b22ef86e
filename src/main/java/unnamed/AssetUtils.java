package unnamed;

import android.util.Log;

import java.util.Objects;

/**
 * The asset and null-check helpers of {@link AssetUtil} under a second name (inherited), plus
 * null-safe equality. Abstract only because two classes of the tree extend it.
 */
public abstract class AssetUtils extends AssetUtil {
    protected AssetUtils() {
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Called from catch blocks with no exception at hand: writes a warning line under this class's name. */
    public static void logError() {
        Log.w("AssetUtils", "logError");
    }

    /**
     * The reminder scheduler's catch block around its caller lookup (the stack-frame read that may
     * fail): like logError, a warning line under this class's name, the run carrying on.
     */
    public static void resetState() {
        logError();
    }


    /** The main screen's name for logError: a catch block with no exception at hand reports itself. */
    public static void reportError() {
        logError();
    }

    /** The editor's catch block around its sticker loading, with no exception at hand: like logError. */
    public static void release() {
        logError();
    }

    /** Glide's argument check as the image loader's module calls it: the value, or a NullPointerException. */
    public static <T> T requireNonNull(T value) {
        return Objects.requireNonNull(value);
    }
}
