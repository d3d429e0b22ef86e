/*
 * Bundles a CoordinatorHost with two Kotlin function objects, a producer and a coordinator, kept
 * in final fields set once by the constructor. The registry set and the lock object are static, so
 * every instance and every caller shares the same pair.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function1;

public final class CoordinatorBinding {
    public static final LinkedHashSet registry = new LinkedHashSet();
    public static final Object lock = new Object();
    public final CoordinatorHost host;
    public final Function1 coordinatorProducer;
    public final Function0 coordinator;

    public CoordinatorBinding(CoordinatorHost host, Function1 coordinatorProducer, Function0 coordinator) {
        // Only coordinatorProducer goes through this null check; host and coordinator are stored
        // as given, null included.
        Preconditions.checkNotNullParameter(coordinatorProducer, "coordinatorProducer");
        this.host = host;
        this.coordinatorProducer = coordinatorProducer;
        this.coordinator = coordinator;
    }
}
