/*
 * Immutable multiset entry pairing an element with its count; the count goes through a
 * not-negative check after the fields are set, and nextInBucket returns null, so no entry is
 * chained after this one.
 */
package unnamed;

import java.io.Serializable;

public class CountedEntry extends MultisetEntryBase implements Serializable {
    private static final long serialVersionUID = 0;
    private final Object element;
    private final int count;

    public CountedEntry(Object element, int count) {
        super(0);
        this.element = element;
        this.count = count;
        BaseFragment.checkNotNegative(count, "count");
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getElement() {
        return this.element;
    }

    public CountedEntry nextInBucket() {
        return null;
    }
}
