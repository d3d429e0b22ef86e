/*
 * Passes bytes to out while counting them in entrySize; the single-byte and whole-array writes
 * route through the ranged write, which throws IllegalStateException once closed is set.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ZipEntryOutputStream extends OutputStream {
    public boolean closed;
    public long entrySize;
    public OutputStream out;

    @Override
    public final void close() {
    }

    @Override
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        if (!this.closed) {
            this.out.write(bArr, i, i2);
            // Adds the requested length, so writing 10 bytes from offset 3 adds 10.
            this.entrySize += (long) i2;
            return;
        }
        throw new IllegalStateException("ZipEntryOutputStream is closed");
    }
}
