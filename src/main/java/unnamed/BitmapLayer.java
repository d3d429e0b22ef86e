package unnamed;

import android.graphics.Bitmap;

/**
 * One layered bitmap of a BitmapHolder (drawn over its main bitmap); BitmapHolder.recycleBitmaps
 * releases it with the others.
 */
public final class BitmapLayer {
    private final Bitmap bitmap;

    public BitmapLayer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
