/*
 * Output stream that keeps no data; it only adds the number of bytes passed to it into the public
 * byteCount field.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount;

    @Override
    public final void write(int i) {
        this.byteCount++;
    }

    @Override
    public final void write(byte[] bytes) {
        this.byteCount += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int offset, int byteCount) {
        int length;
        // For example, offset 2 and count 3 on a 4-byte array ends at 5, which is past 4, so it
        // throws; the length < 0 test catches int overflow of offset + count.
        if ((offset >= 0 ? 1 : 0) == 0 || offset > bytes.length || byteCount < 0 || (length = offset + byteCount) > bytes.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += byteCount;
    }
}
