package unnamed;

/**
 * Kotlin's collection functions of {@link CollectionUtils} under the name some callers use.
 */
public class CollectionExtensions extends CollectionUtils {

    protected CollectionExtensions() {
    }

    /**
     * Kotlin's joinToString with the given separator, prefix, postfix and element transform, no
     * limit ({@code defaults} is Kotlin's mask of left-out arguments; the given ones are used).
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaults) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
