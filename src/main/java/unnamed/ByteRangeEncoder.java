/*
 * Appends a run of reference bytes, from offset onward, to a bit buffer as 8-bit values placed
 * behind a 5-bit 31 marker and a length field.
 */
package unnamed;

/**
 * Represents a range of bytes in the reference string. Use 8 bits per char.
 */
public final class ByteRangeEncoder extends EncodingToken {
    public final short offset;
    public final short length;

    public ByteRangeEncoder(EncodingToken input, int offset, int length) {
        super(input);
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override
    public void appendTo(BitBuffer result, byte[] reference) {
        int i = 0;
        while (i < length) {
            // Length 40 writes 31,31 and then 31 bytes, then 31,9 at i=31 and 9 more bytes; a run
            // of up to 31 bytes takes one 5-bit length, and a run over 62 takes one 16-bit length
            // minus 31.
            if (i == 0 || (i == 0b11111 && length <= (0b11111 + 0b11111))) {
                result.appendBits(31, 5);
                if (length > 62) {
                    result.appendBits(length - 31, 16);
                } else if (i == 0) {
                    result.appendBits(Math.min(length, 31), 5);
                } else {
                    result.appendBits(length - 31, 5);
                }
            }
            result.appendBits(reference[offset + i], 8);
            i++;
        }
    }

    @Override
    public String toString() {
        return "<" + offset + "::" + (offset + length - 1) + '>';
    }
}
