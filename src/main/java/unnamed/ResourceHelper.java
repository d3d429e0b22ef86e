package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads the app's drawable resources in the context's theme; the purchase sheet sets its
 * "most popular" card background through it.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The drawable resource {@code id} in the context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
