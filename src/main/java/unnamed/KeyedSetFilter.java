package unnamed;

import java.util.Set;

/**
 * Keeps a key array for subclasses, whose filter method acts on a given key set.
 */
public abstract class KeyedSetFilter {
    public final String[] keys;

    public KeyedSetFilter(String[] keys) {
        this.keys = keys;
    }

    public abstract void filter(Set keySet);
}
