package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Finds the colours a drawable shows inside its content bounds, as the one-cell ColorGrid a
 * skeleton carries (DrawableBoundsUtil): a plain colour or a gradient's fill colour directly, any
 * other drawable by drawing it scaled into one pixel. Empty bounds show nothing (transparent).
 */
public final class DrawableInfoFactory {
    private DrawableInfoFactory() {
    }

    public static ColorGrid create(Drawable drawable, Rect bounds) {
        if (drawable instanceof ColorDrawable) {
            return new ColorGrid(((ColorDrawable) drawable).getColor());
        }
        if (drawable instanceof GradientDrawable) {
            ColorStateList fill = ((GradientDrawable) drawable).getColor();
            if (fill != null) {
                return new ColorGrid(fill.getColorForState(drawable.getState(), fill.getDefaultColor()));
            }
        }
        if (bounds.isEmpty()) {
            return ColorGrid.EMPTY;
        }
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pixel);
        canvas.scale(1f / bounds.width(), 1f / bounds.height());
        canvas.translate(-bounds.left, -bounds.top);
        drawable.draw(canvas);
        int color = pixel.getPixel(0, 0);
        pixel.recycle();
        return new ColorGrid(color);
    }
}
