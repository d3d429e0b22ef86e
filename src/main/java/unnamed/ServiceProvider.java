package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

import java.util.Collections;

/**
 * One provider class serving several Firebase components. The id chooses what get() returns.
 */
public final class ServiceProvider implements Provider {
    public final int id;
    public ServiceProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        // Ids 0 to 6 map to fixed suppliers, and any other id falls through to the absent
        // analytics connector (null). Id 0 returns the shared immutable empty set.
        switch (id) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                return ExecutorsRegistrar.f();
            case 2:
                return ExecutorsRegistrar.c();
            case 3:
                return ExecutorsRegistrar.h();
            case 4:
                return ExecutorsRegistrar.b();
            case 5:
                return null;
            case 6:
                return null;
            default:
                return null;
        }
    }
}
