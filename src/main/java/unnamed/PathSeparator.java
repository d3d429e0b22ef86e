package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The bitmap and file helpers of the image compression steps (ImageCompressor, ImageCompressor2):
 * the path separator, the sample size and sampled decode for a target size, the EXIF rotation,
 * and writing a bitmap over the image file. The trailing int of compressToFile and compressFile
 * marks which of the optional arguments the caller left to their defaults (bit 4: the format,
 * taken from the file's extension; bit 8: the quality, 100).
 */
public final class PathSeparator {
    /** The file system's name separator ("/" on Android). */
    public static final String separator = File.separator;

    private PathSeparator() {
    }

    /**
     * The largest power-of-two sample size that keeps both sides of the decoded image at least
     * reqWidth by reqHeight (1 when the image is already that small).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** The image decoded with the sample size for reqWidth by reqHeight (calculateInSampleSize). */
    public static Bitmap decodeSampled(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The bitmap turned upright by the rotation the file's EXIF orientation records. */
    public static Bitmap correctOrientation(Bitmap bitmap, File file) {
        int degrees;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** ImageCompressor2's name for correctOrientation: the decoded image of file, turned upright. */
    public static Bitmap writeTempBitmap(Bitmap bitmap, File file) {
        return correctOrientation(bitmap, file);
    }

    /**
     * Writes the bitmap in place of the image file: the old file is deleted and the bitmap saved
     * under the same name with the format's extension. format and quality fall back to the file's
     * own format and 100 when defaultsMask marks them (4 and 8).
     */
    public static File compressToFile(File imageFile, Bitmap bitmap, Bitmap.CompressFormat format, int quality, int defaultsMask) {
        if ((defaultsMask & 4) != 0 || format == null) {
            format = formatOf(imageFile);
        }
        if ((defaultsMask & 8) != 0) {
            quality = 100;
        }
        String path = imageFile.getAbsolutePath();
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf(separator) ? path.substring(0, dot) : path;
        File result = new File(base + "." + extensionOf(format));
        File parent = result.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(result.getAbsolutePath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp.getAbsolutePath())) {
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
            return imageFile;
        }
        imageFile.delete();
        if (!temp.renameTo(result)) {
            return temp;
        }
        return result;
    }

    /** ImageCompressor2's name for compressToFile. */
    public static File compressFile(File imageFile, Bitmap bitmap, Bitmap.CompressFormat format, int quality, int defaultsMask) {
        return compressToFile(imageFile, bitmap, format, quality, defaultsMask);
    }

    /** The format the file's extension names: PNG for .png, WEBP for .webp, JPEG otherwise. */
    static Bitmap.CompressFormat formatOf(File file) {
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        if (name.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (name.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    private static String extensionOf(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return "png";
        }
        if (format == Bitmap.CompressFormat.WEBP) {
            return "webp";
        }
        return "jpg";
    }
}
