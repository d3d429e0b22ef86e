package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Reads a bundled font resource (androidx ResourcesCompat.getFont), with the font id first as the
 * views call it.
 */
public final class FontResources {

    private FontResources() {
    }

    public static Typeface getFont(int fontResId, Context context) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
