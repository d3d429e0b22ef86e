package unnamed;

import android.graphics.Color;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * True for a colour that shows at all (alpha above 0): a drawable whose colour grid holds none
 * draws nothing, and DrawableBoundsUtil makes no skeleton of it. One shared instance serves.
 */
public final class GridPredicate extends Lambda implements Function1 {
    public static final GridPredicate INSTANCE = new GridPredicate();

    public GridPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object color) {
        return Color.alpha((Integer) color) > 0;
    }
}
