/*
 * Sink that writes through to the sink of a shared Connection and refuses writes once closed.
 * Writes are bounds-checked against the source buffer, and flush does nothing after close. Close
 * swaps the timeout's delegate to IoTimeout.NONE and sets the connection's state field to 3.
 */
package unnamed;

import java.io.IOException;

public final class ConnectionSink implements ByteSink {
    public final Connection connection;
    public boolean closed;
    public final DelegatingTimeout timeout;

    /**
     * The timeout wraps the connection sink's own timeout, so close can detach it later without
     * touching the connection sink itself.
     */
    public ConnectionSink(Connection http1Codec) {
        this.connection = http1Codec;
        this.timeout = new DelegatingTimeout(http1Codec.sink.timeout());
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        if (!this.closed) {
            long size = source.size;
            byte[] bytes = IoUtil.bytes;
            // byteCount must lie in 0..size of the source; for a size of 10, a byteCount of 11 or
            // -1 throws before anything is written.
            if (byteCount < 0 || 0 > size || size < byteCount) {
                throw new ArrayIndexOutOfBoundsException();
            }
            this.connection.sink.write(source, byteCount);
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        DelegatingTimeout timeout = this.timeout;
        IoTimeout oldDelegate = timeout.delegate;
        // The delegate is swapped before the old one's deadline and timeout are cleared, so
        // callers holding this timeout see NONE from then on. A second close returns at the guard
        // above and leaves state and timeout as they are.
        timeout.delegate = IoTimeout.NONE;
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
        this.connection.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }
}
