/*
 * Holds listeners in a copy-on-write set and a volatile current Callback5.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet();
    public volatile Callback5 current;
}
