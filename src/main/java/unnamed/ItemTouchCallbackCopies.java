/*
 * Holds, unchanged, ItemTouchCallback's copy of ItemTouchHelper.Callback's direction conversion
 * (relative back to absolute). ItemTouchCallback now extends the served ItemTouchHelper.Callback,
 * whose own convertToAbsoluteDirection is an instance method that a static copy cannot hide, and no
 * app code calls the copy; this file stays on left-out.txt.
 */
package unnamed;

public final class ItemTouchCallbackCopies {
    // Moves the relative direction bits (0x303030) back into the horizontal positions.
    public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Inverse of convertToRelativeDirection, using the 0x303030 mask and right shifts.
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags;
        } else {
            flags &= ~masked;
            if (layoutDirection == 0) {
                flags |= masked >> 2;
                return flags;
            } else {
                int shifted = masked >> 1;
                flags |= ~0x303030 & shifted;
                flags |= (shifted & 0x303030) >> 2;
                return flags;
            }
        }
    }
}
