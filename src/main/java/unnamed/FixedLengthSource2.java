/*
 * Wraps a source so that reads stop after a declared number of bytes, or pass through unchanged
 * when the length is -1. It tells the exchange once, through complete, that the body has finished
 * or failed. Reads, close and end of stream all funnel into complete, and the completed flag
 * limits it to a single bodyFinished call.
 */
package unnamed;

import okio.Timeout;
import java.io.IOException;
import java.net.ProtocolException;

/**
 * A source that reads up to an expected number of bytes from another source and reports to the
 * exchange once the body is finished.
 */
public final class FixedLengthSource2 implements Source {
  public final StreamExchange exchange;
  public final Source delegate;
  public final long expectedLength;
  public long bytesRead;
  public boolean closed;
  public boolean completed;

  public FixedLengthSource2(StreamExchange exchange, Source delegate, long length) {
    this.exchange = exchange;
    this.delegate = delegate;
    this.expectedLength = length;
    // An empty body is finished before any read, so the exchange hears about it even if nothing
    // ever reads this source.
    if (length == 0) complete(null);
  }

  @Override
  public long read(Buffer2 sink, long byteCount) {
    if (closed) throw new IllegalStateException("closed");
    try {
      if (expectedLength != -1L && bytesRead == expectedLength) return -1;
      // With 100 bytes expected, 90 already read and a request for 8192, only 10 are asked of the
      // delegate.
      long toRead = expectedLength == -1L ? byteCount : Math.min(byteCount, expectedLength - bytesRead);
      long read = delegate.read(sink, toRead);
      if (read == -1) {
        complete(null);
        return -1;
      }

      long newBytesRead = bytesRead + read;
      // Going past the declared length is a protocol error; it is caught below and routed through
      // complete like any other IOException.
      if (expectedLength != -1L && newBytesRead > expectedLength) {
        throw new ProtocolException(
            "expected " + expectedLength + " bytes but received " + newBytesRead);
      }
      bytesRead = newBytesRead;
      if (newBytesRead == expectedLength) {
        complete(null);
      }

      return read;
    } catch (IOException e) {
      // read does not declare IOException, so the exception returned by complete is rethrown
      // unchecked.
      throw sneakyThrow(complete(e));
    }
  }

  @Override public Timeout timeout() {
    return delegate.timeout();
  }

  @Override public void close() throws IOException {
    if (closed) return;
    closed = true;

    try {
      closeDelegate();
      complete(null);
    } catch (IOException e) {
      throw complete(e);
    }
  }

  public void closeDelegate() throws IOException {
    delegate.close();
  }

  public IOException complete(IOException e) {
    if (completed) return e;
    completed = true;
    return exchange.bodyFinished(true, false, e);
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "(" + delegate + ')';
  }

  // Rethrows a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
