/*
 * Serves media bytes from an in-memory ByteBuffer through Android's MediaDataSource: readAt moves
 * the buffer's position to the requested offset and copies as many bytes as fit, and getSize
 * reports the buffer's limit as the total length.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {

    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        ByteBuffer source = buffer;
        
        // A position at or past the limit means end of data, which readAt signals with -1.
        if (position >= source.limit()) {
            return -1;
        }
        
        ((Buffer) source).position((int) position);
        int remaining = source.remaining();
        // The read is clipped to the bytes left after the position. For example, with limit 100,
        // position 90 and size 32, remaining is 10, so 10 bytes are copied and 10 is returned.
        int bytesToRead = Math.min(size, remaining);
        source.get(out, offset, bytesToRead);
        
        return bytesToRead;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
        // Nothing to do here
    }
}
