/*
 * Pairs a ReentrantLock with a hold counter this class never updates.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockState {
    public int holdCount;
    public final ReentrantLock lock = new ReentrantLock();
}
