/*
 * Exposes a ByteBuffer as an InputStream: every read, skip and available call works on the
 * buffer's remaining bytes by moving its position, and mark and reset save and restore that
 * position. The buffer is held by reference, so reading the stream also advances the caller's
 * buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream2 extends InputStream {
    /**
     * -1 means no mark has been set yet; reset throws until mark has been called.
     */
    public int markPosition = -1;
    public final ByteBuffer buffer;

    public ByteBufferInputStream2(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final int available() {
        return this.buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        this.markPosition = this.buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 maps a signed byte such as -1 to 255, which keeps -1 free to mean end
        // of stream.
        return byteBuffer.get() & 255;
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Reads fewer than length bytes when less remains: length 100 with 30 bytes remaining
        // copies 30 and returns 30.
        int min = Math.min(length, byteBuffer.remaining());
        byteBuffer.get(bytes, offset, min);
        return min;
    }

    @Override
    public final synchronized void reset() throws IOException {
        int position = this.markPosition;
        if (position != -1) {
            ((Buffer) this.buffer).position(position);
        } else {
            throw new IOException("Cannot reset to unset mark position");
        }
    }

    @Override
    public final long skip(long count) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return 0;
        }
        long min = Math.min(count, (long) byteBuffer.remaining());
        ((Buffer) byteBuffer).position((int) (((long) byteBuffer.position()) + min));
        return min;
    }
}
