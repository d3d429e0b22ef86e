/*
 * Provides a shared fallback TypeEntry built entirely from Object.class, which wraps a single
 * DecodeEntry typed the same way. It also holds an AtomicReference that starts empty and an
 * ArrayMap constructed with 0.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache {
    public static final TypeEntry DEFAULT_PAIR = new TypeEntry(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeEntry(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new Logger2(21), null)), null);
    public final AtomicReference cache = new AtomicReference();
    public final ArrayMap counter = new ArrayMap(0);
}
