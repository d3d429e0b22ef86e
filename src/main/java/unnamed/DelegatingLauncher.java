package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards launches to the launcher held in fragmentRef, which may be unset early on and is
 * cleared by unregister().
 */
public final class DelegatingLauncher extends ActivityResultLauncher {
    public final ActivityResultContract contract;
    public final AtomicReference fragmentRef;

    public DelegatingLauncher(AtomicReference fragmentRef, ActivityResultContract contract) {
        this.fragmentRef = fragmentRef;
        this.contract = contract;
    }

    @Override
    public final ActivityResultContract getContract() {
        return this.contract;
    }

    @Override
    public final void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.get();
        // Launching before the reference is set, or after unregister() cleared it, throws
        // IllegalStateException.
        if (launcher == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        launcher.launch(input, options);
    }

    @Override
    public final void unregister() {
        // getAndSet(null) ensures the held launcher's unregister() runs at most once, even with
        // concurrent calls.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
