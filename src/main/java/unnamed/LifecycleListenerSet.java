/*
 * Fans the onStart, onStop and onDestroy lifecycle events out to every registered ImageTarget held
 * in a weakly referenced set.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleCallbacks {
    /**
     * The set is backed by a WeakHashMap, so a listener drops out once nothing else strongly
     * references it, and no explicit removal is needed.
     */
    public final Set lifecycleListeners =
            Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onStart() {
        // Each element is cast to ImageTarget, so anything else in the set causes a
        // ClassCastException.
        Iterator it = Constants.snapshotOf(this.lifecycleListeners).iterator();

        while (it.hasNext()) {
            ((ImageTarget)it.next()).onStart();
        }

    }

    @Override
    public void onDestroy() {
        Iterator it = Constants.snapshotOf(this.lifecycleListeners).iterator();

        while (it.hasNext()) {
            ((ImageTarget)it.next()).onDestroy();
        }

    }

    @Override
    public void onStop() {
        Iterator it = Constants.snapshotOf(this.lifecycleListeners).iterator();

        while (it.hasNext()) {
            ((ImageTarget)it.next()).onStop();
        }

    }
}
