/*
 * Forwards each loader change to LoaderCallbacks2.onLoadFinished, together with the owning loader.
 * It then records in hasChanged that at least one delivery has happened.
 */
package unnamed;

import androidx.loader.content.Loader;

public final class PendingResult implements LoaderObserver {
    public final Loader loader;
    public final LoaderCallbacks2 callbacks;
    /**
     * Set only after onLoadFinished returns, so it stays false if that call throws.
     */
    public boolean hasChanged = false;

    public PendingResult(Loader loaderController, LoaderCallbacks2 loaderCallbacks2) {
        this.loader = loaderController;
        this.callbacks = loaderCallbacks2;
    }

    @Override // unnamed.LoaderObserver
    public final void onChanged(Object obj) {
        this.callbacks.onLoadFinished(this.loader, obj);
        this.hasChanged = true;
    }

    @Override
    public final String toString() {
        return this.callbacks.toString();
    }
}
