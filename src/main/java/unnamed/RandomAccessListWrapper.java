/*
 * Same wrapped-value list as its superclass, also marked RandomAccess so index-based algorithms
 * treat it as fast indexed.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends WrappedValueList implements RandomAccess {
    public RandomAccessListWrapper(MapBackedMultimap owner, Object obj, List list, WrappedCollection parent) {
        super(owner, obj, list, parent);
    }
}
