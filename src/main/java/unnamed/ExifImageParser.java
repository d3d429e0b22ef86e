/*
 * Glide image header parser that reads only EXIF orientation through ExifInterface. The buffer
 * overload wraps the buffer as a stream and defers to the stream overload, and both type queries
 * answer UNKNOWN for any input.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import androidx.exifinterface.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifImageParser implements ImageHeaderParser {
    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        AtomicReference atomicReference = BufferPools.pool;
        // The buffer is wrapped as a stream and handled by the stream overload.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }

    @Override
    public final ImageType getType(InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        // A missing Orientation tag reads as 1, the normal orientation. An undefined value of 0
        // becomes -1, the value Glide's parsers use for an unknown orientation.
        int readIntTag = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        return readIntTag == 0 ? -1 : readIntTag;
    }

    @Override
    public final ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }
}
