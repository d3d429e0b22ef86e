package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * androidx's array-backed map under the name the code uses: small key/value maps (menu item
 * wrappers, pending font requests) held in two arrays instead of hash buckets.
 */
public class MenuMap extends SimpleArrayMap<Object, Object> {
    public MenuMap() {
    }

    public MenuMap(int capacity) {
        super(capacity);
    }
}
