package unnamed;

import kotlin.jvm.internal.Lambda;
import android.graphics.Color;

public final class AlphaColorMapper extends Lambda implements UnaryFunction {


    public final float alpha;

    public AlphaColorMapper(float f) {
        super(1);
        this.alpha = f;
    }

    /**
     * Scales only the alpha channel by the factor; RGB stay the same.
     */
    @Override
    public final Object invoke(Object color) {
        int intValue = ((Number) color).intValue();
        // The result is truncated, for example alpha 255 × 0.5 = 127.5 gives 127.
        return Color.argb((int) (Color.alpha(intValue) * this.alpha), Color.red(intValue), Color.green(intValue), Color.blue(intValue));
    }
}
