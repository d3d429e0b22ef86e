package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;
import okio.ForwardingSource;

/**
 * Reads a body of exactly `remaining` bytes. A stream that ends early is a protocol error.
 */
public final class FixedLengthSource extends ForwardingSource {
    public final Exchange owner;
    public long remaining;

    public FixedLengthSource(Exchange owner, long remaining) {
        super(owner);
        this.owner = owner;
        this.remaining = remaining;
        // A zero-length body ends input at once, so no read is needed to finish it.
        if (remaining == 0) {
            endOfInput();
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            if (!this.closed) {
                long remaining = this.remaining;
                if (remaining == 0) {
                    return -1L;
                }
                // Each read is capped at the bytes left and at byteCount, so it never consumes past
                // the body.
                long read = super.read(sink, Math.min(remaining, byteCount));
                if (read != -1) {
                    long newRemaining = this.remaining - read;
                    this.remaining = newRemaining;
                    if (newRemaining == 0) {
                        endOfInput();
                    }
                    return read;
                }
                // The stream ended short of the declared length, so the connection takes no new
                // exchanges.
                this.owner.connection.noNewExchanges();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                endOfInput();
                throw protocolException;
            }
            throw new IllegalStateException("closed");
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Unread bytes are drained for up to 100 ms so the connection can be reused. If draining
        // fails or times out, reuse is stopped.
        if (this.remaining != 0) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            boolean discarded;
            try {
                discarded = Util.discard(this, 100);
            } catch (Exception e) {
                // discard may throw an undeclared IOException; any other exception propagates
                if (!(e instanceof IOException)) {
                    throw e;
                }
                discarded = false;
            }
            if (!discarded) {
                this.owner.connection.noNewExchanges();
                endOfInput();
            }
        }
        // Set last, so a second close returns early.
        this.closed = true;
    }

    // Rethrows checked exceptions from the underlying source without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
