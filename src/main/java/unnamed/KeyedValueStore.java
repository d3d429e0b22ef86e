/*
 * Plain holder pairing a raw HashMap of entries with one separate value slot, initially null.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedValueStore {
    public final HashMap entries = new HashMap<>();
    public Object value = null;

}
