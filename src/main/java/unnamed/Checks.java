package unnamed;

import android.app.Activity;
import android.content.Context;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Argument and state checks (the assertion style of the media and future code), on top of the
 * Kotlin null checks of {@link Preconditions}, plus the service names and URLs the Application
 * reads from its native config at start. Abstract: several task and holder bases extend it.
 */
public abstract class Checks extends Preconditions {
    /** Service names, base URLs and buckets, set once by the Application before any request. */
    public static String serviceName;
    public static String baseUrl;
    public static String bucketName;
    public static String testimonialServiceName;
    public static String videoBucketName;
    public static String cdsServiceName;
    public static String cdsBaseUrl;
    public static String cdsBucketName;
    public static String cdsImageBucketNameOriginal;
    public static String cdsImageBucketNameResources;
    public static String cdsFontBucketName;

    /** Prefix URL used until the server has sent one (none known before). */
    public static final String DEFAULT_PREFIX_URL = "";
    public static final int DEFAULT_VALUE = 0;

    /** Throws IllegalArgumentException when {@code expression} is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException when {@code expression} is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static void require(boolean expression) {
        checkArgument(expression);
    }

    /** Returns {@code index} when it lies in [0, size), else throws IndexOutOfBoundsException. */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }

    /** Throws IndexOutOfBoundsException unless 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    /** Throws NullPointerException with the formatted message when {@code value} is null. */
    public static <T> T checkNonNull(T value, String template, Object arg) {
        if (value == null) {
            throw new NullPointerException(String.format(template, arg));
        }
        return value;
    }

    public static <T> T checkFuture(T value, String template, Object arg) {
        return checkNonNull(value, template, arg);
    }

    public static <T> T requireNonNullValue(T value, String name) {
        return checkNotNullExpressionValue(value, name);
    }

    /** Whether the context can still show UI: not null and, for an activity, not finishing. */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /** Whether {@code color} is set (non-zero) and the context can still show it. */
    public static boolean isValidColor(int color, Context context) {
        return color != 0 && isValidContext(context);
    }

    /** Removes every element the predicate answers true for; returns whether any went. */
    public static boolean removeMatching(List<?> list, Function1 predicate) {
        boolean removed = false;
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
