/*
 * Records interactions into the shared CallbackRegistry store, but only for source classes listed
 * in trackedTypes. Under the store's lock, each entry is inserted in timestamp order and its
 * listener is mapped by id. Entries at the old end that exceed maxAgeMillis are then evicted
 * together with their listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class InteractionTracker {


    public static void recordInteraction(TextSource textSource, Listener listener) {
        if (CallbackRegistry.trackedTypes.contains(ClassUtils.toKClass(textSource.getClass()))) {
            InteractionStore store = CallbackRegistry.store;
            synchronized (store) {
                ArrayList interactions = (ArrayList) store.interactions;
                if (!interactions.isEmpty()) {
                    // insert after the last entry that is not newer, keeping the list ordered by time
                    for (int index = interactions.size() - 1; index >= -1; index--) {
                        if (index < 0 || ((TextSource) interactions.get(index)).getTimestamp() <= textSource.getTimestamp()) {
                            interactions.add(index + 1, textSource);
                            break;
                        }
                    }
                } else {
                    interactions.add(textSource);
                }
                // A null listener adds no map entry, and a listener for an id already present
                // replaces the old one.
                if (listener != null) {
                    ((HashMap) store.listenersById).put(textSource.getId(), listener);
                }
                // drop entries older than the store's maximum age
                long currentTimeMillis = System.currentTimeMillis();
                Iterator iterator = ((ArrayList) store.interactions).iterator();
                while (iterator.hasNext()) {
                    TextSource oldest = (TextSource) iterator.next();
                    // Eviction stops at the first entry young enough. Relying on that is correct
                    // only because the list is kept sorted oldest first.
                    if (currentTimeMillis - oldest.getTimestamp() <= store.maxAgeMillis) {
                        break;
                    }
                    ((HashMap) store.listenersById).remove(Integer.valueOf(oldest.getId()));
                    iterator.remove();
                }
            }
            ArrayList observers;
            if ((observers = CallbackRegistry.observers) != null) {
                int i;
                i = 0;
                for (int length = observers.size(); i < length; i++) {
                    recordInteraction(textSource, listener);
                }
            } else if (observers != null)
                for (InteractionTracker observer : (ArrayList<InteractionTracker>) observers) {
                    recordInteraction(textSource, listener);
                }
        }
    }
}
