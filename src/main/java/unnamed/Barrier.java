/*
 * Countdown gate: threads that call await block until lockCount reaches zero. The count is raised
 * with acquire, lowered with release and overwritten with setLockCount. All three methods change
 * it while holding the shared monitor `lock`, and any change that leaves it at zero wakes every
 * waiter.
 */
package unnamed;

import kotlin.Unit;

public final class Barrier {
    /**
     * Volatile so that toString, which takes no lock, reads the latest count.
     */
    public volatile int lockCount;
    public final Object lock;

    public Barrier(int initialLockCount) {
        this.lockCount = initialLockCount;
        this.lock = new Object();
    }

    public final void release() {
        synchronized (this.lock) {
            this.lockCount--;
            // Calling release more times than acquire keeps the count at zero. For example, count
            // 0 then release gives -1, which is clamped back to 0 and still notifies waiters.
            if (this.lockCount < 0) {
                this.lockCount = 0;
            }
            synchronized (this.lock) {
                if (this.lockCount == 0) {
                    this.lock.notifyAll();
                }
            }
        }
    }

    public final void acquire() {
        synchronized (this.lock) {
            this.lockCount++;
        }
    }

    public final void setLockCount(int newLockCount) {
        synchronized (this.lock) {
            // A negative request is stored as 0: setLockCount(-3) behaves like setLockCount(0) and
            // releases every waiter.
            this.lockCount = newLockCount >= 0 ? newLockCount : 0;
            synchronized (this.lock) {
                if (this.lockCount == 0) {
                    this.lock.notifyAll();
                }
            }
        }
    }

    public final void await() {
        synchronized (this.lock) {
            synchronized (this.lock) {
                // When the count is already zero, await returns at once without waiting.
                if (this.lockCount == 0) {
                    this.lock.notifyAll();
                } else {
                    try {
                        // Waits until the count reaches zero. Any Throwable from wait is caught
                        // below and not rethrown; interruption restores the interrupt flag.
                        while (this.lockCount != 0) {
                            this.lock.wait();
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable e) {
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                        DensityUtils.createFailure(e);
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("Barrier(lockCount: "), this.lockCount, ')');
    }
}
