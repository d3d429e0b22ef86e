package unnamed;

import kotlin.Result;

/**
 * Kotlin's Result as Java sees it: an inline class, so a Result is just its value, or a
 * Result.Failure holding the exception. These are the Java-callable forms of Result's
 * constructor-impl, isFailure-impl and exceptionOrNull-impl.
 */
public class KotlinResult {

    protected KotlinResult() {
    }

    /** The Result of {@code value}: the value itself (or the failure it already is). */
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static boolean isFailure_impl(Object result) {
        return result instanceof Result.Failure;
    }

    /** The exception of a failed Result, or null for a success. */
    public static Throwable exceptionOrNull_impl(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static boolean isSuccess_impl(Object result) {
        return !(result instanceof Result.Failure);
    }
}
