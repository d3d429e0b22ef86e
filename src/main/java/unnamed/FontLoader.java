package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {

   FontHolder loadFont(AssetManager assetManager, String path);

    /** A bundled font resource, font id first (androidx ResourcesCompat.getFont). */
    static android.graphics.Typeface getFont(int fontResId, android.content.Context context) {
        return androidx.core.content.res.ResourcesCompat.getFont(context, fontResId);
    }

    /** The calendar day cells' name for getFont: a bundled font resource, font id first. */
    static android.graphics.Typeface load(int fontResId, android.content.Context context) {
        return getFont(fontResId, context);
    }
}
