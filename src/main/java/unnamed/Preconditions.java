package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) under the names the
 * compiled Kotlin code calls them by. Each check throws as Kotlin's does and hands the value
 * back, so callers may use it in place. Not final: the lock-based future helper extends it.
 */
public class Preconditions {
    protected Preconditions() {
    }

    /** Throws NullPointerException for a null non-null parameter {@code name}. */
    public static <T> T checkNotNullParameter(T value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }

    public static <T> T checkParameterNotNull(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkNotNullParam(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkParameterIsNotNull(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T requireNotNullParam(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkParam(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    public static <T> T checkParameter(T value, String name) {
        return checkNotNullParameter(value, name);
    }

    /** Throws NullPointerException when a platform call returned null for {@code expression}. */
    public static <T> T checkNotNullExpressionValue(T value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static <T> T checkNotNullExpression(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkNotNullValue(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkValueNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkValue(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkNotNullReturn(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    /** Throws NullPointerException for a null value (the {@code !!} operator). */
    public static <T> T checkNotNull(T value) {
        Intrinsics.checkNotNull(value);
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        Intrinsics.checkNotNull(value, message);
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static <T> T requireNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T requireNotNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    /** Kotlin's {@code ==}: null-safe equals. */
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean checkEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean contentEquals(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean contentEquals(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean contentEquals(List<?> a, List<?> b) {
        return Objects.equals(a, b);
    }

    /** Throws for a {@code lateinit} property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Drops the frames of {@code className} from the top of the trace, as Kotlin does. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    /** Opens a systrace section (closed by Trace.endSection). */
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static Object[] collectionToArray(Collection<?> collection) {
        return CollectionToArray.toArray(collection);
    }

    public static Object[] collectionToTypedArray(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    public static Object[] collectionToArrayTyped(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    /** An immutable one-element list, as Kotlin's {@code listOf(element)}. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** Hides the soft keyboard shown for {@code view}. */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the soft keyboard from the view's window, for a caller holding a plain context. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A value computed by initializer on first use, once, under the holder's own lock (Kotlin's
     * synchronized lazy).
     */
    public static SafeLazy lazy(kotlin.jvm.functions.Function0 initializer) {
        return new SafeLazy(initializer, null);
    }

    /**
     * The same as {@link #lazy}, under the name some callers use.
     */
    public static SafeLazy lazyOf(kotlin.jvm.functions.Function0 initializer) {
        return lazy(initializer);
    }
}
