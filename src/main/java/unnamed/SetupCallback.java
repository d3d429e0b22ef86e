package unnamed;

/**
 * Told when the start-up profile sync (AppUtils2.fetchProfileDetails / syncUserData) is over. The
 * sync stores its outcome in the for-you status (AppPreferences.getForYouEnabled: 200 for-you
 * tags found, 201 none, 202 no connection) before calling back, so a receiver reads the stored
 * status; onLoaded is the call after a finished request, onSetupFailed the one after a failed or
 * skipped request, and by default both lead to the same reaction.
 */
public interface SetupCallback {
    void onLoaded();

    /** The sync failed or could not run; the status is already stored, so this reacts as onLoaded. */
    default void onSetupFailed() {
        onLoaded();
    }

    /** The sync failed (SaveResponseListener's name for onSetupFailed). */
    default void onFailure() {
        onSetupFailed();
    }
}
