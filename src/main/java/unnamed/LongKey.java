/*
 * Feeds a key and a Long value into a MessageDigest, writing the value as 8 bytes through a shared
 * 8-byte buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class LongKey implements DigestKeyUpdater, BufferRewinder {
    public final ByteBuffer buffer;

    public LongKey() {
        buffer = ByteBuffer.allocate(8);
    }

    public LongKey(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long l = (Long) value;
        messageDigest.update(keyBytes);
        // The buffer is shared between calls, so writes to it are serialized
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            // putLong advances the position by 8, so it is reset to 0 first; without that a second
            // call would overflow the 8-byte buffer. array() hands the whole backing array to the
            // digest.
            messageDigest.update(buffer.putLong(l.longValue()).array());
        }
    }

    @Override
    public void release() {}

    @Override
    public Object rewind() {
        // Resets the position to 0 so the caller reads the buffer from its start.
        ByteBuffer byteBuffer = buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }
}
