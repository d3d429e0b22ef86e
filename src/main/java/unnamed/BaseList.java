package unnamed;

import java.util.AbstractList;

/**
 * Read-only list base (Kotlin's AbstractList shape): a subclass gives {@link #getSize()} and
 * get, and size() answers with getSize(). SubList and RandomAccessList build on it.
 */
public abstract class BaseList extends AbstractList {

    public BaseList() {
    }

    /** The int that SubList passes (0) is a default-argument mask; it carries nothing. */
    public BaseList(int mask) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
