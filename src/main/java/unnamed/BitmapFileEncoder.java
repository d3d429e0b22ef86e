package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Util;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Writes {@link Bitmap} to {@link File}s using supplied formats and quality parameters.
 */
public final class BitmapFileEncoder implements ResourceEncoder {
    private static final String TAG = "BitmapEncoder";
    /**
     * The key used to determine the {@link android.graphics.Bitmap.CompressFormat} when writing the
     * contents of a Bitmap. See {@link Bitmap#compress(Bitmap.CompressFormat, int, OutputStream)}.
     *
     * <p> Default: {@code null} </p>
     */
    public static final Option compressionFormat =
            Option.memory("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat");

    /**
     * The key used to determine the quality when writing the contents of a Bitmap. Valid values
     * are between 0 and 100 with higher values representing higher quality. See {@link
     * Bitmap#compress(Bitmap.CompressFormat, int, OutputStream)}.
     *
     * <p> Default: {@code 90} </p>
     */
    public static final Option compressionQuality =
            Option.memory(
                    "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality",
                    90);

    public final ArrayPool encryptor;

    /**
     * When encryptor is non-null, every file write goes through a PooledBufferedOutputStream built
     * from it; null writes the file stream directly.
     */
    public BitmapFileEncoder(ArrayPool encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // Always TRANSFORMED, whatever the options hold.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        Resource bitmapResource = (Resource) data;
        Bitmap bitmap = (Bitmap) bitmapResource.get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) options.get(compressionFormat);
        // With no format in the options, bitmaps with alpha go to PNG to keep transparency,
        // because JPEG has no alpha channel; opaque ones go to JPEG.
        if (format == null) {
            format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        }
        bitmap.getWidth();
        bitmap.getHeight();
        SystemClock.elapsedRealtimeNanos();
        int quality = (Integer) options.get(compressionQuality);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            if (encryptor != null) {
                os = new PooledBufferedOutputStream(os, encryptor);
            }
            bitmap.compress(format, quality, os);
            // Closing inside the try means an IOException raised while flushing on close is caught
            // here and leaves success false. The second close in finally ignores its own errors.
            os.close();
            success = true;
        } catch (IOException e) {
            // A failed write is reported through the return value.
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Objects.toString(format);
            Util.getBitmapByteSize(bitmap);
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(options.get(compressionFormat));
            bitmap.hasAlpha();
        }
        // False only when opening, writing or closing threw IOException.
        return success;
    }
}
