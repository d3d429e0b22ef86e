package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * The page editor's colour-picker listener (CallbackRunnable2 kind 21): it keeps the runnable that
 * wired the picker and the page background as it was then (its hex colour, gradient, image
 * drawable, colour type and gradient list), so the picked colour can be shown on the page and the
 * old background put back.
 */
public final class ColorPickerCallback implements OnColorPickerListener {
    public final CallbackRunnable2 task;
    public final String hexColor;
    public final ColorGradientSource gradient;
    public final Drawable drawable;
    public final int colorType;
    public final ArrayList gradientList;

    public ColorPickerCallback(CallbackRunnable2 task, String hexColor, ColorGradientSource gradient,
            Drawable drawable, int colorType, ArrayList gradientList) {
        this.task = task;
        this.hexColor = hexColor;
        this.gradient = gradient;
        this.drawable = drawable;
        this.colorType = colorType;
        this.gradientList = gradientList;
    }
}
