/*
 * Exposes one static int, set to zero during class initialization.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DefaultValueHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new AtomicInteger(1);
    }
}
