/*
 * Records interactions of tracked types in a shared store kept sorted by timestamp, oldest first.
 * Under the store's lock it inserts the event at its time position, keeps any legacy data by event
 * id, then drops expired entries from the front. Work after the lock uses the registry's listener
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class EventBus {
    public static void post(Interaction event, LegacyData legacyData) {
        // Events whose class is not in the tracked set are ignored entirely: nothing is stored,
        // pruned or forwarded.
        if (InteractionRegistry.trackedTypes.contains(ClassRefs.get(event.getClass()))) {
            InteractionStore store = InteractionRegistry.store;
            synchronized (store) {
                ArrayList<Interaction> interactions = store.interactions;
                NullChecks.checkParameter(interactions, "<this>");
                if (interactions.isEmpty()) {
                    interactions.add(event);
                } else {
                    // Scans from newest to oldest and inserts after the last entry whose timestamp
                    // is not later. Equal timestamps keep arrival order, and an event older than
                    // every entry is inserted at the front.
                    IndexProgression progression = RangeUtils.reversed(new IndexRange(0, interactions.size() - 1, 1));
                    // For a list of size n the reversed range runs first = n-1 down to last = 0
                    // with step -1; with timestamps [10, 20, 30] and a new event at 25, index 2
                    // (30) is skipped, index 1 (20) matches and the event lands at index 2, giving
                    // [10, 20, 25, 30].
                    int first = progression.first;
                    int last = progression.last;
                    int step = progression.step;
                    if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                        while (true) {
                            if (Long.signum(interactions.get(first).getTimestamp() - event.getTimestamp()) <= 0) {
                                interactions.add(first + 1, event);
                                break;
                            } else if (first == last) {
                                interactions.add(0, event);
                                break;
                            } else {
                                first += step;
                            }
                        }
                    }
                }
                // Extras are keyed by event id so they can be dropped together with the event when
                // it expires.
                if (legacyData != null) {
                    store.extrasById.put(event.getId(), legacyData);
                }
                // Pruning relies on the list being sorted oldest first and stops at the first
                // entry still within maxAgeMillis; with a max age of 1000 at time 5000, entries at
                // 3500 and 3900 go and the scan stops at 4200.
                long currentTimeMillis = System.currentTimeMillis();
                Iterator<Interaction> it = store.interactions.iterator();
                NullChecks.checkExpressionValue(it, "interactions.iterator()");
                while (it.hasNext()) {
                    Interaction next = it.next();
                    NullChecks.checkExpressionValue(next, "iterator.next()");
                    Interaction interaction = next;
                    if (currentTimeMillis - interaction.getTimestamp() <= store.maxAgeMillis) {
                        break;
                    }
                    store.extrasById.remove(Integer.valueOf(interaction.getId()));
                    it.remove();
                }
            }
            ArrayList<EventBus> listeners = InteractionRegistry.listeners;
            if (listeners != null) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    listeners.get(i).getClass();
                    EventBus.post(event, legacyData);
                }
                return;
            }
            if (listeners == null) {
                return;
            }
            Iterator<EventBus> it2 = listeners.iterator();
            while (it2.hasNext()) {
                it2.next().getClass();
                EventBus.post(event, legacyData);
            }
        }
    }
}
