package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, Rewindable {

    public SizedSet() {}

    /**
     * Returns the number of elements in the collection.
     */
    public abstract int getSize();

    /**
     * Final, so subclasses report their size only through getSize.
     */
    @Override
    public final int size() {
        return getSize();
    }

    public SizedSet(int i) {}
}
