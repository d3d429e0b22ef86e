/*
 * Live Set view over a LinkedTreeMap's entries. contains, remove, clear and size all go straight
 * to the backing map, so changes on either side show on the other.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final LinkedTreeMap map;

    public EntrySetView(LinkedTreeMap map) {
        super();
        this.map = map;
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        // Objects that are not Map.Entry are rejected early. Otherwise membership needs
        // findByEntry to return a node for that entry.
        return (obj instanceof Map.Entry) && this.map.findByEntry((Map.Entry)obj) != null;
    }

    public final Iterator iterator() {
        return new TreeMapIterator(this.map, 0);
    }

    public final boolean remove(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)obj;
            LinkedTreeMap map = this.map;
            TreeNode node = map.findByEntry(entry);
            // Non-entries, or entries with no matching node, return false and leave the map
            // untouched.
            if (node != null) {
                map.removeInternal(node, true);
                return true;
            }
        }
        return false;
    }

    public final int size() {
        return this.map.size;
    }
}
