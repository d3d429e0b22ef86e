/*
 * Tests two coordinates against two bounds under a bit mask: each of four 3-bit groups in flags
 * lists the allowed outcomes for one comparison, and matches fails on the first enabled group
 * whose outcome is not allowed.
 */
package unnamed;

public final class GravityRule {

    public int xPosition;
    public int yPosition;
    public int leftBound;
    public int topBound;
    public int flags;

    public boolean matches() {
        // each comparison yields 1 (greater), 2 (equal) or 4 (less), tested against the flag nibble
        int leftCmp = 0, topCmp = 0;
        // A group with all three bits clear is not tested, so flags 0 always matches.
        if ((flags & 7) != 0) {
            if (xPosition > leftBound) leftCmp = 1;
            else if (xPosition == leftBound) leftCmp = 2;
            else leftCmp = 4;
            if ((flags & leftCmp) == 0) return false;
        }
        // Bits 4 to 6 compare xPosition with topBound; e.g. flags 0x12 passes only when x equals
        // leftBound and x exceeds topBound.
        if ((flags & 0x70) != 0) {
            if (xPosition > topBound) topCmp = 1;
            else if (xPosition == topBound) topCmp = 2;
            else topCmp = 4;

            if ((flags & (topCmp << 4)) == 0) return false;
        }
        if ((flags & 0x700) != 0) {
            if (yPosition > leftBound) leftCmp = 1;
            else if (yPosition == leftBound) leftCmp = 2;
            else leftCmp = 4;

            if ((flags & (leftCmp << 8)) == 0) return false;
        }
        if ((flags & 0x7000) != 0) {
            if (yPosition > topBound) topCmp = 1;
            else if (yPosition == topBound) topCmp = 2;
            else topCmp = 4;

            if ((flags & (topCmp << 12)) == 0) return false;
        }
        return true;
    }
}
