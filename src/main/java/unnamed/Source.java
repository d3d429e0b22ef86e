package unnamed;

import java.io.Closeable;

/**
 * Byte source that can be closed.
 */
public interface Source extends Closeable {
    /**
     * Reads up to byteCount bytes into sink.
     */
    long read2(SegmentBuffer sink, long byteCount);
    TimeoutPolicy timeout();
}
