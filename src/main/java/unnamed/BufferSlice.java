/*
 * Immutable pair of a ByteBuffer and an int index, both set once.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferSlice {

    public final int index;

    public final ByteBuffer buffer;

    public BufferSlice(ByteBuffer buffer, int index) {
        this.index = index;
        this.buffer = buffer;
    }
}
