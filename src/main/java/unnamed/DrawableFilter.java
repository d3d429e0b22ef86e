/*
 * Singleton Kotlin predicate over ARGB color ints that returns true when the alpha channel exceeds
 * 21; for example, alpha 22 passes and alpha 21 fails.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.graphics.Color;
import kotlin.jvm.functions.Function1;

public final class DrawableFilter extends Lambda implements Function1 {
    public static final DrawableFilter INSTANCE = new DrawableFilter();

    public DrawableFilter() {
        super( 1);
    }

    @Override
    public final Object invoke( Object obj) {
        return Boolean.valueOf(Color.alpha(((Number) obj).intValue()) > 21);
    }
}
