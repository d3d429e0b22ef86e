/*
 * Kotlin one-argument function object that accepts a Resources and always answers true; INSTANCE
 * is a shared singleton so callers need not allocate one.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

public final class AlwaysTrueResourcesPredicate extends Lambda implements Function1 {
    public static final AlwaysTrueResourcesPredicate INSTANCE = new AlwaysTrueResourcesPredicate();
    public AlwaysTrueResourcesPredicate() {
        super(1);
    }

    public final Boolean invoke(Resources resources) {
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped bridge casts its argument, so passing anything other than Resources throws
        // ClassCastException.
        return invoke((Resources) o);
    }
}
