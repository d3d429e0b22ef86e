/*
 * A Glide bitmap transformation that only ever shrinks: a bitmap that already fits the target is
 * passed through, and a larger one is fit-centered into it. All instances are equal, share one
 * hash code and feed the same key bytes to the disk cache, so Glide treats them as one
 * transformation for caching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public final class ShrinkToFitTransform extends BitmapTransformation {

  public static final byte[] ID_BYTES = "qq".getBytes(Key.CHARSET);

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  // Keeps the bitmap when it already fits the target size, otherwise scales it down.
  @Override
  public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // E.g. with a 1000x1000 target, an 800x600 bitmap comes back unchanged and a 2000x1000 one
    // becomes 1000x500.
    if (toTransform.getWidth() <= outWidth && toTransform.getHeight() <= outHeight) {
      return toTransform;
    }
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public final boolean equals(final Object o) {
    return o instanceof ShrinkToFitTransform;
  }

  @Override
  public final int hashCode() {
    return -670243078;
  }
}
