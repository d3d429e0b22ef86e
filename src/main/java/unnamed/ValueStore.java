package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A key-value store; its values are walked through valuesIterator (the values view of a
 * collection wrapper reads it that way).
 */
public final class ValueStore extends HashMap<Object, Object> {
    public Iterator<Object> valuesIterator() {
        return values().iterator();
    }
}
