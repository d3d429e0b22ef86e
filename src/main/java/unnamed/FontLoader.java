package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {

   FontHolder loadFont(AssetManager assetManager, String path);

   /** The app font resource as a Typeface (ResourcesCompat.getFont), for the lists that style text with it. */
   static android.graphics.Typeface getFont(int fontRes, android.content.Context context) {
      return androidx.core.content.res.ResourcesCompat.getFont(context, fontRes);
   }
}
