/*
 * Adapts a SeekableInput to the ByteStreamReader interface by forwarding each call to it. Reads,
 * peeks, byte arrays, the position, the remaining-data check and close all go straight through
 * with the delegate's results and exceptions unchanged.
 */
package unnamed;

import java.io.IOException;

public final class DelegatingExtractorInput implements ByteStreamReader {
    public final SeekableInput delegate;

    // Advances by the requested number of bytes
    @Override
    public final void skip(int bytes) throws IOException {
        delegate.skipBytes(bytes);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        delegate.skipBytes(buffer.length);
    }

    @Override
    public final byte[] readBytes(int length) throws IOException {
        // The returned array is whatever the delegate produces for that length; nothing is copied
        // or checked here.
        return  delegate.readBytes(length);
    }

    @Override
    public final boolean hasMore() throws IOException {
        return delegate.hasMore();
    }

    public DelegatingExtractorInput(SeekableInput delegate) {
        this.delegate = delegate;
    }


    @Override
    public final void writeAt(int length,byte[] bytes) throws IOException {
        delegate.skipBytes(length);
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final long getPosition() throws IOException {
        return delegate.getPosition();
    }

    @Override
    public final int peek() throws IOException {
        // peek and both read methods return the delegate's int result unchanged, including
        // whatever value it uses for end of stream.
        return delegate.peek();
    }

    @Override
    public final int read() throws IOException {
        return delegate.read();
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return delegate.read(bytes);
    }
}
