/*
 * Reads the exo_len metadata value as a big-endian long, returning -1 when it's missing.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ExoLengthSource {

    public static long getLength(ExoLengthSource src) {
        byte[] bytes = ((CacheMetadata) src).values.get("exo_len");
        if (bytes != null) {
            return ByteBuffer.wrap(bytes).getLong();
        }
        return -1;
    }
}
