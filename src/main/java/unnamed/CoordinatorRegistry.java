/*
 * Holds a CoordinatorStore, a producer function and a factory, each fixed at construction; the
 * insertion-ordered REGISTRY set and the LOCK object are static, so one pair is shared by every
 * instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.util.LinkedHashSet;

public final class CoordinatorRegistry {
    public static final LinkedHashSet REGISTRY = new LinkedHashSet();
    public static final Object LOCK = new Object();
    public final CoordinatorStore store;
    public final Function1 coordinatorProducer;
    public final Function0 factory;

    public CoordinatorRegistry(CoordinatorStore coordinatorStore, Function1 coordinatorProducer, Function0 action3) {
        this.store = coordinatorStore;
        this.coordinatorProducer = coordinatorProducer;
        this.factory = action3;
    }
}
