/*
 * Padding helpers. When z is true, both add (1 − cos 45°) of f2; for example, f2 = 10 adds about
 * 2.93. Vertical padding also scales f by 1.5.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float calculateHorizontalPadding(float f, float f2, boolean z) {
        return z ? (float) (((1.0d - COS_45) * f2) + f) : f;
    }

    public static float calculateVerticalPadding(float f, float f2, boolean z) {
        return z ? (float) (((1.5f * f) + ((1.0d - COS_45) * f2))) : (f * 1.5f);
    }
}
