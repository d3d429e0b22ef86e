/*
 * Lazily walks a sequence that starts at an initial value, computing each element from the
 * previous one with successor. Iteration ends once successor returns null, and a null initial
 * value gives an empty iterator.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class SuccessorIterator extends BaseIterator {
    public Object nextValue;

    public SuccessorIterator(Comparable initialValue) {
        this.nextValue = initialValue;
    }

    public abstract Comparable successor(Object comparable);

    @Override
    public final boolean hasNext() {
        return this.nextValue != null;
    }

    @Override
    public final Object next() {
        Object currentValue = this.nextValue;
        if (currentValue == null) {
            throw new NoSuchElementException();
        }
        this.nextValue = this.successor(currentValue);
        return currentValue;
    }
}
