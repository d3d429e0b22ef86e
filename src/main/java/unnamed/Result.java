package unnamed;

/**
 * Java face of Kotlin's inline Result as continuations pass it: a success is the value itself, a
 * failure is the kotlin.Result.Failure that ResultKt.createFailure makes around the exception.
 */
public final class Result {
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isFailure_impl(Object result) {
        return result instanceof kotlin.Result.Failure;
    }

    public static boolean isSuccess_impl(Object result) {
        return !(result instanceof kotlin.Result.Failure);
    }

    public static Throwable exceptionOrNull_impl(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
