package unnamed;

/**
 * Sink's time-out getter, moved here unchanged: it returns the I/O library copy's Timeout, which
 * is not in the tree, and only that library's copied sinks (WrappedSink, TimeoutSink, ChunkedSink,
 * which nothing running builds) implement or call it. The declaration sits in a nested interface
 * of Sink's name, so it still parses. This file stays on left-out.txt.
 */
final class SinkCopies {
    interface Sink {

    /** The deadline and time-out this sink's writes are held to. */
    Timeout timeout();
    }
}
