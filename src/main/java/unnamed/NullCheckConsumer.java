/*
 * A Consumer that only checks its argument: null throws NullPointerException and anything else is
 * ignored.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

public final class NullCheckConsumer implements Consumer {
    @Override
    public final void accept(Object it) {
        Objects.requireNonNull(it);
    }
}
