/*
 * Set-like wrapper around the bits inside a FlagBits; containsAny reports whether any of the given
 * flag indices is set.
 */
package unnamed;

public final class FlagSet {
    public final FlagBits flags;

    public FlagSet(FlagBits flags) {
        this.flags = flags;
    }

    /**
     * Stops at the first set index. Called with no arguments, it returns false.
     */
    public final boolean containsAny(int... flags) {
        int[] values = flags;
        boolean found = false;
        int index = 0;

        for(int length = values.length; index < length; ++index) {
            int flag = values[index];
            if (this.flags.bits.get(flag)) {
                found = true;
                break;
            }
        }

        return found;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FlagSet)) {
            return false;
        } else {
            FlagSet that = (FlagSet)other;
            // equals delegates to FlagBits.equals, while hashCode uses flags.bits directly, so
            // those two must agree for hash-based collections to work.
            return this.flags.equals(that.flags);
        }
    }

    @Override
    public final int hashCode() {
        return this.flags.bits.hashCode();
    }
}
