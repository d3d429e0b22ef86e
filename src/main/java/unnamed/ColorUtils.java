/*
 * Colour arithmetic on packed ARGB ints, plus thin wrappers over ContextCompat resource and
 * permission lookups. xyzToColor turns CIE XYZ values into an opaque sRGB colour. compositeColors
 * blends one translucent colour over another, with compositeComponent doing each channel.
 * setAlphaComponent replaces the alpha byte. All methods are static and keep no state between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public abstract class ColorUtils {
    public static final ThreadLocal TEMP_ARRAY = new ThreadLocal();

    /**
     * Inputs are on the 0–100 scale, since each channel is divided by 100 after the linear sRGB
     * matrix. Out-of-gamut results are clamped per channel to 0–255 rather than rejected.
     */
    public static int xyzToColor(double x, double y, double z) {
        double red = (3.2406D * x - 1.5372D * y + -0.4986D * z) / 100.0D;
        double green = (-0.9689D * x + 1.8758D * y + 0.0415D * z) / 100.0D;
        double blue = (x * 0.0557D + y * -0.204D + z * 1.057D) / 100.0D;
        // This is the sRGB transfer curve. Linear values above 0.0031308 take the 1/2.4 power
        // curve and smaller ones the linear segment. For example, 0.002 becomes 12.92 × 0.002 =
        // 0.0258, which rounds to channel value 7.
        red = red > 0.0031308D ? Math.pow(red, 0.4166666666666667D) * 1.055D - 0.055D : 12.92D * red;
        green = green > 0.0031308D ? Math.pow(green, 0.4166666666666667D) * 1.055D - 0.055D : 12.92D * green;
        blue = blue > 0.0031308D ? Math.pow(blue, 0.4166666666666667D) * 1.055D - 0.055D : 12.92D * blue;
        int r = (int)Math.round(255.0D * red);
        if (r < 0) {
            r = 0;
        } else {
            r = Math.min(r, 255);
        }

        int g = (int)Math.round(255.0D * green);
        if (g < 0) {
            g = 0;
        } else {
            g = Math.min(g, 255);
        }

        int b = (int)Math.round(255.0D * blue);
        if (b < 0) {
            b = 0;
        } else {
            b = Math.min(b, 255);
        }

        return Color.rgb(r, g, b);
    }

    public static int compositeColors(int overlay, int background) {
        int bgAlpha = Color.alpha(background);
        int overlayAlpha = Color.alpha(overlay);
        // Alpha of "over" compositing: an opaque overlay or an opaque background gives 255. Alpha
        // 128 over alpha 0 gives 255 − 127 × 255 / 255 = 128.
        int a = 255 - (255 - overlayAlpha) * (255 - bgAlpha) / 255;
        int r = compositeComponent(Color.red(overlay), overlayAlpha, Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(overlay), overlayAlpha, Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(overlay), overlayAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // Returns 0 when the combined alpha is 0, so there is no division by zero. For example,
        // red 255 at alpha 128 over opaque black gives (255·255·128) / (255·255) = 128.
        return a == 0 ? 0 : ((255 * fgC * fgA) + (bgC * bgA * (255 - fgA))) / (255 * a);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // Keeps the low 24 bits (red, green, blue) and puts alpha in the top byte, so alpha
            // 128 on 0xFF112233 gives 0x80112233. Alpha outside 0–255 throws instead of wrapping.
            return color & 16777215 | alpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }

    /** The colour resource {@code id} in the context's theme. */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** The colour state list resource {@code id} in the context's theme. */
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /** The drawable resource {@code id} in the context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** Whether the app holds a permission (0 granted, -1 denied), as ContextCompat answers. */
    public static int checkSelfPermission(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
