package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {

   FontHolder loadFont(AssetManager assetManager, String path);
}
