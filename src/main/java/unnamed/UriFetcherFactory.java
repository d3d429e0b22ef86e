package unnamed;

import android.net.Uri;

/**
 * Makes the loader that fetches the data behind a uri. DelegateHolder implements it.
 */
public interface UriFetcherFactory {
    UriFetcher newUriLoader(Uri uri);
}
