/*
 * Maps input through a table of evenly spaced samples, picking the segment that holds the input
 * and blending that segment's two end samples.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {

        this.values = values;

        this.step = 1.0f / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] fArray = this.values;
        // With 5 values and f = 0.6, n = (int)(4 * 0.6) = 2; the min keeps n at most length - 2,
        // so n + 1 stays in range.
        int n = Math.min((int) ((float) (fArray.length - 1) * f), fArray.length - 2);
        float f2 = BundleFactory.computeFraction(n, step, f, step);

        float f5 = fArray[n];

        return BundleFactory.combine(fArray[n + 1], fArray[n], f2, f5);
    }
}
