/*
 * Activating a listener adds one to its ObservedSource's activeCount, and deactivating subtracts
 * one. The source's onActive runs on a 0-to-positive move and onInactive on a positive-to-0 move.
 * An activated listener is then dispatched. updatingActiveCount makes re-entrant calls only adjust
 * the count, which the outer loop then resolves.
 */
package unnamed;

/**
 * A listener whose active state is counted by its source; the source is told when it gains its first or loses its
 * last active listener.
 */
public abstract class CountedListener {

    public final ObservedSource group;
    public boolean active;

    /**
     * Starts at -1, and nothing in this class changes it.
     */
    public int count = -1;

    public final ValueSubscriber subscriber;

    public abstract boolean canTrigger();

    public CountedListener(ObservedSource group, ValueSubscriber subscriber) {
        this.group = group;
        this.subscriber = subscriber;
    }

    public final void setActive(boolean newState) {
        // Calls that repeat the current state do nothing, which keeps activeCount equal to the
        // number of active listeners.
        if (this.active != newState) {
            this.active = newState;
            int delta = newState ? 1 : -1;
            ObservedSource group = this.group;
            int previousCount = group.activeCount;
            group.activeCount = delta + previousCount;
            // When onActive or onInactive calls setActive again, the nested call finds the flag
            // set and only changes the count.
            if (!group.updatingActiveCount) {
                group.updatingActiveCount = true;
                try {
                    // Repeat until the count is stable, as the callbacks may change it again.
                    while (previousCount != group.activeCount) {
                        int currentCount = group.activeCount;
                        // For example, with previous 1 and current 0, onInactive runs. If it
                        // activates another listener, the count is 1, so the next pass sees 0 to 1
                        // and calls onActive.
                        boolean becameInactive = previousCount > 0 && currentCount == 0;
                        if (previousCount == 0 && currentCount > 0) {
                            group.onActive();
                        } else if (becameInactive) {
                            group.onInactive();
                        }
                        previousCount = currentCount;
                    }
                } finally {
                    group.updatingActiveCount = false;
                }
            }

            if (this.active) {
                // Dispatch happens only when becoming active, after the source's callbacks have
                // settled.
                group.dispatch(this);
            }
        }
    }

    public void onStateChanged() {
    }

    public boolean onEvent(SubscriberOwner owner) {
        return false;
    }
}
