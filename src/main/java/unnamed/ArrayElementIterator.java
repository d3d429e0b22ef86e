/*
 * Hands out the entries of a PersistentMap source one position at a time, using the index and
 * current fields kept by BaseFragment and wrapping each step in prepare() and finishStep().
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayElementIterator extends BaseFragment implements Iterator, ColorCollection {
    public ArrayElementIterator(PersistentMap target) {
        super(target);
    }

    @Override // java.util.Iterator
    public final Object next() {
        prepare();
        int i = this.index;
        PersistentMap generatedVector = ((PersistentMap) this.source);
        // Past the last position the index is left as it is, so every later call throws again.
        if (i >= generatedVector.length) {
            throw new NoSuchElementException();
        }
        int position = this.index;
        this.index = position + 1;
        current = position;
        ArrayMapEntry arrayMapEntry = new ArrayMapEntry(generatedVector, position);
        finishStep();
        return arrayMapEntry;
    }
}
