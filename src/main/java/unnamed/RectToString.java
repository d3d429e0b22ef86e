package unnamed;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes one rectangle of Region2's toString as "[left,top][right,bottom]" (Rect's short form).
 * INSTANCE holds no state and is shared.
 */
public final class RectToString extends Lambda implements Function1 {
    public static final RectToString INSTANCE = new RectToString();

    public RectToString() {
        super(1);
    }

    @Override
    public final Object invoke(Object rect) {
        return ((Rect) rect).toShortString();
    }
}
