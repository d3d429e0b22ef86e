/*
 * Wraps a newly allocated ARGB_8888 bitmap of the requested size, together with a volatile lock
 * flag and an access timestamp that callers read and set.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHolder2 {
    /**
     * Volatile so that a change made on one thread is seen on others. It starts false, and
     * toString reports it.
     */
    public volatile boolean locked;
    public final Bitmap bitmap;
    public long lastAccessTime;

    public BitmapHolder2(int n, int i) {
        Bitmap bitmap = Bitmap.createBitmap(n, i, Bitmap.Config.ARGB_8888);
        Preconditions.checkNotNullExpressionValue(bitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
        this.bitmap = bitmap;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BitmapHolder(width: ").append(this.bitmap.getWidth()).append(", height: ")
                .append(this.bitmap.getHeight()).append(", isLocked: ").append(this.locked).append(')').toString();
    }
}
