package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns image streams into byte buffers for decoders that read from memory; pool holds a scratch
 * array the image readers may reuse between reads.
 */
public final class BufferPools {
    public static final AtomicReference pool = new AtomicReference();

    private BufferPools() {
    }

    /** Reads the whole stream into a direct byte buffer (the image library's stream reader). */
    public static ByteBuffer toByteBuffer(InputStream stream) throws IOException {
        return ByteBufferUtil.fromStream(stream);
    }
}
