/*
 * Pairs a linked chain of co5 nodes with a HashMap index keyed by entry key, and every add or
 * removal updates both so that they stay in step.
 */
package unnamed;

import java.util.HashMap;

public final class CacheMap extends fo5 {
    public final HashMap entries = new HashMap<>();

    @Override
    public final co5 a(Object obj) {
        return (co5) this.entries.get(obj);
    }

    @Override
    public final Object b(Object key, Object value) {
        // If the key is already present, its node and old value are kept, the new value is
        // dropped, and the old value is returned.
        co5 entryNode = a(key);
        if (entryNode != null) {
            return entryNode.b;
        }
        co5 newEntry = new co5(key, value);
        d++;
        co5 lastEntry = this.b;
        if (lastEntry == null) {
            a = newEntry;
            this.b = newEntry;
        } else {
            lastEntry.c = newEntry;
            newEntry.d = lastEntry;
            this.b = newEntry;
        }
        entries.put(key, newEntry);
        return null;
    }

    @Override
    public final Object c(Object key) {
        final Object result = super.c(key);
        entries.remove(key);
        return result;
    }

}
