package unnamed;

/**
 * Screens told how a cloud sync goes: started, its state changed, and done or finished. A
 * screen overrides the steps it shows.
 */
public interface SyncListener {
    default void onSync() {
    }

    default void onSyncChanged() {
    }

    default void onSyncDone() {
    }

    default void onSyncFinished() {
    }
}
