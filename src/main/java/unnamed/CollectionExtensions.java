package unnamed;

/**
 * Kotlin's collection functions of {@link CollectionUtils} under the name some callers use.
 */
public class CollectionExtensions extends CollectionUtils {

    protected CollectionExtensions() {
    }
}
