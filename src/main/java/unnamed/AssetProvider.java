package unnamed;

import android.content.res.AssetManager;
import android.content.Context;

/**
 * Where AppUtils2.loadTypeface reads bundled font files ("fonts/..."): the app's asset manager,
 * reached through the context it is handed.
 */
public final class AssetProvider {
    private static AssetProvider instance;

    private AssetProvider() {
    }

    public static synchronized AssetProvider getInstance() {
        if (instance == null) {
            instance = new AssetProvider();
        }
        return instance;
    }

    public AssetManager getAssets(Context context) {
        return context.getAssets();
    }
}
