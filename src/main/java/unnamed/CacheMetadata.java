package unnamed;

import java.util.Map;

/**
 * A cached resource's metadata: named byte values, such as its content length under "exo_len"
 * (read by {@link ExoLengthSource#getLength}).
 */
public final class CacheMetadata implements ExoLengthSource {
    public final Map<String, byte[]> values;

    public CacheMetadata(Map<String, byte[]> values) {
        this.values = values;
    }

    /** The content length stored in metadata, or -1 when none is stored. */
    public static long getContentLength(ExoLengthSource metadata) {
        return ExoLengthSource.getLength(metadata);
    }
}
