package unnamed;

import java.util.LinkedHashSet;

public final class CoordinatorRegistry {
    /**
     * Static, so every instance shares one set. LinkedHashSet keeps insertion order and drops
     * duplicates.
     */
    public static final LinkedHashSet REGISTRY = new LinkedHashSet();
    public static final Object LOCK = new Object();
    public final CoordinatorStore store;
    public final Callback4 coordinatorProducer;
    public final Action3 factory;

    public CoordinatorRegistry(CoordinatorStore coordinatorStore, Callback4 coordinatorProducer, Action3 action3) {
        this.store = coordinatorStore;
        this.coordinatorProducer = coordinatorProducer;
        this.factory = action3;
    }
}
