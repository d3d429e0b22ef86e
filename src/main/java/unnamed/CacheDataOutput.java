/*
 * Provides a seekable DataOutput that writes into an in-memory SectorBuffer of 512-byte blocks,
 * and sends bytes to the wrapped OutputStream only when flushTo is called. Multi-byte values
 * follow the inherited byteOrder. writeBits packs values bit by bit, keeping the bit offset of the
 * unfinished byte in bitCount, and every byte write first calls flushBits to complete that byte.
 * flushTo writes the bytes between the old and new flushed positions and then releases blocks that
 * lie wholly behind them. close flushes everything and empties the cache, and reads come back from
 * the same cache at the current position.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class CacheDataOutput extends BitStreamBase implements DataOutput {
    public final OutputStream output;
    /**
     * One buffer is reused by writeShort, writeInt and writeLong, so each value is assembled in it
     * and written out before the next one.
     */
    public final byte[] scratch = new byte[8];
    /**
     * Position p lives in block p >> 9 at offset p & 0x1ff; the field type holds the index of the
     * first block not yet released.
     */
    public final SectorBuffer cache = new SectorBuffer();

    public CacheDataOutput(OutputStream outputStream) {
        if (outputStream == null) {
            throw new IllegalArgumentException("stream == null!");
        }
        this.output = outputStream;
    }

    @Override // unnamed.BitStreamBase
    public final void flushTo(long pos) throws IOException {
        long oldFlushed = this.flushedPosition;
        super.flushTo(pos);
        long newFlushed = this.flushedPosition;
        // The count is the number of bytes the base class's flushedPosition moved past. For
        // example, old 500 and new 1100 give 600 bytes: 12 from block 0 at offset 500, 512 from
        // block 1 and 76 from block 2.
        int count = (int) (newFlushed - oldFlushed);
        SectorBuffer sectorBuffer = this.cache;
        long length = sectorBuffer.length;
        ArrayList blocks = (ArrayList) sectorBuffer.blocks;
        if (count + oldFlushed > length) {
            throw new IndexOutOfBoundsException("Argument out of cache");
        }
        int block = (int) (oldFlushed >> 9);
        int offset = (int) (oldFlushed & 0x1ffL);
        // Blocks before type have already been set to null by an earlier flush, so their bytes can
        // no longer be written out.
        if (block < sectorBuffer.type) {
            throw new IndexOutOfBoundsException("The requested data are already disposed");
        }
        OutputStream outputStream = this.output;
        while (count > 0) {
            byte[] data = (byte[]) blocks.get(block);
            int min = Math.min(512 - offset, count);
            outputStream.write(data, offset, min);
            block++;
            count -= min;
            offset = 0;
        }
        // Blocks that lie wholly before the flushed position are released
        int lastBlock = (int) (newFlushed >> 9);
        // With newFlushed 1100, lastBlock is 2, so blocks 0 and 1 are nulled and type becomes 2.
        // Block 2 stays because bytes from 1100 on still live in it.
        int first = sectorBuffer.type;
        if (lastBlock > first) {
            while (first < lastBlock) {
                blocks.set(first, null);
                first++;
            }
            sectorBuffer.type = lastBlock;
        }
        outputStream.flush();
    }

    @Override // unnamed.BitStreamBase
    public final void close() throws IOException {
        SectorBuffer sectorBuffer = this.cache;
        long j = sectorBuffer.length;
        // Moves to the cache length and flushes up to it, so every cached byte reaches the stream
        // before the blocks are dropped.
        seek(j);
        flushTo(j);
        flushBuffer();
        this.closed = true;
        ((ArrayList) sectorBuffer.blocks).clear();
        sectorBuffer.length = 0L;
    }

    /**
     * Completes a partially written byte: the first bitCount bits already written are kept and the
     * rest are zeroed, then the byte is written so the position moves past it.
     */
    public final void flushBits() throws IOException {
        flushBuffer();
        int i = this.bitCount;
        if (i == 0) {
            return;
        }
        // The position still points at the partial byte because writeBits seeks back onto it.
        // read() also clears bitCount, which stops write() from calling back into this method.
        int read = read();
        if (read == -1) {
            read = 0;
            this.bitCount = 0;
        } else {
            flushBuffer();
            seek(this.position - 1);
            // Keeps the top i bits. For example, i = 3 gives the mask 0b11100000 on the low byte.
            read = (-1 << (8 - i)) & read;
        }
        write(read);
    }

    /**
     * Writes the low i bits of j, most significant first, starting at the current bit offset. For
     * example, with bitCount 0, i = 12 and j = 0xABC, it writes 0xAB, then 0xC0 for the last four
     * bits, seeks back onto that byte and sets bitCount to 4.
     */
    public final void writeBits(int i, long j) throws IOException {
        int partial;
        int remaining;
        flushBuffer();
        int bitOffset = this.bitCount;
        if (bitOffset > 0) {
            // The partial byte is reread so that bits already placed in it survive. If nothing is
            // cached there, it counts as 0.
            int read = read();
            if (read == -1) {
                partial = 0;
            } else {
                flushBuffer();
                seek(this.position - 1);
                partial = read;
            }
            int free = 8 - bitOffset;
            if (i >= free) {
                // Takes the top free bits of the value into the low free bits of the byte. This
                // fills the byte, so the position moves on with bitCount already zeroed by read().
                int mask = (-1) >>> (32 - free);
                remaining = i - free;
                write((int) ((partial & ~mask) | ((j >> remaining) & mask)));
            } else {
                // All bits fit into the current partial byte
                int end = bitOffset + i;
                // For example, bitOffset 3 and i = 2 give end 5 and shift 3, so the two bits land
                // at mask 0b00011000. The byte is then reread next time with bitCount 5.
                int mask = (-1) >>> (32 - i);
                int shift = 8 - end;
                write((int) ((partial & ~(mask << shift)) | ((mask & j) << shift)));
                flushBuffer();
                seek(this.position - 1);
                this.bitCount = end;
                remaining = 0;
            }
        } else {
            remaining = i;
        }
        // Whole bytes follow, each taken from the top 8 of the bits still left.
        while (remaining > 7) {
            write((int) ((j >> (remaining - 8)) & 255));
            remaining -= 8;
        }
        if (remaining > 0) {
            // Leftover bits go to the top of a new byte. The stream seeks back onto it so the next
            // bit write or flushBits continues there.
            write((int) ((j << (8 - remaining)) & 255));
            flushBuffer();
            seek(this.position - 1);
            this.bitCount = remaining;
        }
    }

    @Override // unnamed.BitStreamBase
    public final int read() {
        // Any byte-level read ends bit mode, and the next access is byte-aligned.
        this.bitCount = 0;
        int byteAt = this.cache.byteAt(this.position);
        // A negative value from the cache means no byte is available, and the position stays where
        // it was.
        if (byteAt >= 0) {
            this.position++;
        }
        return byteAt;
    }

    @Override // java.io.DataOutput
    public final void write(int i) throws IOException {
        // A pending partial bit byte is completed first, so this byte lands after it.
        flushBits();
        long j = this.position;
        SectorBuffer sectorBuffer = this.cache;
        if (j >= sectorBuffer.length) {
            sectorBuffer.ensureSize(j);
        }
        ((byte[]) ((ArrayList) sectorBuffer.blocks).get((int) (j >> 9)))[(int) (j & 0x1ffL)] = (byte) i;
        this.position++;
    }

    @Override // java.io.DataOutput
    public final void writeBoolean(boolean z) throws IOException {
        write(z ? 1 : 0);
    }

    @Override // java.io.DataOutput
    public final void writeByte(int i) throws IOException {
        write(i);
    }

    @Override // java.io.DataOutput
    public final void writeBytes(String str) throws IOException {
        for (int i = 0; i < str.length(); i++) {
            // Each char is narrowed to its low byte when stored.
            write(str.charAt(i));
        }
    }

    @Override // java.io.DataOutput
    public final void writeChar(int i) throws IOException {
        writeShort(i);
    }

    @Override // java.io.DataOutput
    public final void writeChars(String str) throws IOException {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        if (length < 0 || length > charArray.length) {
            throw new IndexOutOfBoundsException();
        }
        int i = 0;
        while (i < length) {
            // Each char takes two bytes in the current byteOrder.
            writeShort(charArray[0 + i]);
            i++;
        }
    }

    @Override // java.io.DataOutput
    public final void writeDouble(double d) throws IOException {
        writeLong(Double.doubleToLongBits(d));
    }

    @Override // java.io.DataOutput
    public final void writeFloat(float f) throws IOException {
        writeInt(Float.floatToIntBits(f));
    }

    @Override // java.io.DataOutput
    public final void writeInt(int i) throws IOException {
        // For example, 0x12345678 is written as 12 34 56 78 when big-endian and as 78 56 34 12
        // otherwise.
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.scratch[0] = (byte) (i >> 24);
            this.scratch[1] = (byte) (i >> 16);
            this.scratch[2] = (byte) (i >> 8);
            this.scratch[3] = (byte) i;
        } else {
            this.scratch[3] = (byte) (i >> 24);
            this.scratch[2] = (byte) (i >> 16);
            this.scratch[1] = (byte) (i >> 8);
            this.scratch[0] = (byte) i;
        }
        write(this.scratch, 0, 4);
    }

    @Override // java.io.DataOutput
    public final void writeLong(long j) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.scratch[0] = (byte) (j >> 56);
            this.scratch[1] = (byte) (j >> 48);
            this.scratch[2] = (byte) (j >> 40);
            this.scratch[3] = (byte) (j >> 32);
            this.scratch[4] = (byte) (j >> 24);
            this.scratch[5] = (byte) (j >> 16);
            this.scratch[6] = (byte) (j >> 8);
            this.scratch[7] = (byte) j;
        } else {
            this.scratch[7] = (byte) (j >> 56);
            this.scratch[6] = (byte) (j >> 48);
            this.scratch[5] = (byte) (j >> 40);
            this.scratch[4] = (byte) (j >> 32);
            this.scratch[3] = (byte) (j >> 24);
            this.scratch[2] = (byte) (j >> 16);
            this.scratch[1] = (byte) (j >> 8);
            this.scratch[0] = (byte) j;
        }
        write(this.scratch, 0, 8);
    }

    @Override // java.io.DataOutput
    public final void writeShort(int i) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.scratch[0] = (byte) (i >> 8);
            this.scratch[1] = (byte) i;
        } else {
            this.scratch[1] = (byte) (i >> 8);
            this.scratch[0] = (byte) i;
        }
        write(this.scratch, 0, 2);
    }

    @Override // java.io.DataOutput
    public final void writeUTF(String str) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // DataOutputStream writes a big-endian two-byte length and then modified UTF-8. The bytes
        // are copied as they are, and the caller's byteOrder is restored afterwards.
        new DataOutputStream(byteArrayOutputStream).writeUTF(str);
        write(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size());
        this.byteOrder = byteOrder;
    }

    @Override // unnamed.BitStreamBase
    public final int read(byte[] bArr, int i, int i2) {
        this.bitCount = 0;
        int readAt = this.cache.readAt(this.position, bArr, i, i2);
        // The position moves only by the number of bytes actually returned from the cache.
        if (readAt > 0) {
            this.position += readAt;
        }
        return readAt;
    }

    @Override // java.io.DataOutput
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override // java.io.DataOutput
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        flushBits();
        long j = this.position;
        SectorBuffer sectorBuffer = this.cache;
        sectorBuffer.getClass();
        if (i2 > bArr.length - i || i2 < 0 || i < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (i2 != 0) {
            // ensureSize is asked to cover the last byte to be written, so every block that the
            // copy loop reaches exists.
            long last = (i2 + j) - 1;
            long length = sectorBuffer.length;
            if (last >= length) {
                sectorBuffer.ensureSize(last);
            }
            int remaining = i2;
            while (remaining > 0) {
                byte[] block = (byte[]) ((ArrayList) sectorBuffer.blocks).get((int) (j >> 9));
                int offset = (int) (j & 0x1ffL);
                // A write that crosses a block boundary is split. For example, position 510 with 5
                // bytes puts 2 bytes at offsets 510–511 of block 0 and 3 at offsets 0–2 of block
                // 1.
                int min = Math.min(512 - offset, remaining);
                System.arraycopy(bArr, i, block, offset, min);
                j += min;
                remaining -= min;
                i += min;
            }
        }
        // A zero-length write only completes any pending bits and leaves the position unchanged.
        this.position += i2;
    }
}
