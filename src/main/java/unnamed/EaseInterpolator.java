/*
 * Maps animation progress to an eased value, with the curve picked by the type given at
 * construction.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseInterpolator implements Interpolator {

    public final int type;

    public EaseInterpolator(int i) {
        this.type = i;
    }

    @Override
    public final float getInterpolation(float f) {
        float f2;
        float f3;
        switch (type) {
            // Type 0 runs the animation backwards, so 0.25 gives 0.75.
            case 0:
                return Math.abs(1.0f - f);
            // Type 1 is a fifth-power ease-in, so 0.5 gives 0.03125.
            case 1:
                return f * f * f * f * f;
            // Type 3 holds at 0 below 0.05 and at 1 above 0.95, and joins two parabolas with a
            // steep line. The pieces meet without a jump: 0.05 gives 0, 0.45 gives 0.1, 0.55 gives
            // 0.9 and 0.95 gives 1.
            case 3:
                if (f < 0.05f) {
                    return 0.0f;
                }
                if (f > 0.95f) {
                    return 1.0f;
                }
                if (f < 0.45f) {
                    f2 = 0.50000006f * f;
                    f3 = -0.0012500002f;
                } else {
                    if (f <= 0.55f) {
                        return (f * 8.0f) - 3.5f;
                    }
                    f2 = 0.16666669f * f;
                    f3 = 0.8495833f;
                }
                return (f2 * f) + f3;
            // Type 2 and every other value get the fifth-power ease-out, so 0.5 gives 0.96875.
            default:
                float f4 = f - 1.0f;
                return (f4 * f4 * f4 * f4 * f4) + 1.0f;
        }
    }
}
