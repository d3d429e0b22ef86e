/*
 * Holds one HashMap in entries. Every variant, 1 or any other value, gets a new empty map, and a
 * single IndexedProvider built with 1 is shared statically.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedMapStore {
    public static final IndexedProvider sharedProvider = new IndexedProvider(1);
    public final HashMap entries;

    public KeyedMapStore(int variant) {
        switch (variant) {
            case 1:
                this.entries = new HashMap<>();
                return;
            default:
                this.entries = new HashMap<>();
                return;
        }
    }
}
