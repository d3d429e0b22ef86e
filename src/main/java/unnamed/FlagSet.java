/*
 * Set-like wrapper around media3's FlagSet; containsAny reports whether any of the given
 * flag indices is set.
 */
package unnamed;

public final class FlagSet {
    public final androidx.media3.common.FlagSet flags;

    public FlagSet(androidx.media3.common.FlagSet flags) {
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
            if (this.flags.contains(flag)) {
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
            // equals and hashCode both delegate to the wrapped media3 FlagSet.
            return this.flags.equals(that.flags);
        }
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
