package unnamed;

import java.util.Collection;

/**
 * Initial capacities for new collections, as Kotlin's collection code computes them: a source's
 * size when it is a collection, and a hash map capacity that holds the expected entries without
 * growing.
 */
public final class CollectionSizing {

    private CollectionSizing() {
    }

    /** The size of {@code items} when it is a collection, else {@code fallback}. */
    public static int collectionSizeOf(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }


    /** A hash map capacity for {@code expectedSize} entries at the default load factor. */
    public static int capacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
