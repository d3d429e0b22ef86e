/*
 * Loading the class prepares keys 0 through 6 via GsonProvider and MediaUtil. equals is true for
 * the same reference and false for other types, and it throws NullPointerException for any other
 * instance.
 */
package unnamed;

public final class EmptyValueMarker {

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyValueMarker) {
            throw null;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    static {
        GsonProvider.prepareKeys(0, 1, 2, 3, 4);
        MediaUtil.toFieldKey(5);
        MediaUtil.toFieldKey(6);
    }
}
