/*
 * Passes a change notification to every listener registered on a holder, on the main thread. It
 * copies the holder's listener set while holding the holder's monitor, then calls each listener
 * after releasing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerNotifier implements ChangeListener {
    public final ListenerHolder host;

    public ListenerNotifier(ListenerHolder host) {
        this.host = host;
    }

    @Override
    public final void onChanged(boolean changed) {
        Constants.assertMainThread();
        ArrayList<ChangeListener> listeners;
        // Copy under the lock so listeners are notified outside of it
        synchronized (this.host) {
            listeners = new ArrayList<>((HashSet) this.host.listeners);
        }

        // The copy is in HashSet order, so listeners are called in no guaranteed order.
        for (ChangeListener listener : listeners) {
            listener.onChanged(changed);
        }

    }
}
