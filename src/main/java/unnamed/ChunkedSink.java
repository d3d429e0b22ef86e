/*
 * Writes an HTTP/1.1 chunked request body onto the connection's sink. Each write becomes one
 * chunk. close writes the final empty chunk only once, releases the timeout and moves the
 * connection to its next state. Writes after close fail, while flushes after close are ignored.
 */
package unnamed;

import okio.BufferedSink;
import okio.Sink;
import okio.Timeout;
import java.io.IOException;

public final class ChunkedSink implements Sink {
    public final Connection connection;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ChunkedSink(Connection connection) {
        this.connection = connection;
        this.timeout = new ForwardingTimeout(connection.sink.timeout());
    }

    // Writes the data as one chunk: hex size, CRLF, data, CRLF
    @Override // unnamed.Sink
    public final void write(Buffer2 buffer2, long j) {
        BufferedSink bufferedSink = this.connection.sink;
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // A zero-length chunk would end the body early, so empty writes send nothing. For example,
        // 26 bytes go out as "1a", CRLF, the bytes, CRLF.
        if (j != 0) {
            bufferedSink.writeHex(j);
            bufferedSink.writeUtf8("\r\n");
            bufferedSink.write(buffer2, j);
            bufferedSink.writeUtf8("\r\n");
        }
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return this.timeout;
    }

    // Writes the terminating zero-length chunk and detaches the timeout
    @Override // unnamed.Sink
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.connection.sink.writeUtf8("0\r\n\r\n");
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout timeout = forwardingTimeout.delegate;
        // The delegate is swapped for Timeout.NONE before its deadline is cleared, so this sink no
        // longer applies it afterwards.
        forwardingTimeout.delegate = Timeout.NONE;
        timeout.clearDeadline();
        timeout.clearTimeout();
        this.connection.state = 3;
    }

    @Override // unnamed.Sink, java.io.Flushable
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }
}
