package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The image compressor's file helpers under the names its format step (BitmapCompressor) calls:
 * the same work as PathSeparator's (the separator, the upright bitmap, writing the bitmap over the
 * image file, the format a file's extension names), which this hands on to.
 */
public final class ImageFileUtils {
    /** The file system's name separator, as PathSeparator.separator. */
    public static final String label = PathSeparator.separator;

    private ImageFileUtils() {
    }

    /** The decoded image of file turned upright by its EXIF orientation. */
    public static Bitmap prepareBitmap(Bitmap bitmap, File file) {
        return PathSeparator.correctOrientation(bitmap, file);
    }

    /** Writes bitmap over imageFile (PathSeparator.compressToFile; defaultsMask 8 keeps quality 100). */
    public static File writeBitmap(File imageFile, Bitmap bitmap, Bitmap.CompressFormat format, int quality, int defaultsMask) {
        return PathSeparator.compressToFile(imageFile, bitmap, format, quality, defaultsMask);
    }

    /** The format the file's extension names: PNG for .png, WEBP for .webp, JPEG otherwise. */
    public static Bitmap.CompressFormat formatOf(File file) {
        return PathSeparator.formatOf(file);
    }
}
