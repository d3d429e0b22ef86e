/*
 * Base holding shared concurrent state: a counter starting at 0, a flag starting false, and a
 * DynamicStateHolder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConcurrentState {
    public final AtomicInteger count = new AtomicInteger(0);
    public final AtomicBoolean flag = new AtomicBoolean(false);
    public final DynamicStateHolder queue = new DynamicStateHolder(12, false);
}
