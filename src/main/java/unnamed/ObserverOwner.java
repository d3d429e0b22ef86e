package unnamed;

import android.os.Bundle;

/**
 * Holds the state a screen saved for its parts until each part takes its own back by key, and
 * tracks whether the screen is started (its lifecycle observer sets isStarted on start and
 * clears it on stop).
 */
public class ObserverOwner {
    /** True between the owner's start and stop. */
    public boolean isStarted;
    /** The restored state, one bundle per key; null once every part took its own. */
    public Bundle restoredState;

    /** Hands out the bundle saved under key and forgets it, or null when none is left. */
    public Bundle takeSavedState(String key) {
        Bundle restored = this.restoredState;
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        if (restored.isEmpty()) {
            this.restoredState = null;
        }
        return state;
    }

    /** Called on the owner's first start. */
    public void onStarted() {
        this.isStarted = true;
    }
}
