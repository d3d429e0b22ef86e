/*
 * Abstract InputStream that forwards reads, close and stream preparation to a wrapped
 * AbstractZipEntryInputStream. The single-byte read is built on the array reads, which subclasses
 * can override while the rest keeps working through them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class DelegatingZipEntryInputStream extends InputStream {
    public final byte[] singleByte = new byte[1];
    public final AbstractZipEntryInputStream source;

    @Override // java.io.InputStream, java.io.Closeable
    public void close() throws IOException {
        this.source.close();
    }

    public void prepareStream(InputStream inputStream, int i) throws IOException {
        this.source.prepareStream(inputStream, i);
    }

    /**
     * Default header hook reports 0 and reads nothing from the pushback stream; subclasses may
     * override it.
     */
    public int readHeader(PushbackInputStream pushbackInputStream) throws IOException {
        return 0;
    }

    public DelegatingZipEntryInputStream(AbstractZipEntryInputStream abstractZipEntryInputStream) {
        this.source = abstractZipEntryInputStream;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        // Reuses one per-instance buffer instead of allocating a byte array on every call.
        byte[] bArr = this.singleByte;
        if (read(bArr) == -1) {
            return -1;
        }
        // Masking turns the signed byte into the 0 to 255 range InputStream requires, so byte -1
        // becomes 255 rather than colliding with the -1 end marker.
        return bArr[0] & 0xFF;
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i10) throws IOException {
        return this.source.read(bArr, i, i10);
    }
}
