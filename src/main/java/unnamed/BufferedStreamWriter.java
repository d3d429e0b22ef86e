/*
 * Protocol-buffer style encoder that stages bytes in a fixed array and hands them to an
 * OutputStream when room runs out. Tagged writers first call ensureSpace with a worst-case byte
 * count. They then use the unchecked raw helpers (bufferTag, writeRawVarint32/64,
 * writeRawLittleEndian32/64), which store at position and advance it. Bulk writers such as
 * writeRawBytesChunk and writeRawBuffer split data across flushes or bypass the array for large
 * inputs. Bytes written since the last flush sit only in buffer until flushBuffer runs.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedStreamWriter extends ProtoOutputStream {

    /**
     * Staging array; entries [0, position) are pending output not yet given to output2.
     */
    public final byte[] buffer;
    /**
     * Capacity of buffer, fixed at construction; the free room is limit - position.
     */
    public final int limit;
    public int position;
    public final java.io.OutputStream output2;

    public BufferedStreamWriter(java.io.OutputStream sink, int bufferSize) {
        if (bufferSize < 0) {
            throw new IllegalArgumentException("bufferSize must be >= 0");
        }
        // The floor of 20 lets the largest ensureSpace request (20 bytes) fit in an empty buffer,
        // since the raw helpers that follow never check bounds; a requested size of 0 still yields
        // a 20-byte array.
        int sizeCap = Math.max(bufferSize, 20);
        this.buffer = new byte[sizeCap];
        this.limit = sizeCap;
        this.output2 = sink;
    }

    @Override
    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // A tag packs the field number above three wire-type bits: field 5 with wire type 2 gives
        // (5 << 3) | 2 = 42, written as a one-byte varint.
        writeInt32NoTag((fieldNumber << 3) | wireType);
    }

    // Writes a tag into the buffer without checking for free space.
    public void bufferTag(int fieldNumber, int wireType) {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    @Override
    public void writeInt32NoTag(int value) throws IOException {
        // Five bytes cover the longest 32-bit varint, because a negative int is shifted unsigned
        // and needs all five 7-bit groups.
        ensureSpace(5);
        writeRawVarint32(value);
    }

    @Override
    public void writeUInt32(int fieldNumber, int value) throws IOException {
        // Reserves room for the tag varint plus four little-endian bytes; the tag here carries
        // wire type 5.
        ensureSpace(14);
        bufferTag(fieldNumber, 5);
        writeRawLittleEndian32(value);
    }

    @Override
    public void writeSFixed32(int fieldNumber, int value) throws IOException {
        // Twenty bytes cover a five-byte tag plus a ten-byte varint, the most the negative branch
        // can produce.
        ensureSpace(20);
        bufferTag(fieldNumber, 0);
        // Non-negative values fit a 32-bit varint; a negative value is widened to long with its
        // sign, so -1 becomes ten bytes rather than five.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    @Override
    public void writeUInt32NoTag(int value) throws IOException {
        ensureSpace(4);
        writeRawLittleEndian32(value);
    }

    @Override
    public void writeSFixed32NoTag(int value) throws IOException {
        // Same split without a tag: writeFixed64NoTag encodes the sign-extended long as a varint,
        // and only negative input takes that path.
        if (value >= 0) {
            writeInt32NoTag(value);
        } else {
            writeFixed64NoTag(value);
        }
    }

    @Override
    public void writeUInt64(int fieldNumber, long value) throws IOException {
        // Room for the tag plus eight little-endian bytes, with wire type 1.
        ensureSpace(18);
        bufferTag(fieldNumber, 1);
        writeRawLittleEndian64(value);
    }

    @Override
    public void writeFixed64(int fieldNumber, long value) throws IOException {
        ensureSpace(20);
        bufferTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    @Override
    public void writeUInt64NoTag(long value) throws IOException {
        ensureSpace(8);
        writeRawLittleEndian64(value);
    }

    @Override
    public void writeFixed64NoTag(long value) throws IOException {
        ensureSpace(10);
        writeRawVarint64(value);
    }

    @Override
    public void writeFixed32(int fieldNumber, int value) throws IOException {
        ensureSpace(20);
        bufferTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    @Override
    public void writeBool(int fieldNumber, boolean value) throws IOException {
        // One byte follows the tag, 1 for true and 0 for false.
        ensureSpace(11);
        bufferTag(fieldNumber, 0);
        int pos = this.position;
        this.position = pos + 1;
        this.buffer[pos] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public void writeByteNoTag(byte value) throws IOException {
        // Flushes only when the array is completely full, so a single byte needs no ensureSpace
        // call.
        if (this.position == this.limit) {
            flushBuffer();
        }
        int pos = this.position;
        this.position = pos + 1;
        this.buffer[pos] = value;
    }

    @Override
    public void writeByteArray(int length, byte[] value) throws IOException {
        // The length prefix comes first, then only the first length entries of value.
        writeInt32NoTag(length);
        writeRawBytesChunk(value, 0, length);
    }

    @Override
    public void writeGroup(int fieldNumber, LiteMessage value, Schema schema) throws IOException {
        writeTag(fieldNumber, 2);
        AbstractHashable message = (AbstractHashable) value;
        // The payload size from message.resolve(schema) is written before the body, which is then
        // passed to schema.mergeFrom along with the inherited output field.
        writeInt32NoTag(message.resolve(schema));
        schema.mergeFrom(value, this.output);
    }

    @Override
    public void writeGroupNoTag(LiteMessage value) throws IOException {
        UnknownFieldSet2 fieldSet = (UnknownFieldSet2) value;
        // The length prefix comes from resolve(null), and then the field set writes its own
        // contents into this writer.
        writeInt32NoTag(fieldSet.resolve(null));
        fieldSet.writeTo(this);
    }

    @Override
    public void writeBytes(int fieldNumber, ByteSequence value) throws IOException {
        writeTag(fieldNumber, 2);
        writeBytesNoTag(value);
    }

    @Override
    public void writeBytesNoTag(ByteSequence value) throws IOException {
        // Length-delimited: size() is written as a varint, then the sequence writes its bytes back
        // into this writer.
        writeInt32NoTag(value.size());
        value.writeTo(this);
    }

    @Override
    public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
        writeRawBytesChunk(value, offset, length);
    }

    @Override
    public void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    @Override
    public void writeStringNoTag(String value) throws IOException {
        try {
            // Each UTF-16 char encodes to at most three UTF-8 bytes, so length is an upper bound
            // on the encoded size; required adds the varint bytes needed to state it.
            int length = value.length() * 3;
            int size = computeVarint32Size(length);
            int required = size + length;
            int bufferLimit = this.limit;
            // When even an empty buffer could not hold the worst case, the string is encoded into
            // a temporary array and copied in chunks; encode starting at 0 returns the byte count.
            if (required > bufferLimit) {
                byte[] encoded = new byte[length];
                int actualLength = Utf8Util.processor.encode(value, encoded, 0, length);
                writeInt32NoTag(actualLength);
                writeRawBytesChunk(encoded, 0, actualLength);
                return;
            }
            // Otherwise one flush guarantees the worst case fits, so the encoders below can write
            // straight into buffer.
            if (required > bufferLimit - this.position) {
                flushBuffer();
            }
            int minLengthSize = computeVarint32Size(value.length());
            int oldPosition = this.position;
            try {
                // The real byte count lies between value.length() and three times it. If both
                // bounds need the same varint width, the prefix width is known in advance;
                // otherwise the exact UTF-8 length is computed first. Example: 100 chars give
                // bounds 100 and 300, needing 1 and 2 bytes, so this branch runs; 10 chars give 10
                // and 30, both 1 byte, so the text is encoded in place below.
                if (minLengthSize != size) {
                    int encodedLength = Utf8Util.encodedLength(value);
                    writeRawVarint32(encodedLength);
                    int current = this.position;
                    this.position = Utf8Util.processor.encode(value, this.buffer, current, encodedLength);
                    return;
                }
                // Leaves minLengthSize bytes free for the prefix and encodes the text right after
                // them.
                int start = oldPosition + minLengthSize;
                this.position = start;
                byte[] buf = this.buffer;
                int available = bufferLimit - start;
                int newPosition = Utf8Util.processor.encode(value, buf, start, available);
                this.position = oldPosition;
                // Rewinds to the reserved gap to write the true byte count, which is the end minus
                // the start of the text, then jumps back to the end; the prefix fills exactly the
                // gap because its width was shown equal above.
                writeRawVarint32((newPosition - oldPosition) - minLengthSize);
                this.position = newPosition;
            } catch (UnpairedSurrogateException e) {
                // Undoes any partial write before the outer handler falls back to
                // writeStringUnpaired.
                this.position = oldPosition;
                throw e;
            } catch (ArrayIndexOutOfBoundsException outOfBounds) {
                // Running past the end of buffer is reported as OutOfSpaceException wrapping the
                // original exception.
                throw new OutOfSpaceException(outOfBounds);
            }
        } catch (UnpairedSurrogateException e) {
            // A string with an unpaired surrogate, found by either encode path, is passed to
            // writeStringUnpaired together with the exception.
            writeStringUnpaired(value, e);
        }
    }

    public void writeRawBytesChunk(byte[] data, int offset, int length) throws IOException {
        // Data that fits is copied in one step. Otherwise the free tail is filled and flushed, and
        // the rest is either staged if it fits the whole buffer or written straight to output2.
        // Example: limit 20, position 15 and length 30 copy 5, flush 20 bytes, then send the
        // remaining 25 directly.
        int remainingSpace = this.limit - this.position;
        if (remainingSpace >= length) {
            System.arraycopy(data, offset, this.buffer, this.position, length);
            this.position += length;
            return;
        }
        System.arraycopy(data, offset, this.buffer, this.position, remainingSpace);
        int nextOffset = offset + remainingSpace;
        this.position = this.limit;
        flushBuffer();
        int rest = length - remainingSpace;
        if (rest <= this.limit) {
            System.arraycopy(data, nextOffset, this.buffer, 0, rest);
            this.position = rest;
        } else {
            this.output2.write(data, nextOffset, rest);
        }
    }

    @Override
    public void writeRawBuffer(ByteBuffer value) throws IOException {
        int remaining = value.remaining();
        int remainingSpace = this.limit - this.position;
        byte[] buf = this.buffer;
        // Splits data the same way as writeRawBytesChunk, but a ByteBuffer is not written to the
        // stream directly, so oversized remainders are pumped through buffer one full capacity at
        // a time.
        if (remainingSpace >= remaining) {
            value.get(buf, this.position, remaining);
            this.position += remaining;
            return;
        }
        value.get(buf, this.position, remainingSpace);
        int left = remaining - remainingSpace;
        this.position = this.limit;
        flushBuffer();
        // The loop stops with left at most limit, so the last piece stays staged for a later
        // flush.
        while (left > this.limit) {
            value.get(buf, 0, this.limit);
            this.output2.write(buf, 0, this.limit);
            left -= this.limit;
        }
        value.get(buf, 0, left);
        this.position = left;
    }

    public void flushBuffer() throws IOException {
        // Only hands the staged bytes to output2 and resets position; output2 itself is not
        // flushed here.
        this.output2.write(this.buffer, 0, this.position);
        this.position = 0;
    }

    public void ensureSpace(int requiredBytes) throws IOException {
        // Flushes only when free room is short; every caller here passes a worst case of at most
        // 20, which the constructor guarantees an empty buffer can hold.
        if (this.limit - this.position < requiredBytes) {
            flushBuffer();
        }
    }

    public void writeRawLittleEndian32(int value) {
        // Least significant byte first: 0x01020304 is stored as 04 03 02 01. There is no bounds
        // check; the caller reserves four bytes.
        byte[] buf = this.buffer;
        int pos1 = this.position;
        this.position = pos1 + 1;
        buf[pos1] = (byte) (value & 255);
        int pos2 = this.position;
        this.position = pos2 + 1;
        buf[pos2] = (byte) ((value >> 8) & 255);
        int pos3 = this.position;
        this.position = pos3 + 1;
        buf[pos3] = (byte) ((value >> 16) & 255);
        int pos4 = this.position;
        this.position = pos4 + 1;
        buf[pos4] = (byte) ((value >> 24) & 255);
    }

    public void writeRawLittleEndian64(long value) {
        // Same little-endian order over eight bytes, which the caller reserves.
        byte[] buf = this.buffer;
        int pos1 = this.position;
        this.position = pos1 + 1;
        buf[pos1] = (byte) (value & 255);
        int pos2 = this.position;
        this.position = pos2 + 1;
        buf[pos2] = (byte) ((value >> 8) & 255);
        int pos3 = this.position;
        this.position = pos3 + 1;
        buf[pos3] = (byte) ((value >> 16) & 255);
        int pos4 = this.position;
        this.position = pos4 + 1;
        buf[pos4] = (byte) ((value >> 24) & 255);
        int pos5 = this.position;
        this.position = pos5 + 1;
        buf[pos5] = (byte) (((int) (value >> 32)) & 255);
        int pos6 = this.position;
        this.position = pos6 + 1;
        buf[pos6] = (byte) (((int) (value >> 40)) & 255);
        int pos7 = this.position;
        this.position = pos7 + 1;
        buf[pos7] = (byte) (((int) (value >> 48)) & 255);
        int pos8 = this.position;
        this.position = pos8 + 1;
        buf[pos8] = (byte) (((int) (value >> 56)) & 255);
    }

    /**
     * Base-128 varint: seven value bits per byte, with the high bit set on every byte but the
     * last. Example: 300 is stored as 0xAC then 0x02. The unsigned shift ends the loop for
     * negative values after five bytes.
     */
    public void writeRawVarint32(int value) {
        int highBits;
        int current;
        // This branch stores each byte through MemoryAccessor.putByte at the same positions,
        // instead of an array store.
        if (ProtoOutputStream.useUnsafeArrays) {
            while ((value & (-128)) != 0) {
                MemoryAccessor.putByte(this.buffer, this.position, (byte) (((value | 128) & 255) & 255));
                this.position++;
                value >>>= 7;
            }
            MemoryAccessor.putByte(this.buffer, this.position, (byte) value);
            this.position++;
            return;
        }
        while (true) {
            highBits = value & (-128);
            current = value;
            if (highBits == 0) {
                break;
            }
            byte[] buf = this.buffer;
            int pos = this.position;
            buf[pos] = (byte) (((current | 128) & 255) & 255);
            this.position = pos + 1;
            value = current >>> 7;
        }
        byte[] buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) current;
    }

    /**
     * Same encoding for a long; a negative value takes ten bytes, since the unsigned shift needs
     * ten 7-bit groups to clear 64 bits.
     */
    public void writeRawVarint64(long value) {
        if (ProtoOutputStream.useUnsafeArrays) {
            while (true) {
                if ((value & (-128)) == 0) {
                    break;
                }
                MemoryAccessor.putByte(this.buffer, this.position, (byte) (((((int) value) | 128) & 255) & 255));
                this.position++;
                value >>>= 7;
            }
            MemoryAccessor.putByte(this.buffer, this.position, (byte) value);
            this.position++;
            return;
        }
        while (true) {
            long highBits = value & (-128);
            long current = value;
            if (highBits == 0) {
                byte[] buf = this.buffer;
                int pos = this.position;
                this.position = pos + 1;
                buf[pos] = (byte) current;
                return;
            }
            byte[] buf = this.buffer;
            int pos = this.position;
            buf[pos] = (byte) (((((int) current) | 128) & 255) & 255);
            this.position = pos + 1;
            value = current >>> 7;
        }
    }
}
