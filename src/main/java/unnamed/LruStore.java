/*
 * Keeps a LinkedHashMap in access order, so each get moves that entry last.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LruStore {
    public final LinkedHashMap entries;

    public LruStore() {
        this.entries = new LinkedHashMap(0, 0.75f, true);
    }
}
