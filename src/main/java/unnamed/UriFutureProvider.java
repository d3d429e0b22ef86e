/*
 * Declares two asynchronous image loads returning ListenableFuture: a default image, and an image
 * from a given Uri.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class UriFutureProvider {
    public abstract ListenableFuture loadDefaultImage();

    public abstract ListenableFuture loadImage(Uri source);
}
