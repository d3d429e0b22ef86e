/*
 * Provides a lazily resolved shared registry. The first getInstance call tries the registry class
 * held by LiteRegistryLoader and falls back to the EMPTY instance. It then caches the answer for
 * all later calls.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistry {

    public static volatile ExtensionRegistry emptyRegistry;

    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    public final Map<Object, ?> extensions;

    public static ExtensionRegistry getInstance() {
        // Ensures the runtime class is initialized.
        RuntimeHolder runtime = RuntimeHolder.INSTANCE;
        ExtensionRegistry result = emptyRegistry;
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second read inside the lock stops two threads from resolving the registry twice.
        if (result == null) {
            synchronized (ExtensionRegistry.class) {
                result = emptyRegistry;
                if (result == null) {
                    // Use the registry from the optional registry class when it is present.
                    Class registryClass = LiteRegistryLoader.registryClass;
                    result = null;
                    if (registryClass != null) {
                        try {
                            result = (ExtensionRegistry) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                        }
                    }
                    // Any reflection failure, or a null return from getEmptyRegistry, leaves
                    // result null, so EMPTY is used.
                    if (result == null) {
                        result = EMPTY;
                    }
                    emptyRegistry = result;
                }
            }
        }
        return result;
    }

    public ExtensionRegistry() {
        this.extensions = Collections.emptyMap();
    }
}
