/*
 * Reads an HTTP chunked body from the connection's buffered source. When needed, each read parses
 * a chunk-size line, then forwards at most the rest of the current chunk from the wrapped source;
 * on the zero-size chunk it hands the trailer headers to the cookie jar. bytesRemaining and
 * hasMoreChunks carry this state between calls, and close() tries to drain unread data before
 * giving up the connection.
 */
package unnamed;

import okio.Buffer;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;
import okio.ForwardingSource;

public final class ChunkedBodySource extends ForwardingSource {
    public long bytesRemaining;
    public boolean hasMoreChunks;
    public final Connection source;
    public final RequestUrl trailers;

    public ChunkedBodySource(Connection exchange, RequestUrl url) {
        super(exchange);
        // -1 means no size line has been read yet; unlike 0, it skips consuming a previous chunk's
        // line ending.
        this.bytesRemaining = -1L;
        this.hasMoreChunks = true;
        this.source = exchange;
        this.trailers = url;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.hasMoreChunks) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            boolean discarded;
            try {
                // Drains the rest of the body through discard with a limit of 100. Only if that
                // fails or throws IOException is the connection barred from new exchanges and
                // closed.
                discarded = SourceUtils.discard(this, 100);
            } catch (Exception e) {
                // the discard helper may throw an undeclared IOException
                if (!(e instanceof IOException)) {
                    throw e;
                }
                discarded = false;
            }
            if (!discarded) {
                this.source.connection.noNewExchanges();
                closeSource();
            }
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            Connection connection = this.source;
            BufferedSource bufferedSource = connection.bufferedSource;
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            if (this.hasMoreChunks) {
                long remaining = this.bytesRemaining;
                // A size line is due before the first chunk (-1) or once a chunk is used up (0).
                // After a fully read chunk, the line ending that follows its data is consumed
                // first.
                if (remaining == 0L || remaining == -1L) {
                    if (remaining != -1L) {
                        // consume the line ending of the previous chunk
                        bufferedSource.readUtf8Line();
                    }
                    try {
                        this.bytesRemaining = bufferedSource.readHexadecimalUnsignedLong();
                        String line = bufferedSource.readUtf8Line().trim();
                        // After the size, only an empty remainder or an extension starting with a
                        // semicolon is accepted; a negative size or any other text raises
                        // ProtocolException.
                        if (this.bytesRemaining < 0L || !line.isEmpty() && !line.startsWith(";")) {
                            throw new ProtocolException("expected chunk size and optional extensions but was \""
                                    + this.bytesRemaining + line + "\"");
                        }
                    } catch (NumberFormatException e) {
                        throw new ProtocolException(e.getMessage());
                    }
                    if (this.bytesRemaining == 0L) {
                        this.hasMoreChunks = false;
                        HeaderValidator headers = connection.readHeaders();
                        CookieHeaders.receiveHeaders(connection.client.cookieJar, this.trailers, headers);
                        closeSource();
                    }
                    if (!this.hasMoreChunks) {
                        return -1L;
                    }
                }
                // Caps each read at 8192, at the requested count and at the chunk remainder: with 3
                // bytes left, a request for 8192 reads at most 3 and never runs into the next size line.
                long read = super.read(sink, Math.min(byteCount, Math.min(8192L, this.bytesRemaining)));
                if (read == -1L) {
                    connection.connection.noNewExchanges();
                    ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                    closeSource();
                    throw protocolException;
                }
                this.bytesRemaining -= read;
                return read;
            }
            return -1L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
