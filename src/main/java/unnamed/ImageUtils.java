package unnamed;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Small shared helpers under one name: the version tags of ART profile files (profile
 * and metadata formats, as the profile installer writes them), colour blending for
 * animated gradients, rect and touch helpers, the device-credential flag test and system
 * property reads. Abstract only because two base classes of the tree extend it.
 */
public abstract class ImageUtils {
    /** Profile format tags: "001", "005", "009", "010", "015", each followed by a 0 byte. */
    public static final byte[] VERSION_N = {'0', '0', '1', 0};
    public static final byte[] VERSION_O = {'0', '0', '5', 0};
    public static final byte[] VERSION_O_MR1 = {'0', '0', '9', 0};
    public static final byte[] VERSION_P = {'0', '1', '0', 0};
    public static final byte[] VERSION_S = {'0', '1', '5', 0};
    /** Metadata format tags "001" and "002". */
    public static final byte[] METADATA_VERSION_N = {'0', '0', '1', 0};
    public static final byte[] METADATA_VERSION_2 = {'0', '0', '2', 0};

    /** Authenticator flag of the device credential (PIN, pattern, password). */
    private static final int DEVICE_CREDENTIAL = 0x8000;

    protected ImageUtils() {
    }

    /** Whether the authenticator mask allows the device credential. */
    public static boolean hasFlag8000(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }

    /** A tablet: the smallest screen side is 600dp or more. */
    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isContextAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Sets the rect's edges. */
    public static void setRoundedRect(RectF rect, float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

    /** Whether the event ends a touch (finger lifted). */
    public static boolean isTouchUpEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_UP;
    }

    /** The colour {@code fraction} of the way from start to end (gamma-correct, as ArgbEvaluator). */
    public static int blendColors(float fraction, int startColor, int endColor) {
        return (Integer) ArgbEvaluator.getInstance().evaluate(fraction, startColor, endColor);
    }

    /**
     * An int system property, or {@code defaultValue} when unset. The mask says which limits
     * the caller left at their defaults; the value must be at least 1 either way.
     */
    public static int readIntSystemProperty(int defaultValue, int defaultsMask, String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        int parsed;
        try {
            parsed = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < 1) {
            throw new IllegalStateException("System property '" + name + "' should be at least 1, but is '" + parsed + "'");
        }
        return parsed;
    }

    /**
     * Reads a whole bundled asset as UTF-8 on a background thread and hands its text (or the
     * failure) to the callback on the main thread, as ImageUtils.kt's does through DispatchTask;
     * an invalid context or an empty name tells the callback nothing.
     */
    public static void runInBackground(android.content.Context context, String name, LoadCallback4 callback) {
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (context == null || name == null || name.isEmpty()) {
                return;
            }
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            try (java.io.InputStream stream = context.getAssets().open(name)) {
                byte[] bytes = new byte[stream.available()];
                int read = stream.read(bytes);
                String text = new String(bytes, 0, Math.max(read, 0), "UTF-8");
                main.post(() -> callback.onSuccess(text));
            } catch (Exception e) {
                e.printStackTrace();
                main.post(() -> callback.onError(e));
            }
        });
        executor.shutdown();
    }
}
