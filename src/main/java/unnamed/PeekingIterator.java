/*
 * Wraps an iterator so the next element can be looked at without consuming it. peek pulls that
 * element from the wrapped iterator and holds it until next hands it out, and hasNext counts the
 * held element.
 */
package unnamed;

import java.util.Iterator;

public final class PeekingIterator implements Iterator {
    private final Iterator iterator;
    private boolean hasPeeked;
    private Object peekedElement;

    public PeekingIterator(Iterator iterator) {
        // A null iterator makes this throw a NullPointerException.
        if(iterator == null) throw null;
        this.iterator = iterator;
    }

    public final Object peek() {
        if (!this.hasPeeked) {
            this.peekedElement = this.iterator.next();
            this.hasPeeked = true;
        }

        return this.peekedElement;
    }

    @Override
    public final boolean hasNext() {
        return this.hasPeeked || this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.hasPeeked) {
            return this.iterator.next();
        } else {
            Object result = this.peekedElement;
            this.hasPeeked = false;
            this.peekedElement = null;
            return result;
        }
    }

    @Override
    public final void remove() {
        // After a peek, the wrapped iterator has already moved past the element next would return,
        // so its remove would delete the peeked element; remove is refused instead.
        Checks.checkState("Can't remove after you've peeked at next", !this.hasPeeked);
        this.iterator.remove();
    }
}
