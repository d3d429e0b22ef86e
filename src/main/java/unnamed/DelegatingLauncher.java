package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards launches to the launcher held in fragmentRef, which may be unset early on and is
 * cleared by c().
 */
public final class DelegatingLauncher extends b7 {
    public final ActivityResultContract contract;
    public final AtomicReference fragmentRef;

    public DelegatingLauncher(AtomicReference fragmentRef, ActivityResultContract contract) {
        this.fragmentRef = fragmentRef;
        this.contract = contract;
    }

    @Override
    public final ActivityResultContract a() {
        return this.contract;
    }

    @Override
    public final void b(Object input, DismissListener2 dismissListener2) {
        b7 launcher = (b7) this.fragmentRef.get();
        // Launching before the reference is set, or after c() cleared it, throws
        // IllegalStateException.
        if (launcher == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        launcher.b(input, dismissListener2);
    }

    @Override
    public final void c() {
        // getAndSet(null) ensures the held launcher's c() runs at most once, even with concurrent
        // calls.
        b7 launcher = (b7) this.fragmentRef.getAndSet(null);
        if (launcher != null) {
            launcher.c();
        }
    }
}
