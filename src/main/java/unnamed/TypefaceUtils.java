package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The name the calendar's day binder (CallbackAdapter kind 21) reads a bundled font through: the
 * same read as FontResources.getFont, font id first.
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static Typeface getFont(int fontResId, Context context) {
        return FontResources.getFont(fontResId, context);
    }
}
