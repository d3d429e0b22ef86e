/*
 * A ByteArrayOutputStream whose getBuffer returns the internal array itself; only the first size()
 * bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        byte[] b = buf;
        Preconditions.checkNotNullValue(b, "buf");
        return b;
    }

    public ExposedByteStream(int initialSize) {
        super(initialSize);
    }
}
