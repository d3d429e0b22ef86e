/*
 * Static initialization that builds a stack-trace element named after Logger2 and reads the
 * canonical names of ContinuationBase and of this class. Each name lookup is wrapped in a
 * Kotlin-style result so a thrown error is captured, and a fixed fallback string replaces a failed
 * lookup.
 */
package unnamed;

import kotlin.ResultKt;

public abstract class CoroutineDebugUtils {
    public static final int DEBUG_LEVEL = 0;

    // Resolves class names with fallbacks; the results are not kept.
    static {
        // Only the first frame of a fresh exception is read, for its file name and line number.
        Exception exception = new Exception();
        Object result;
        Object result2;
        String simpleName = Logger2.class.getSimpleName();
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement(("_COROUTINE." + simpleName), "_", element.getFileName(), element.getLineNumber());
        try {
            result = KotlinResult.constructor_impl(ContinuationBase.class.getCanonicalName());
        } catch (Throwable th) {
            result = KotlinResult.constructor_impl(kotlin.ResultKt.createFailure(th));
        }
        if (KotlinResult.exceptionOrNull_impl(result) != null) {
            result = "mf";
        }
        String str = (String) result;
        try {
            result2 = KotlinResult.constructor_impl(CoroutineDebugUtils.class.getCanonicalName());
        } catch (Throwable th2) {
            result2 = KotlinResult.constructor_impl(kotlin.ResultKt.createFailure(th2));
        }
        if (KotlinResult.exceptionOrNull_impl(result2) != null) {
            result2 = "u94";
        }
        String str2 = (String) result2;
    }
}
