package unnamed;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a bundled font once ahead of use, so the first screen that sets it finds it in
 * ResourcesCompat's cache.
 */
public final class FontPreloader {
    private FontPreloader() {
    }

    public static void preloadFont(int fontResId, Context context) {
        if (context == null) {
            return;
        }
        try {
            ResourcesCompat.getFont(context, fontResId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
