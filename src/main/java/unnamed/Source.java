/*
 * Byte source read into an okio Buffer, with its own Timeout and close.
 */
package unnamed;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    long read2(Buffer sink, long byteCount);
    Timeout timeout();
}
