/*
 * Connects a loader to an observer. It registers itself as the loader's listener under id 0 and
 * forwards start and stop calls. It also keeps a pending result and observer until deliverResult
 * passes them on.
 */
package unnamed;

import androidx.loader.content.Loader;

public final class LoaderBinding extends DefaultBaseModel implements LoaderCallbacks {
    public final Loader loader;
    public Object pendingData;
    public PendingResult pendingLoader;

    public LoaderBinding(Loader loader) {
        this.loader = loader;
        // Registers with id 0, the same id that toString prints.
        loader.registerListener(0, this);
    }

    @Override
    public final void onStartLoading() {
        this.loader.startLoading();
    }

    @Override
    public final void onStopLoading() {
        this.loader.stopLoading();
    }

    @Override
    public final void setObserver(LoaderObserver observer) {
        super.setObserver(observer);
        // Setting a new observer discards any pending data and pending observer.
        this.pendingData = null;
        this.pendingLoader = null;
    }

    public final void deliverResult() {
        Object data = this.pendingData;
        PendingResult observer = this.pendingLoader;
        // Delivers only when both a pending result and a pending observer exist, and otherwise
        // does nothing; super.setObserver is used so that the pending values are not cleared.
        if (data != null && observer != null) {
            super.setObserver(observer);
            this.observe((ff1)data, observer);
        }

    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(0);
        sb.append(" : ");
        f11.g(sb, this.loader);
        sb.append("}}");
        return sb.toString();
    }
}
