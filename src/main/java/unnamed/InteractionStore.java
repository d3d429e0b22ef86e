package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user interactions recorded lately, oldest first, and the callback waiting on each (by the
 * interaction's id). Entries older than maxAgeMillis are pruned as new ones come in. Callers
 * lock on the store.
 */
public final class InteractionStore {
    public final ArrayList interactions = new ArrayList();
    public final HashMap listenersById = new HashMap();
    /** How long an interaction is kept; no value is known for it, so it stays unset. */
    public long maxAgeMillis;
}
