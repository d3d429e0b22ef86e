/*
 * Tracks a running task in an int state changed by compare-and-set. cancel moves state 0 to 2,
 * interrupts the thread that built the object, then sets 3. releaseHandle moves state 0 to 1 and
 * disposes the handle. Whichever call wins the swap from 0 decides the outcome, and the other call
 * then does nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableTask extends CancellableBase {
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableTask.class, "_state$volatile");
    private volatile int _state$volatile;
    public Disposable2 disposableHandle;
    /**
     * Captured at construction, so the object must be created on the thread that cancel is meant
     * to interrupt.
     */
    public final Thread runnerThread = Thread.currentThread();

    public static void failIllegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    @Override // unnamed.CancellableBase
    public final boolean isInterruptible() {
        return true;
    }

    @Override // unnamed.CancellableBase
    public final void cancel(Throwable th) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        int i;
        do {
            atomicIntegerFieldUpdater = stateUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            // Only state 0 can be cancelled; states 1 to 3 return quietly, and any other value
            // throws IllegalStateException.
            if (i != 0) {
                if (i != 1 && i != 2 && i != 3) {
                    failIllegalState(i);
                    throw null;
                }
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, 2));
        // The interrupt sits between states 2 and 3, so releaseHandle can wait until it has been
        // delivered.
        this.runnerThread.interrupt();
        atomicIntegerFieldUpdater.set(this, 3);
    }

    public final void releaseHandle() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                // State 2 means cancel is still interrupting, so the loop spins until the state
                // reaches 3.
                if (i != 2) {
                    if (i != 3) {
                        failIllegalState(i);
                        throw null;
                    }
                    // Clears the calling thread's interrupt status once the interrupt has landed.
                    Thread.interrupted();
                    return;
                }
                continue;
            }
            // Moving from 0 to 1 shuts out any later cancel; the handle, if one was set, is
            // disposed here.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                Disposable2 disposable2 = this.disposableHandle;
                if (disposable2 != null) {
                    disposable2.dispose();
                }
                return;
            }
        }
    }
}
