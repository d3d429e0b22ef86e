/*
 * Function0 adapter that, when invoked, calls one of two static methods of Firebase's
 * ProcessDataManagerImpl with the stored manager, chosen by mode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.google.firebase.sessions.ProcessDataManagerImpl;

public final class ProcessDataSupplier implements Function0 {
    public final int mode;
    public final ProcessDataManagerImpl manager;

    public ProcessDataSupplier(ProcessDataManagerImpl manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Mode 0 calls b, and every other mode calls a.
            case 0:
                return ProcessDataManagerImpl.b(this.manager);
            default:
                return ProcessDataManagerImpl.a(this.manager);
        }
    }
}
