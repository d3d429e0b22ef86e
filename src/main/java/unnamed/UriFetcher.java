/*
 * Abstract source of asynchronous results, fetched either for a given Uri or as a default.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class UriFetcher {
    public abstract ListenableFuture fetch(Uri uri);

    public abstract ListenableFuture fetchDefault();
}
