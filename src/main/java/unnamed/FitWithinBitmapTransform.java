/*
 * Shrinks a bitmap to fit within the requested size only when it is larger, passing smaller
 * bitmaps through untouched; all instances are equal and share one cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class FitWithinBitmapTransform extends BaseTransformation {
    public static final byte[] ID_BYTES = "t60".getBytes(CacheKey.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(
        @NonNull Fetcher requestLock,
        @NonNull Bitmap toTransform,
        int outWidth,
        int outHeight
    ) {
        Bitmap result = null;
        Paint DEFAULT_PAINT = BitmapHelper.paint;
        // Both sides must fit: 100x50 into 200x200 returns the input, while 300x50 goes to
        // fitWithin.
        if (toTransform.getWidth() <= outWidth && toTransform.getHeight() <= outHeight) {
            result = toTransform;
        } else {
            result = BitmapHelper.fitWithin(requestLock, toTransform, outWidth, outHeight);
        }
        return  result;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof FitWithinBitmapTransform;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, matching equals that treats every instance as equal.
        return -670243078;
    }
}
