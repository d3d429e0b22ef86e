/*
 * Keeps a list alongside a DataSource2 base built from the given bit flag set and the fixed value
 * 1; the list is stored as passed.
 */
package unnamed;

import java.util.List;

public final class ListWrapper extends DataSource2 {
    public final List items;

    public ListWrapper(List items, BitFlagSet bitFlagSet) {
        super(bitFlagSet, 1);
        this.items = items;
    }
}
