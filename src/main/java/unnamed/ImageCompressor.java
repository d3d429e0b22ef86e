/*
 * Checks and shrinks image files through PathSeparator helpers, using a 1080 by 1080 target: one
 * call measures the image without loading pixels, the other decodes it downsampled, corrects its
 * orientation and writes the result to a file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class ImageCompressor implements CompressionStep {
    @Override
    public boolean needsCompression(File file) {
        Preconditions.checkNotNullParam(file, "imageFile");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap memory is allocated and the options just
        // receive the outWidth and outHeight that the sample-size calculation reads.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int widthHeight = 1080;
        int sampleSize = PathSeparator.calculateInSampleSize(options, widthHeight, widthHeight);
        // Returns true when the computed sample size is 1 or less, and false whenever the image
        // would be downsampled by 2 or more.
        return sampleSize <= 1;
    }

    @Override
    public File compressImage(File file) {
        Preconditions.checkNotNullParam(file, "imageFile");

        int widthHeight = 1080;
        Bitmap bitmap = PathSeparator.decodeSampled(file, widthHeight, widthHeight);
        // Orientation is corrected on the already downsampled bitmap, so the rotation works on
        // fewer pixels.
        Bitmap oriented = PathSeparator.correctOrientation(bitmap, file);
        File result = PathSeparator.compressToFile(file, oriented, null, 0, 12);

        return result;
    }
}
