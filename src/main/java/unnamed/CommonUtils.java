package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import java.lang.reflect.Field;
import java.security.cert.Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Shared helpers under one name: whether a subscription period has run out, dp sizes,
 * reflective field access for the view scanners, and window helpers. As a base class it is
 * the TLS certificate-chain cleaner: a subclass turns the server's chain into the verified
 * chain to the trusted root (or throws).
 */
public abstract class CommonUtils extends Preconditions {
    protected CommonUtils() {
    }

    /** The chain from the server's certificate to a trusted root, or an exception. */
    public abstract List<Certificate> verifyPeer(String hostname, List<Certificate> chain)
            throws SSLPeerUnverifiedException;

    /**
     * Whether {@code amount} units of the Calendar {@code field} (YEAR, MONTH, WEEK_OF_MONTH ...)
     * have passed since the calendar's time, at the precision of {@code format}.
     */
    public static boolean isPeriodElapsed(Calendar start, int field, int amount, SimpleDateFormat format, Date now) {
        Calendar end = (Calendar) start.clone();
        end.add(field, amount);
        try {
            Date endDate = format.parse(format.format(end.getTime()));
            Date nowDate = format.parse(format.format(now));
            return !nowDate.before(endDate);
        } catch (ParseException e) {
            return !now.before(end.getTime());
        }
    }

    /**
     * Dp to whole pixels with the system density; Integer.MIN_VALUE (the "wrap content"
     * size) stays as it is.
     */
    public static int dpToPx(int dp, int unused) {
        if (dp == Integer.MIN_VALUE) {
            return dp;
        }
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpToPxFloat(float dp, int unused) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The named field of the object (declared on its class or a superclass), or null. */
    public static Object getFieldValue(Object owner, String name) {
        Field field = findField(owner.getClass(), name);
        return field == null ? null : readField(owner, field);
    }

    /** Writes the named field; does nothing when the class has no such field. */
    public static void setFieldValue(Object owner, String name, Object value) {
        Field field = findField(owner.getClass(), name);
        if (field == null) {
            return;
        }
        try {
            field.setAccessible(true);
            field.set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object readField(Object owner, Field field) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        return null;
    }

    /** How many superclass steps lead from {@code cls} up to {@code ancestor}; -1 if none. */
    public static int superclassDepth(Class<?> ancestor, Class<?> cls) {
        int depth = 0;
        for (Class<?> c = cls; c != null; c = c.getSuperclass(), depth++) {
            if (c.equals(ancestor)) {
                return depth;
            }
        }
        return -1;
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static <T> void addIfNotNull(List<T> list, T item) {
        if (item != null) {
            list.add(item);
        }
    }

    /** Fills the window background with one colour (0 = transparent). */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** Class name and identity hash, as Object.toString would print it. */
    public static String toIdentityString(Object object) {
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    /** The default mode, 0, as the first-commit CommonUtils.kt declares it (read by AppDatabaseHelper.onCreate). */
    public static final int defaultMode = 0;
}
