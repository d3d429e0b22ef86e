package unnamed;

import com.google.common.collect.Maps;

import java.util.AbstractMap;

/**
 * The map a multimap builder keeps its keys in, made on the first put: a LinkedHashMap (Guava's
 * Maps.newLinkedHashMap), so keys keep the order they were first put in.
 */
public final class MapFactory {
    public static AbstractMap create() {
        return Maps.newLinkedHashMap();
    }
}
