package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the screen recorder (one shared INSTANCE): recycleBitmap frees a bitmap's
 * pixels once, and ignores null or already recycled bitmaps.
 */
public final class BitmapUtils {
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    private BitmapUtils() {
    }

    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
