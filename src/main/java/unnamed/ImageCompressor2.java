/*
 * Runs one step of a repeated image compression: each call re-encodes the file at ten points lower
 * quality than the last. isSmallEnough reports done once the file is at most 5,000,000 bytes or
 * ten attempts have run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class ImageCompressor2 implements CompressionStep {
    public int attempts;

    @Override
    public final File compress(File imageFile) {
        Preconditions.checkNotNullParameter(imageFile, "imageFile");
        int attempt = this.attempts + 1;
        this.attempts = attempt;
        // Attempt 1 gives 90 and attempt 9 gives 10. From attempt 10 on, the value drops below 10
        // and is clamped to 10.
        int quality = 100 - attempt * 10;
        Object boxedQuality = quality;
        if (quality < 10) {
            boxedQuality = null;
        }

        int finalQuality;
        if (boxedQuality != null) {
            finalQuality = (Integer) boxedQuality;
        } else {
            finalQuality = 10;
        }

        String separator = PathSeparator.separator;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        Preconditions.checkNotNullExpressionValue(bitmap, "this");
        return PathSeparator.compressFile(imageFile, PathSeparator.writeTempBitmap(bitmap, imageFile), null, finalQuality, 4);
    }

    @Override
    public final boolean isSmallEnough(File imageFile) {
        Preconditions.checkNotNullParameter(imageFile, "imageFile");
        boolean smallEnough;
        if (imageFile.length() <= (long) 5000000 || this.attempts >= 10) {
            smallEnough = true;
        } else {
            smallEnough = false;
        }

        return smallEnough;
    }
}
