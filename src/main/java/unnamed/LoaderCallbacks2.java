package unnamed;

import android.os.Bundle;

/**
 * Callbacks for creating loaders, receiving their finished data and being told when they are
 * reset.
 */
public interface LoaderCallbacks2 {

    /**
     * Instantiate and return a new Loader for the given ID.
     */
    LoaderController onCreateLoader(int id, Bundle args);

    /**
     * Called when a previously created loader has finished its load.
     */
    void onLoadFinished(LoaderController loader, Object data);

    /**
     * Called when a previously created loader is being reset, thus making its data unavailable.
     */
    void onLoaderReset(LoaderController loader);
}
