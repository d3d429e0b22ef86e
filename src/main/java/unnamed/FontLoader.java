package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {

   FontHolder loadFont(AssetManager assetManager, String path);

    /** A bundled font resource, font id first (androidx ResourcesCompat.getFont). */
    static android.graphics.Typeface getFont(int fontResId, android.content.Context context) {
        return androidx.core.content.res.ResourcesCompat.getFont(context, fontResId);
    }
}
