package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that Kotlin compiles into its classes, under the names the code
 * uses; each forwards to kotlin.jvm.internal.Intrinsics, so a null where Kotlin promises a value
 * fails the same way, with the same exception.
 */
public class KotlinIntrinsics {

    protected KotlinIntrinsics() {
    }

    /** Throws when a non-null parameter {@code name} is null. */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) { checkNotNullParameter(value, name); }
    public static void requireParameter(Object value, String name) { checkNotNullParameter(value, name); }
    public static void checkParameter(Object value, String name) { checkNotNullParameter(value, name); }
    public static void requireParam(Object value, String name) { checkNotNullParameter(value, name); }
    public static void requireNonNullArg(Object value, String name) { checkNotNullParameter(value, name); }
    public static void checkParameterIsNotNull(Object value, String name) { checkNotNullParameter(value, name); }

    /** Throws when a platform expression {@code expression} that must not be null is null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) { checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionValue(Object value, String expression) { checkNotNullExpressionValue(value, expression); }
    public static void requireValue(Object value, String expression) { checkNotNullExpressionValue(value, expression); }

    /** Throws NullPointerException when {@code value} is null. */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Throws NullPointerException with {@code message} when {@code value} is null. */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Compares two ints as Kotlin's compareTo does. */
    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    /** Throws the exception Kotlin throws when a lateinit property is read before it is set. */
    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) { throwUninitializedPropertyAccessException(name); }
    public static void throwUninitializedProperty(String name) { throwUninitializedPropertyAccessException(name); }
}
