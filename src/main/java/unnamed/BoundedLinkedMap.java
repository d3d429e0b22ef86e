/*
 * Caches byte[] blocks by Long key for a CachedRandomAccessInputStream. Once the map holds more
 * than the owner's maxCachedBlocks it drops its eldest entry and hands the dropped array back to
 * the owner as spareBlock.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedLinkedMap extends LinkedHashMap<Long, byte[]> {
    private static final long serialVersionUID = -6302488539257741101L;
    final CachedRandomAccessInputStream owner;

    /**
     * The three values go straight to LinkedHashMap as initial capacity, load factor and
     * access-order flag. With z true, each read moves an entry to the end, so the eldest entry is
     * the least recently used one.
     */
    public BoundedLinkedMap(CachedRandomAccessInputStream owner, int i, float f, boolean z) {
        super(i, f, z);
        this.owner = owner;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<Long, byte[]> entry) {
        // LinkedHashMap calls this after each insertion. With maxCachedBlocks 4, the fifth put
        // makes size 5 > 4, so the eldest block is removed and its array goes into spareBlock,
        // replacing whatever array was stored there before.
        boolean z = size() > this.owner.maxCachedBlocks;
        if (z) {
            this.owner.spareBlock = entry.getValue();
        }
        return z;
    }
}
