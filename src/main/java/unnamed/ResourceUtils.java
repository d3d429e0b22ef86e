package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource look-ups that work on every API level (the page-size cards' selection border).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The drawable with that id in the context's theme. */
    public static Drawable loadDrawableCompat(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
