/*
 * Holds 32 flag bits, built from four bytes or given directly, with a dirty mark, and sets or
 * clears single bits by 1-based position.
 */
package unnamed;

public final class BitFlagSet {
   public boolean dirty;
   public int bits = 0;

   // Packs the first four bytes in big-endian order.
   public BitFlagSet(byte[] bytes) {
      // Bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678; the & 255 stops a negative byte from
      // spreading sign bits into the upper bytes.
      this.bits = (this.bits | bytes[0] & 255) << 8;
      this.bits = (this.bits | bytes[1] & 255) << 8;
      this.bits |= bytes[2] & 255;
      this.bits = this.bits << 8 | bytes[3] & 255;
   }

   public BitFlagSet(int bits, boolean dirty) {
      this.bits = bits;
      this.dirty = dirty;
   }

   // Bit positions start at 1.
   public void setBit(int position, boolean set) {
      int current = this.bits;
      // Position 1 gives mask 1 and position 32 gives the sign bit.
      int mask = 1 << position - 1;
      if (set) {
         mask |= current;
      } else {
         mask = ~mask & current;
      }

      this.bits = mask;
   }

   public BitFlagSet() {}
}
