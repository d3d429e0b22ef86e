/*
 * Walks an ObservableList's keysArray by index, checking for modification before each step and
 * using ViewBase's advanceToNext to move past slots.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class KeyIterator extends ViewBase implements Iterator, Rewindable {

    public KeyIterator(ObservableList store) {
        super(store);
    }

    @Override
    public final Object next() {
        checkNotModified();
        int i = index;
        ObservableList store = (ObservableList) this.map;
        if (i >= store.length) {
            throw new NoSuchElementException();
        }
        // lastIndex keeps the slot just returned before index moves on.
        lastIndex = index++;
        Object t = store.keysArray[lastIndex];
        
        advanceToNext();
        return t;
    }
}
