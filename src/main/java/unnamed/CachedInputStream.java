/*
 * Reads a wrapped InputStream lazily into a BlockBuffer, so bytes already fetched can be read
 * again at any stream position. Each read first pulls enough input to cover streamPos plus the
 * requested count, then serves bytes from the buffer and advances streamPos by what was returned.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class CachedInputStream extends SeekableStreamBase {
    public InputStream input;
    public BlockBuffer buffer;

    @Override
    public final void close() throws IOException {
        checkClosed();
        closed = true;
        BlockBuffer b = buffer;
        b.size = 0;
        b.blocks.clear();
    }

    @Override
    public final int read() throws IOException {
        bitOffset = 0;
        long off = streamPos;
        BlockBuffer b = buffer;
        // diff is how far streamPos lies past the buffered bytes; e.g. size 10 and position 12
        // give diff 2, so 3 bytes must be fetched to reach byte 12, and fetching fewer means end
        // of input.
        long diff = off - b.size;
        if (diff >= 0 && b.readFrom(input, (int) diff + 1) < ((int) diff + 1))
            return -1;
        int i = b.byteAt(streamPos);
        if (i >= 0)
            ++streamPos;
        return i;
    }

    @Override
    public final int read(byte[] arr, int off, int c) throws IOException {
        bitOffset = 0;
        long offa = streamPos;
        BlockBuffer b = buffer;
        long diff = offa - b.size;
        if (diff >= 0)
            b.readFrom(input, (int) diff + c);
        int i = buffer.readAt(streamPos, arr, off, c);
        if (i > 0)
            streamPos += i;
        return i;
    }
}
