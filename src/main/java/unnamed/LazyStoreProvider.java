/*
 * Supplies a converter on demand: each invoke reads the connection manager's store through
 * storeLazy.getValue(), casts it to SuspendCallHost and returns that object's converter field.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyStoreProvider extends Lambda implements Function0 {
    final ConnectionManager connectionManager;

    public LazyStoreProvider(ConnectionManager connectionManager) {
        super(0);
        this.connectionManager = connectionManager;
    }

    @Override
    public final Converter invoke() {
        return ((SuspendCallHost) (MarkerType) this.connectionManager.storeLazy.getValue()).converter;
    }
}
