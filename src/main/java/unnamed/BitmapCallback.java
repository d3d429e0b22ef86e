/*
 * Receives either a ready bitmap for an image target or an empty result.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(ImageTarget target, Bitmap bitmap);
    void onEmpty();
}
