/*
 * A Set whose equals and hashCode go to delegate(). The standard helpers instead compute equality,
 * hash and removal from this set's own members through Assertions.
 */
package unnamed;

import com.google.common.collect.ForwardingCollection;
import java.util.Collection;
import java.util.Set;

public abstract class ForwardingSet extends ForwardingCollection implements Set {
    @Override
    public abstract Set delegate();

    @Override
    public boolean equals(Object object) {
        // An identity check short-circuits before delegate().equals is called.
        return object == this || delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    public boolean standardEquals(Object object) {
        return Assertions.equalsImpl(this, object);
    }

    public boolean standardRemoveAll(Collection collection) {
        // getClass throws NullPointerException on a null argument before anything is removed.
        collection.getClass();
        return Assertions.removeAllImpl(this, collection);
    }

    public int standardHashCode() {
        return Assertions.hashCodeImpl(this);
    }
}
