package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class ShrinkToFitTransform extends xi {

  /**
   * Identity bytes fed into the cache-key digest. All instances are equal, so equals and hashCode
   * must match this.
   */
  public static final byte[] ID_BYTES = "qq".getBytes(bd1.a_3);

  @Override
  public final void b(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  // Keeps the bitmap when it already fits the target size, otherwise scales it down.
  @Override
  public final Bitmap c(vi pool, Bitmap toTransform, int outWidth, int outHeight) {
    Paint defaultPaint = wh4.a;
    // Both sides must fit. For example, 800×600 into 1000×500 is scaled because 600 exceeds 500.
    if (toTransform.getWidth() <= outWidth && toTransform.getHeight() <= outHeight) {
      return toTransform;
    }
    return wh4.b(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public final boolean equals(final Object o) {
    return o instanceof ShrinkToFitTransform;
  }

  @Override
  public final int hashCode() {
    // A constant hash, since every instance is equal.
    return -670243078;
  }
}
