package unnamed;

import java.util.Iterator;

/**
 * An iterator that cannot remove: subclasses (SuccessorIterator) supply hasNext and next, and
 * remove always throws UnsupportedOperationException.
 */
public abstract class BaseIterator implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
