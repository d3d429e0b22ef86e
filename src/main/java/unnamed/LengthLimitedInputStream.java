package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and throws an IOException when end of stream arrives before expectedLength bytes
 * have been counted.
 */
public final class LengthLimitedInputStream extends FilterInputStream {

    /**
     * If {@code expectedLength} is set, we track how many bytes were read and compare it against the
     * expected length in all read methods. If there are fewer bytes read, an IOException is thrown.
     */
    public final long expectedLength;
    public int bytesRead;

    public LengthLimitedInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    /**
     * Returns the number of bytes expected to read in the content, even if the <code>InputStream
     * </code> may not produce that many bytes.
     */
    @Override
    public synchronized int available() throws IOException {
        // For example, with 100 expected, 40 read and 10 available upstream, this reports 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    public void countBytes(int readCount) throws IOException {
        // Counts of zero or more are added. A -1 at end of stream throws only if bytes are still
        // owed; reaching the end after a full read returns normally.
        if (readCount >= 0) {
            bytesRead += readCount;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(
                    "Failed to read all expected data"
                            + ", expected: "
                            + expectedLength
                            + ", but read: "
                            + bytesRead);
        }
    }

    @Override
    public synchronized int read() throws IOException {
        int value = super.read();
        // A single-byte read counts as 1, or as -1 at end of stream.
        countBytes(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument read so every byte is counted exactly once.
        return read(buffer, 0 /*offset*/, buffer.length /*length*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int numRead = super.read(buffer, offset, length);
        countBytes(numRead);
        return numRead;
    }
}
