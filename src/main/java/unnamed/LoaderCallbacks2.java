package unnamed;

import androidx.loader.content.Loader;
import android.os.Bundle;

/**
 * Callbacks for creating loaders, receiving their finished data and being told when they are
 * reset.
 */
public interface LoaderCallbacks2 {

    /**
     * Instantiate and return a new Loader for the given ID.
     */
    Loader onCreateLoader(int id, Bundle args);

    /**
     * Called when a previously created loader has finished its load.
     */
    void onLoadFinished(Loader loader, Object data);

    /**
     * Called when a previously created loader is being reset, thus making its data unavailable.
     */
    void onLoaderReset(Loader loader);
}
