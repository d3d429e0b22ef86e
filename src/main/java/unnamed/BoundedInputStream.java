/*
 * Wraps a pushback stream and stops returning data once limit bytes have passed through it; a
 * limit of -1 disables the cap. Every read overload ends in the three-argument read, which trims
 * each request to the bytes left and counts what was actually read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class BoundedInputStream extends InputStream {
    public byte[] singleByte;
    public long bytesRead;
    public long limit;
    public PushbackInputStream stream;

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final int read() throws IOException {
        final byte[] singleByte = this.singleByte;
        // Reuses the one-byte buffer, which must be set and non-empty. The byte is masked to
        // 0..255 so it cannot be confused with the -1 end marker.
        final int read = this.read(singleByte, 0, singleByte.length);
        return (read == -1) ? -1 : singleByte[0] & 0xff;
    }

    @Override
    public final int read(final byte[] array) throws IOException {
        return this.read(array, 0, array.length);
    }

    @Override
    public final int read(final byte[] array, int offset, int n) throws IOException {
        // A limit of -1 means the stream is not bounded
        if (this.limit != -1L) {
            if (this.bytesRead >= this.limit) {
                return -1;
            }
            // Example: limit 100, bytesRead 90, request 32 -> only 10 bytes are asked for. Once
            // those 10 are read, later calls return -1.
            final long n2 = this.limit - this.bytesRead;
            if (n > n2) {
                n = (int)n2;
            }
        }
        // Only positive counts are added; an end-of-stream -1 or a 0 leaves the counter unchanged.
        if ((offset = this.stream.read(array, offset, n)) > 0) {
            this.bytesRead += offset;
        }
        return offset;
    }
}
