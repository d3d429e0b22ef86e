/*
 * Holds one process-wide instance wrapping a new Store, plus a settable StoreListener.
 */
package unnamed;

public final class AppContainer {
    public static final AppContainer shared = new AppContainer(new Store());
    public StoreListener listener;
    public final Store store;

    public AppContainer(Store store) {
        this.store = store;
    }
}
