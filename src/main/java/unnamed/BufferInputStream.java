/*
 * Adapts a byte source to java.io.InputStream in one of two modes chosen by kind. One mode reads
 * straight out of an in-memory buffer; the other reads through a buffered source that refills its
 * internal buffer from upstream when needed. Every method switches on kind and casts source to the
 * matching type, so kind and the object given to the constructor must agree. In the second mode,
 * every read and available call first checks that the source is not closed.
 */
package unnamed;

import okio.RealBufferedSource;
import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class BufferInputStream extends InputStream {
    // 0 reads from a plain buffer, any other value from a buffered source
    public final int kind;
    public final BufferedSource source;

    public BufferInputStream(BufferedSource bufferedSource, int i) {
        this.kind = i;
        this.source = bufferedSource;
    }

    private final void noOp() {}

    @Override // java.io.InputStream
    public final int available() throws IOException {
        long j;
        switch (this.kind) {
            case 0:
                // Clamped to Integer.MAX_VALUE before the int cast, so a buffer of 3,000,000,000
                // bytes reports 2147483647 rather than a wrapped negative number.
                j = Math.min(((Buffer2) this.source).size, Integer.MAX_VALUE);
                break;
            default:
                RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                if (!realBufferedSource.closed) {
                    // Counts only the bytes already buffered and never pulls from upstream.
                    j = Math.min(realBufferedSource.buffer.size, Integer.MAX_VALUE);
                    break;
                } else {
                    throw new IOException("closed");
                }
        }
        return (int) j;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                // Closing an in-memory buffer stream does nothing, and reads keep working
                // afterwards.
                break;
            default:
                ((RealBufferedSource) this.source).close();
                break;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        switch (this.kind) {
            case 0:
                Buffer2 buffer = (Buffer2) this.source;
                if (buffer.size > 0) {
                    // Masking with 255 turns a byte such as -1 into 255, which keeps -1 free to
                    // mean end of stream.
                    return buffer.readByte() & 255;
                }
                return -1;
            default:
                RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                Buffer2 buffer2 = realBufferedSource.buffer;
                if (!realBufferedSource.closed) {
                    // When the buffer is empty, asks upstream for up to 8192 bytes; if upstream
                    // returns -1 it is exhausted, so this returns -1.
                    if (buffer2.size != 0 || realBufferedSource.source.read(buffer2, 8192L) != -1) {
                        return buffer2.readByte() & 255;
                    }
                    return -1;
                }
                throw new IOException("closed");
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bArr, "sink");
                return ((Buffer2) this.source).read(bArr, i, i2);
            default:
                Intrinsics.checkNotNullParameter(bArr, "data");
                RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                Buffer2 buffer = realBufferedSource.buffer;
                if (!realBufferedSource.closed) {
                    // The offset and count are checked against the array length before any refill
                    // from upstream.
                    DimensionUtils.checkOffsetAndCount(bArr.length, i, i2);
                    if (buffer.size != 0 || realBufferedSource.source.read(buffer, 8192L) != -1) {
                        // At most one upstream read happens per call, so a caller must loop to
                        // fill a large array.
                        return buffer.read(bArr, i, i2);
                    }
                    return -1;
                }
                throw new IOException("closed");
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 0:
                return ((Buffer2) this.source) + ".inputStream()";
            default:
                return ((RealBufferedSource) this.source) + ".inputStream()";
        }
    }
}
