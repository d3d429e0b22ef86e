/*
 * Pools connections in a deque and looks up a reusable one for a call. callAcquirePooledConnection
 * walks the deque and hands the call the first connection that is eligible, has room and matches
 * the address, either directly or by coalescing a multiplexed connection. Each acquisition adds a
 * weak CallReference to the connection's allocations. pruneAndGetAllocationCount later finds
 * references cleared without release, logs them as leaks and retires the connection. connectFailed
 * records failing routes in a synchronized set.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Proxy;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Holds pooled connections in connections and failed routes in failedRoutes. Here a is set to 5
 * and keepAliveDurationNs holds the keep-alive time in nanoseconds.
 */
public final class ConnectionPool {
    /**
     * With zero core threads and a SynchronousQueue, each submitted task is handed straight to a
     * thread, created on demand, and threads idle for 60 seconds exit.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
        new SynchronousQueue(), new NamedThreadFactory("OkHttp ConnectionPool", true));
    public final TaggedRunnable cleanupTask;
    public final ArrayDeque connections;
    public boolean f;
    public final ObjectDelegate failedRoutes;
    public final int a;
    public final long keepAliveDurationNs;

    public ConnectionPool() {
        long keepAliveDuration = TimeUnit.MINUTES.toNanos(5L);
        this.cleanupTask = new TaggedRunnable(this, 18);
        this.connections = new ArrayDeque<>();
        this.failedRoutes = new ObjectDelegate(4);
        this.a = 5;
        this.keepAliveDurationNs = keepAliveDuration;
    }

    /**
     * Non-direct proxies also report the failure to the address's ProxySelector. The route is then
     * added to failedRoutes' set under its lock.
     */
    public final void connectFailed(ChangeListener failedRoute, IOException failure) {
        if (failedRoute.proxy.type() != Proxy.Type.DIRECT) {
            EndpointAddress address = failedRoute.address;
            address.proxySelector.connectFailed(address.url.toUri(), failedRoute.proxy.address(), failure);
        }
        ObjectDelegate db = this.failedRoutes;
        synchronized (db) {
            ((LinkedHashSet) db.delegate).add(failedRoute);
        }
    }

    /**
     * Returns how many live calls still hold the connection. A cleared reference means a call was
     * abandoned without release, so it is logged as a leak, removed, and the connection is barred
     * from new uses.
     */
    public final int pruneAndGetAllocationCount(PooledConnection connection, long currentNanos) {
        ArrayList allocationsList = connection.allocations;
        int i = 0;
        // i only advances past live references, because removing the reference at i shifts the
        // next one into that index.
        while (i < allocationsList.size()) {
            Reference ref = (Reference) allocationsList.get(i);
            if (ref.get() != null) {
                i++;
                continue;
            }
            CallReference allocRef = (CallReference) ref;
            String message = "A connection to " + connection.route.address.url + " was leaked. Did you forget to close a response body?";
            RuntimePlatform.current.logLeak(allocRef.stackTrace, message);
            allocationsList.remove(i);
            connection.noNewUses = true;
            if (allocationsList.isEmpty()) {
                // Backdating by the keep-alive makes the connection look expired at once. With now
                // = 10 min and keepAliveDurationNs = 5 min, idleSinceNanos becomes 5 min.
                connection.idleSinceNanos = currentNanos - this.keepAliveDurationNs;
                return 0;
            }
        }
        return allocationsList.size();
    }

    public final boolean callAcquirePooledConnection(EndpointAddress address, CallState call,
                                                     ArrayList routes, boolean requireMultiplexed) throws NoSuchAlgorithmException {
        Iterator iter = this.connections.iterator();
        nextConnection:
        while (iter.hasNext()) {
            PooledConnection conn = (PooledConnection) iter.next();
            // A caller that needs multiplexing skips every connection that has no multiplexer.
            if (requireMultiplexed && conn.multiplexer == null) {
                continue;
            }
            ChangeListener connRoute = conn.route;
            ArrayList allocations = conn.allocations;
            // Connections at their allocation limit, or marked noNewUses by a leak, accept no
            // further calls.
            if (allocations.size() >= conn.allocationLimit || conn.noNewUses) {
                continue;
            }
            RequestUrl url = address.url;
            if (!connRoute.address.matchesNonHost(address)) {
                continue;
            }
            // A different host is only accepted on a multiplexed connection. Both routes must be
            // direct, share the socket address, use the default hostname verifier, pass
            // supportsUrl, and have the peer certificates accepted by the pinner.
            if (!url.host.equals(connRoute.address.url.host)) {
                if (conn.multiplexer == null || routes == null) {
                    continue;
                }
                // Coalescing connection matching
                boolean coalesced = false;
                for (int i = 0, n = routes.size(); i < n; i++) {
                    ChangeListener staleRoute = (ChangeListener) routes.get(i);
                    boolean bothDirect = staleRoute.proxy.type() == Proxy.Type.DIRECT && connRoute.proxy.type() == Proxy.Type.DIRECT;
                    if (bothDirect && connRoute.socketAddress.equals(staleRoute.socketAddress)) {
                        if (address.hostnameVerifier != DefaultHostnameVerifier.INSTANCE || !conn.supportsUrl(url)) {
                            continue nextConnection;
                        }
                        try {
                            address.certificatePinner.verify(url.host, conn.handshake.peerCertificates);
                            coalesced = true;
                            break;
                        }
                        catch (SSLPeerUnverifiedException notTrusted) {
                            continue nextConnection;
                        }
                    }
                }
                if (!coalesced) {
                    continue;
                }
            }
            // Precondition: the call must not already hold a connection, or IllegalStateException
            // is thrown.
            if (call.connection != null) {
                throw new IllegalStateException();
            }
            call.connection = conn;
            // The stack trace is kept so that pruneAndGetAllocationCount can report a leak if the call
            // is never released.
            allocations.add(new CallReference(call, call.callStackTrace));
            return true;
        }
        return false;
    }
}
