package unnamed;

/**
 * One unit of background work as the scheduler sees it: its id, whether it was asked to run
 * expedited, and the constraints (network, battery, storage ...) it waits for.
 */
public final class ConnectionInfo {
    public final String id;
    public boolean expedited;
    public NetworkConstraints constraints = NetworkConstraints.NONE;

    public ConnectionInfo(String id) {
        this.id = id;
    }

    /** True when the work has constraints, so constraint trackers must watch it. */
    public boolean isConnected() {
        return !NetworkConstraints.NONE.equals(constraints);
    }
}
