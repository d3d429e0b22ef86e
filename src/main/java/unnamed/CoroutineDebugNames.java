/*
 * Runs a one-time static setup that builds a stack trace element naming PermissionChecks, then
 * looks up the canonical names of BaseContinuation and of this class. Each lookup is wrapped in a
 * Result, so a reflection failure turns into a fixed fallback string instead of escaping the
 * initializer.
 */
package unnamed;

public abstract class CoroutineDebugNames {
    public static final int INITIAL_VALUE;

    static {
        Object result;
        String messagePrefix;
        Object result2;
        INITIAL_VALUE = 0;
        Throwable exception = new Exception();
        String simpleName = PermissionChecks.class.getSimpleName();
        // Element 0 is the frame where the Exception above was created, so the file name and line
        // number come from this static initializer.
        StackTraceElement traceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", traceElement.getFileName(), traceElement.getLineNumber());
        try {
            result = KotlinResult.constructor_impl(BaseContinuation.class.getCanonicalName());
        } catch (Throwable failure) {
            result = KotlinResult.constructor_impl(CoroutineUtils.createFailure(failure));
        }
        // A failed lookup leaves a failure Result, which exceptionOrNull_impl detects; the
        // fallback string then replaces it, so the String cast below sees the fallback and not the
        // failure value.
        if (KotlinResult.exceptionOrNull_impl(result) != null) {
            result = "ur";
        }
        messagePrefix = (String) result;
        try {
            result2 = KotlinResult.constructor_impl(CoroutineDebugNames.class.getCanonicalName());
        } catch (Throwable failure) {
            result2 = KotlinResult.constructor_impl(CoroutineUtils.createFailure(failure));
        }
        if (KotlinResult.exceptionOrNull_impl(result2) != null) {
            result2 = "e36";
        }
        String unused = (String) result2;
    }
}
