/*
 * Shares one static AtomicLong counter, starting at zero, across every instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    public static final AtomicLong nextId = new AtomicLong(0);

    public IdGenerator(IdConfig config) {
        long value = config.value;
    }
}
