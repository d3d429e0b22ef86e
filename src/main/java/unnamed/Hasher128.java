/*
 * Applies the MurmurHash3 x64 128-bit mixing. update stages bytes in a little-endian buffer and
 * sends each full block to processBlock, which folds its two halves into state1 and state2. digest
 * then mixes the leftover tail and finalizes, and totalLength enters that final mix.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Streaming 128-bit hash that consumes input in 16-byte blocks.
public final class Hasher128 implements IncrementalHasher {
    /**
     * Capacity 23 is the 16-byte block plus 7. Between calls the buffer holds at most 15 unhashed
     * bytes, because filling it past 15 triggers a flush.
     */
    public final ByteBuffer buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
    public final int bufferCapacity;
    public final int blockSize;
    public long state1;
    public long state2;
    public int totalLength;

    public Hasher128(int seed) {
        this.bufferCapacity = 16;
        this.blockSize = 16;
        this.state2 = this.state1 = seed;
        this.totalLength = 0;
    }

    public final HashBytes digest() {
        flushBuffer();
        ByteBuffer byteBuffer = this.buffer;
        byteBuffer.flip();
        if (byteBuffer.remaining() > 0) {
            int length = this.totalLength;
            // Tail bytes count toward the length only here; processBlock adds 16 for each full
            // block.
            this.totalLength = byteBuffer.remaining() + length;
            int remaining = byteBuffer.remaining();
            long k1 = 0L;
            long k2 = 0L;
            // Tail bytes are mixed in little-endian order; the cases fall through on purpose.
            switch (remaining) {
                case 7:
                    k1 ^= (long) (byteBuffer.get(6) & 0xff) << 48;
                case 6:
                    k1 ^= (long) (byteBuffer.get(5) & 0xff) << 40;
                case 5:
                    k1 ^= (long) (byteBuffer.get(4) & 0xff) << 32;
                case 4:
                    k1 ^= (long) (byteBuffer.get(3) & 0xff) << 24;
                case 3:
                    k1 ^= (long) (byteBuffer.get(2) & 0xff) << 16;
                case 2:
                    k1 ^= (long) (byteBuffer.get(1) & 0xff) << 8;
                case 1:
                    k1 ^= (byteBuffer.get(0) & 0xff);
                    break;
                case 15:
                    k2 ^= (long) (byteBuffer.get(14) & 0xff) << 48;
                case 14:
                    k2 ^= (long) (byteBuffer.get(13) & 0xff) << 40;
                case 13:
                    k2 ^= (long) (byteBuffer.get(12) & 0xff) << 32;
                case 12:
                    k2 ^= (long) (byteBuffer.get(11) & 0xff) << 24;
                case 11:
                    k2 ^= (long) (byteBuffer.get(10) & 0xff) << 16;
                case 10:
                    k2 ^= (long) (byteBuffer.get(9) & 0xff) << 8;
                case 9:
                    k2 ^= (long) (byteBuffer.get(8) & 0xff);
                case 8:
                    // With 8 or more tail bytes, the first eight are read as one little-endian
                    // long into k1, and cases 9 to 15 have already filled k2 from the rest.
                    // Example: 10 bytes give k2 = b8 | b9 << 8.
                    k1 = byteBuffer.getLong();
                    break;
                default:
                    throw new AssertionError("Should never get here.");
            }
            long previous = this.state1;
            this.state1 = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ previous;
            this.state2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L;
            // Marks the tail as consumed. The tail gets only the multiply-rotate-multiply step,
            // without the rotate-add step used for full blocks.
            byteBuffer.position(byteBuffer.limit());
        }
        long h1 = this.state1;
        // Finalization XORs the length into both lanes and cross-adds them. It runs each lane
        // through the 64-bit avalanche mix (two multiplies, shifts by 33), then cross-adds again.
        long length = this.totalLength;
        long h2 = length ^ this.state2;
        long mixed1 = (h1 ^ length) + h2;
        long mixed2 = h2 + mixed1;
        long fmixA = (mixed1 ^ mixed1 >>> 33) * -49064778989728563L;
        long fmixB = (fmixA ^ fmixA >>> 33) * -4265267296055464877L;
        long fmixC = (mixed2 ^ mixed2 >>> 33) * -49064778989728563L;
        long fmixD = (fmixC ^ fmixC >>> 33) * -4265267296055464877L;
        long finalH2 = fmixD ^ fmixD >>> 33;
        // The results overwrite state1 and state2, so after digest the hasher no longer holds the
        // running state.
        this.state1 = (fmixB ^ fmixB >>> 33) + finalH2;
        this.state2 = finalH2 + this.state1;
        return HashBytes.fromBytesNoCopy(ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(this.state1).putLong(this.state2).array());
    }

    /**
     * Flips the buffer to reading and hashes every complete 16-byte block. compact() then moves
     * the remaining 0 to 15 bytes to the front for further writes.
     */
    public final void flushBuffer() {
        ByteBuffer byteBuffer = this.buffer;
        byteBuffer.flip();
        while (byteBuffer.remaining() >= this.blockSize) {
            processBlock(byteBuffer);
        }
        byteBuffer.compact();
    }

    /**
     * Drains only when fewer than 8 writable bytes remain, meaning at least 16 bytes are staged.
     */
    public final void flushIfShort() {
        if (this.buffer.remaining() < 8) {
            flushBuffer();
        }
    }

    /**
     * Reads two longs in the given buffer's byte order, so blocks taken straight from update's
     * input follow that buffer's order.
     */
    public final void processBlock(ByteBuffer byteBuffer) {
        long k1 = byteBuffer.getLong();
        long k2 = byteBuffer.getLong();
        long h1 = this.state1;
        this.state1 = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ h1;
        long rotated = Long.rotateLeft(this.state1, 27);
        long h2 = this.state2;
        this.state1 = (rotated + h2) * 5L + 1390208809L;
        this.state2 = Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L ^ h2;
        this.state2 = (Long.rotateLeft(this.state2, 31) + this.state1) * 5L + 944331445L;
        this.totalLength += 16;
    }

    public final void update(ByteBuffer byteBuffer) {
        int remaining = byteBuffer.remaining();
        ByteBuffer byteBuffer2 = this.buffer;
        if (remaining <= byteBuffer2.remaining()) {
            byteBuffer2.put(byteBuffer);
            flushIfShort();
            return;
        }
        // Tops the staged bytes up to exactly one block. Position is at most 15 here, so at least
        // one byte is copied; for example, 5 staged bytes take 11 from the input.
        int position = this.bufferCapacity - byteBuffer2.position();
        for (int i2 = 0; i2 < position; i2++) {
            byteBuffer2.put(byteBuffer.get());
        }
        flushBuffer();
        // Full blocks are hashed directly from the input. The fewer than 16 bytes left over are
        // staged into the now-empty buffer.
        while (byteBuffer.remaining() >= this.blockSize) {
            processBlock(byteBuffer);
        }
        byteBuffer2.put(byteBuffer);
    }
}
