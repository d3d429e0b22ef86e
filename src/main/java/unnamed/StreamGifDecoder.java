/*
 * A Glide resource decoder for GIF input streams. canHandle accepts a stream only when animation
 * is not disabled in the options and the header parsers identify it as a GIF. decode reads the
 * whole stream into memory and passes the bytes, wrapped in a ByteBuffer, to mArrayPool's decode
 * with the requested size and options.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final PurchaseDetails mArrayPool;
    public final ArrayList mParsers;
    public final ArrayPool mByteArrayPool;

    public StreamGifDecoder(ArrayList arrayList, PurchaseDetails bitmapPool, ArrayPool arrayPool) {
        this.mParsers = arrayList;
        this.mArrayPool = bitmapPool;
        this.mByteArrayPool = arrayPool;
    }

    @Override
    public final boolean canHandle(Object obj, DecodeOptions options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // The option is checked first, so with animation disabled the stream's header is never
        // read; the option must hold a value, because it is unboxed.
        return !((Boolean) options.get(GifDecodeOptions.DISABLE_ANIMATION)).booleanValue() && SentinelHolder.getImageType(this.mParsers, inputStream, this.mByteArrayPool) == ImageType.GIF;
    }

    @Override
    public final DecodeResult decode(Object obj, int width, int height, DecodeOptions options) {
        byte[] byteArray;
        InputStream inputStream = (InputStream) obj;
        // Reads in 16 KB chunks until read returns -1; for example, a 40,000-byte stream takes
        // reads of 16384, 16384 and 7232 bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // A read error returns null instead of throwing, and no decode is attempted.
            byteArray = null;
        }
        return byteArray == null ? null : this.mArrayPool.decode(ByteBuffer.wrap(byteArray), width, height, options);
    }
}
