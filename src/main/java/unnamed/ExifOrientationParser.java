/*
 * Reports only the EXIF orientation; both type queries always answer UNKNOWN. The buffer variant
 * wraps the buffer in a ByteBufferStream and goes through the stream variant, which reads the
 * Orientation tag with ExifReader.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageTypeParser {
    @Override
    public final ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        return getOrientationFromStream(new ByteBufferStream((ByteBuffer) byteBuffer), arrayPool);
    }

    @Override
    public final ImageType getTypeFromStream(InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientationFromStream(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int tagValue = new ExifReader(inputStream).getTagValue(1, "Orientation");
        // A tag value of 0 comes back as -1; any other value passes through unchanged, so callers
        // never receive 0 from this method.
        return tagValue == 0 ? -1 : tagValue;
    }
}
