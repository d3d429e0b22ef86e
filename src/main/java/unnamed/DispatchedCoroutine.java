/*
 * Coroutine that settles a resume against a suspend decision kept in a volatile int, which is
 * changed only through the DECISION updater; i simply delegates to j.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DispatchedCoroutine extends jq5 {
    /**
     * newUpdater finds the field by this exact name, so renaming the field makes class
     * initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater DECISION = AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine.class,
            "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void i(Object state) {
        j(state);
    }

    // Decision 0 is switched to 2; decision 1 forwards the state; anything else is a second resume.
    @Override
    public final void j(Object state) {
        AtomicIntegerFieldUpdater updater;
        do {
            updater = DispatchedCoroutine.DECISION;
            int decision = updater.get(this);
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                y07.D(wt0.V(d), i56.d0(state));
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }

    public DispatchedCoroutine(zl0 context, sm0 delegate) {
        super(context, delegate);
    }
}
