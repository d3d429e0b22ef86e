package unnamed;

import kotlin.jvm.internal.Lambda;
import android.graphics.Color;

/**
 * Predicate that is true only for fully opaque colors.
 */
public final class OpaqueColorFilter extends Lambda implements UnaryFunction {
    public static final OpaqueColorFilter INSTANCE = new OpaqueColorFilter();

    public OpaqueColorFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object color) {
        // Alpha 255 is full opacity; any translucency returns false.
        return Color.alpha(((Number) color).intValue()) == 255;
    }
}
