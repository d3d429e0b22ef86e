/*
 * Keeps the doubly linked chain of CacheNode entries from LinkedCacheBase and mirrors each node in
 * a HashMap, so get is a direct lookup rather than a walk along the chain.
 */
package unnamed;

import java.util.HashMap;

/**
 * A linked map that also indexes its entries by key for direct lookup.
 */
public final class LinkedCacheMap extends LinkedCacheBase {
    public final HashMap<Object, CacheNode> entriesByKey = new HashMap<>();

    @Override
    public final CacheNode get(Object key) {
        return entriesByKey.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        // An existing key is left untouched and its current value returned; only new keys are
        // appended at the end.
        CacheNode existingEntry = get(key);
        if (existingEntry != null) {
            return existingEntry.value;
        }
        CacheNode newEntry = new CacheNode(key, value);
        size++;
        CacheNode cacheNode = end;
        if (cacheNode == null) {
            start = newEntry;
            end = newEntry;
        } else {
            cacheNode.next = newEntry;
            newEntry.previous = cacheNode;
            end = newEntry;
        }
        entriesByKey.put(key, newEntry);
        return null;
    }

    @Override
    public final Object remove(Object key) {
        Object result = super.remove(key);
        // The index entry is dropped after the base removal so the chain and the map stay in step.
        this.entriesByKey.remove(key);
        return result;
    }

}
