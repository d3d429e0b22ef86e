package unnamed;

/**
 * The marketplace detail screen's callback for the purchase sync it starts after a template is
 * bought: the home list's SyncCompleteCallback under the name that screen uses. It marks the
 * answered ids synced; the screen has no marketplace lists of its own to refresh.
 */
public final class SyncCompletionCallback extends SyncCompleteCallback {

    public SyncCompletionCallback() {
        super();
    }
}
