package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/**
 * Kotlin's failure results for code resuming coroutines, and drawable loading as androidx's
 * ContextCompat does it (this class extends ContextCompat), under the name some callers use.
 */
public class FailureFactory extends ContextCompat {

    protected FailureFactory() {
    }

    /** A failed Kotlin Result value holding {@code error}. */
    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    public static Object wrapInError(Throwable error) {
        return createFailure(error);
    }

    public static Drawable loadDrawableCompat(Context context, int resId) {
        return getDrawable(context, resId);
    }
}
