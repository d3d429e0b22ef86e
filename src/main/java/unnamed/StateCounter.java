package unnamed;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * A gate with an int value: while the value is not 0 the gate is closed and acquireShared waits;
 * releaseShared sets it to 0 and lets every waiter through.
 */
public final class StateCounter extends AbstractQueuedSynchronizer {
    public StateCounter(int value) {
        setState(value);
    }

    public void setValue(int value) {
        setState(value);
    }

    public int getValue() {
        return getState();
    }

    @Override
    protected int tryAcquireShared(int ignored) {
        return getState() == 0 ? 1 : -1;
    }

    @Override
    protected boolean tryReleaseShared(int ignored) {
        setState(0);
        return true;
    }
}
