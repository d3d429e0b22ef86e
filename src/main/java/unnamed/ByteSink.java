package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Where written bytes go: a network stream, a pipe or a document being written. Flushing pushes
 * buffered bytes on; closing flushes and releases the target.
 */
public interface ByteSink extends Closeable, Flushable {
}
