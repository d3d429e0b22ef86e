/*
 * Mutable state holder: a loading flag starting false, a PendingRequests instance and a results
 * HashMap.
 */
package unnamed;

import java.util.HashMap;

public final class RequestTracker {
    public boolean loading = false;
    public final PendingRequests pendingQueue = new PendingRequests(0);
    public final HashMap results = new HashMap();
}
