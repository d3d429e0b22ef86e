package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.model.UriLoader;

/** Makes the loader for one content Uri (PlannerHost answers it with its UriLoader). */
public interface UriLoaderFactory {
    UriLoader createUriLoader(Uri uri);
}
