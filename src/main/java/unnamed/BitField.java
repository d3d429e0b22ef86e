/*
 * Mutable int of flag bits plus a separate boolean. The bits are set one at a time or read from
 * four bytes.
 */
package unnamed;

public final class BitField {
    public int bits;
    public boolean flag;

    public BitField(int i, boolean z) {
        this.bits = i;
        this.flag = z;
    }

    public final void setBit(int i, boolean z) {
        // Positions start at 1: setBit(1, true) sets the value 1, and setBit(3, false) clears the
        // value 4.
        int i2 = 1 << (i - 1);
        int i3 = this.bits;
        if (z) {
            i3 |= i2;
        } else {
            i3 &= ~i2;
        }
        this.bits = i3;
    }

    // Reads the bits as a big-endian int from the first four bytes
    public BitField(byte[] bArr) {
        this.flag = false;
        this.bits = 0;
        // Needs at least four bytes. Masking with 0xff stops sign extension, so {0, 0, 1, 2} gives
        // 258.
        this.bits = ((bArr[0] & 0xff) << 24) | ((bArr[1] & 0xff) << 16) | ((bArr[2] & 0xff) << 8) | (bArr[3] & 0xff);
    }

    public BitField() {
    }
}
