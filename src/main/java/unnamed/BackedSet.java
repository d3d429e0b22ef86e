/*
 * Set view built from a backing object and a kind, with set-style equals and hashCode delegated to
 * CollectionHelpers.
 */
package unnamed;

import java.util.Set;

public final class BackedSet extends BackedCollection implements Set {
    public BackedSet(Object backing, int kind) {
        super(backing, kind);
    }

    @Override
    public final boolean equals(Object object) {
        return CollectionHelpers.setEquals(this, object);
    }

    @Override
    public final int hashCode() {
        return CollectionHelpers.setHashCode(this);
    }

}
