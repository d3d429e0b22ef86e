/*
 * Fixed-size window onto a range of another list: each index is checked against the window size
 * and shifted by fromIndex, so get(0) reads source index fromIndex.
 */
package unnamed;

import java.util.RandomAccess;

public final class SubList extends BaseList implements RandomAccess {
    public final BaseList source;
    public final int fromIndex;
    public final int size;

    public SubList(BaseList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.fromIndex = fromIndex;
        // The range is checked against the source size only here, and the window size is fixed at
        // that moment.
        Companion.checkRangeBounds(fromIndex, toIndex, source.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int i) {
        Companion.checkElementIndex(i, size);
        return this.source.get(this.fromIndex + i);
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
