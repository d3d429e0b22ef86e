/*
 * Single shared empty instance of ImmutableSortedMapBase, built from an empty ImmutableMap, length
 * 0 and a null comparator. readResolve makes deserialization return that same INSTANCE.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import java.util.Comparator;

public final class EmptySortedMap extends ImmutableSortedMapBase {
    private static final long serialVersionUID = 0;

    static final EmptySortedMap INSTANCE = new EmptySortedMap(ImmutableMap.of(), 0, null);

    @Override
    public ImmutableMap asMap() {
        return super.asMap();
    }

    public EmptySortedMap(ImmutableMap mapAsList, int length,
                   Comparator comparator) {
        super(mapAsList, length, comparator);
    }

    // Preserve the singleton property
    private Object readResolve() {
        return INSTANCE;
    }


}
