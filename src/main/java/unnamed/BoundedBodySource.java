/*
 * Reads a response body of known length, handing out no more than the declared byte count and at
 * most 8192 bytes per call. Reaching the count closes the source. An early end of stream, or a
 * close with bytes still unread, invalidates the connection. A zero length closes the source at
 * once in the constructor.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class BoundedBodySource extends c42 {
    public final i42 codec;
    public long bytesRemaining;

    public BoundedBodySource(i42 connection, long contentLength) {
        super(connection);
        codec = connection;
        bytesRemaining = contentLength;
        if (contentLength == 0) closeSource();
    }

    @Override public final long read(Buffer2 sink, long byteCount) {
        try {
            if (closed) throw new IllegalStateException("closed");
            long remaining = bytesRemaining;
            if (remaining == 0) return -1;

            // Each request is capped at the smaller of what is left and 8192: with 10000
            // remaining, the first call asks for 8192 and the next for 1808.
            long read = super.read(sink, Math.min(remaining, 8192L));
            if (read == -1) {
                codec.connection.invalidate();
                ProtocolException e = new ProtocolException("unexpected end of stream");
                closeSource();
                throw e;
            }

            bytesRemaining -= read;
            if (bytesRemaining == 0) {
                closeSource();
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override public final void close() {
        if (closed) return;

        // With bytes still unread, the rest goes to StreamUtils.discard with a limit of 100. Only
        // when that returns false or throws IOException is the connection invalidated and the
        // source closed.
        if (bytesRemaining != 0) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            boolean discarded = false;
            try {
                // Lets the checked IOException from the discard be caught here.
                if (false) {
                    throw (IOException) null;
                }
                discarded = StreamUtils.discard(this, 100);
            } catch (IOException ignored) {
            }
            if (!discarded) {
                codec.connection.invalidate();
                closeSource();
            }
        }

        closed = true;
    }

    /**
     * Rethrows any Throwable unchecked by casting it to an inferred type parameter, so read can
     * pass checked exceptions on without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
