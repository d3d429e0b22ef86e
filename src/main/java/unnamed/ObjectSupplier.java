/*
 * A Supplier whose get returns a new collection or builder, chosen by type, on each call: list,
 * set and map builders, a supplied map over a compact map, a presized builder, or a LinkedHashMap.
 * Any type outside 0 to 7 gives an ImmutableSet builder.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.LinkedHashMap;
import java.util.function.Supplier;
import com.google.common.collect.ImmutableSet;

public final class ObjectSupplier implements Supplier {
    public final int type;

    public ObjectSupplier(int type) {
        this.type = type;
    }

    // Creates the collection or builder selected by type.
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return ImmutableList.builder();
            case 1:
                return ImmutableSetBuilder.builder();
            case 2:
                return CollectionFactory.create();
            case 3:
                {
                    // Type 3 wraps a compact map sized for 8 entries with a ValueSupplier of kind
                    // 2.
                    CompactMap map = CompactMap.createWithExpectedSize(8);
                    ValueSupplier valueSupplier = new ValueSupplier(2);
                    return new SuppliedMap(map, valueSupplier);
                }
            case 4:
                return new PresizedBuilder(4);
            case 5:
                return ImmutableMapBuilder.builder();
            case 6:
                return ImmutableSortedMapBase.builder();
            case 7:
                return new LinkedHashMap<>();
            default:
                return ImmutableSet.builder();
        }
    }

    /**
     * Always builds the type 3 supplier.
     */
    public ObjectSupplier(MapSupplierFactory factory) {
        this.type = 3;
    }
}
