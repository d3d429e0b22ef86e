/*
 * Wraps one GradientDrawableImpl built from a gradient type and an optional float, which only the
 * radial factory supplies. Each setter writes a drawable field, sets its dirty flag and calls
 * invalidateSelf, so the change shows on the next draw; applyTo passes the view and this brush to
 * BackgroundSetterLambda.
 */
package unnamed;

import android.view.View;

public final class GradientBrush {
    public final GradientDrawableImpl drawable;

    public GradientBrush(GradientType gradientType, Float f) {
        Preconditions2.checkNotNullParameter(gradientType, "type");
        this.drawable = new GradientDrawableImpl(gradientType, f);
    }

    public static final GradientBrush createLinear() {
        return new GradientBrush(GradientType.LINEAR, null);
    }

    public static final GradientBrush createRadial(Float f) {
        return new GradientBrush(GradientType.RADIAL, f);
    }

    public static final GradientBrush createSweep() {
        return new GradientBrush(GradientType.SWEEP, null);
    }

    public final void setWidth(float f) {
        drawable.width = f;
        // The flag is set before invalidateSelf, so the redraw it requests already sees the new
        // width.
        drawable.dirty = true;
        drawable.invalidateSelf();
    }

    public final void setColors(int[] iArr) {
        GradientDrawableImpl gradientDrawable = drawable;
        // Only the array reference is stored, so later edits to it by the caller reach the
        // drawable.
        gradientDrawable.colors = iArr;
        gradientDrawable.dirty = true;
        gradientDrawable.invalidateSelf();
    }

    public final void applyTo(View view) {
        Preconditions2.checkNotNullParameter(view, "view");
        new BackgroundSetterLambda(view, this).invoke();
    }

    /** The gradient's angle, which the drawable keeps in the field setWidth writes (the page sets a sweep's angle that way). */
    public final void setAngle(Float angle) {
        setWidth(angle);
    }
}
