/*
 * Value type whose equality and hash use its two int fields. The constructor ignores its argument,
 * and the static block sets EMPTY to 0 and calls MediaUtil.of with 0 through 3 when the class
 * loads.
 */
package unnamed;

public final class IntPair {
    public static final int EMPTY;
    public final int second = 0;
    public final int first = 0;

    static {
        EMPTY = 0;
        MediaUtil.toFieldKey(0);
        MediaUtil.toFieldKey(1);
        MediaUtil.toFieldKey(2);
        MediaUtil.toFieldKey(3);
    }

    public IntPair(ColorStepAction colorStepAction) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof IntPair) && this.first == ((IntPair) obj).first) {
                if (this.second == ((IntPair) obj).second) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are fixed at 0, so every instance hashes to ((16337 + 0) * 31 + 0) * 31 =
        // 15699857 and equals every other IntPair.
        return ((16337 + this.first) * 31 + this.second) * 31;
    }
}
