/*
 * Tracks whether one observer attached to a BaseModel is active and keeps the model's activeCount
 * in step with it. Subclasses decide readiness through isReady and may react to lifecycle events
 * through handleEvent, which returns false by default.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public abstract class SwitchNode {
    public final BaseModel owner;

    public boolean active;
    public int count;
    public final LoaderObserver listener;

    public SwitchNode(BaseModel baseModel, LoaderObserver observer) {
        this.owner = baseModel;
        this.count = -1;
        this.listener = observer;
    }

    public abstract boolean isReady();

    public boolean handleEvent(LifecycleOwner lifecycleOwner) {
        return false;
    }

    /**
     * Only a real change moves activeCount by one. If the model is not already dispatching, its
     * first-active and last-inactive callbacks run until the count stops changing, and a nested
     * setActive from a callback changes the count and leaves the reaction to the outer loop.
     * Example: going from 0 to 1 calls onFirstActive once.
     */
    public final void setActive(boolean newActive) {
        if (newActive != this.active) {
            this.active = newActive;
            int previousCount = this.owner.activeCount;
            int delta = newActive ? 1 : -1;
            this.owner.activeCount = previousCount + delta;
            BaseModel baseModel = this.owner;
            if (!baseModel.dispatching) {
                baseModel.dispatching = true;
                try {
                    // Repeat until the count stops changing while callbacks run.
                    int lastCount = previousCount;
                    while (true) {
                        int currentCount = baseModel.activeCount;
                        if (lastCount == currentCount) {
                            break;
                        }
                        boolean becameInactive = lastCount > 0 && currentCount == 0;
                        boolean becameActive = lastCount == 0 && currentCount > 0;
                        if (becameActive) {
                            baseModel.onFirstActive();
                        } else if (becameInactive) {
                            baseModel.onLastInactive();
                        }
                        lastCount = currentCount;
                    }
                } finally {
                    baseModel.dispatching = false;
                }
            }

            // An activated node is registered with its owner after the callbacks; deactivation
            // registers nothing.
            if (this.active) {
                this.owner.register(this);
            }
        }
    }

    public void onActivated() {
    }
}
