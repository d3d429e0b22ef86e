package unnamed;

import java.util.List;

/**
 * List helpers the search screens use: the element at an index, or null when the index is outside
 * the list (as Kotlin's getOrNull).
 */
public final class CollectionExtensionsKt {
    private CollectionExtensionsKt() {
    }

    public static Object getOrNull(int index, List list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
