/*
 * Launcher that forwards to another launcher kept in an AtomicReference, which may be filled in
 * later; launch fails while the reference is empty, and unregister empties it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import androidx.activity.result.ActivityResultLauncher;

public final class LazyLauncher extends ActivityResultLauncher {
    public final AtomicReference launcherRef;

    public final n4 contract;

    public LazyLauncher(AtomicReference atomicReference, n4 contract) {
        this.launcherRef = atomicReference;
        this.contract = contract;
    }

    @Override
    public final n4 getContract() {
        return this.contract;
    }

    @Override
    public final void launch(Object input, TypedHolder holder) {
        // The delegate is read once into a local, so a concurrent unregister cannot clear it
        // between the null check and the launch call.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.launcherRef.get();
        if (launcher == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        launcher.launch(input, holder);
    }

    @Override
    public final void unregister() {
        // getAndSet(null) gives the delegate to only one caller, so repeated unregister calls do
        // nothing and any later launch throws.
        ActivityResultLauncher previous = (ActivityResultLauncher) this.launcherRef.getAndSet(null);
        if (previous != null) {
            previous.unregister();
        }
    }
}
