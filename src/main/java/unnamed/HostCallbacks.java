package unnamed;

/**
 * Told that the dialog a host screen showed has gone.
 */
public interface HostCallbacks {
    void onDismissed();
}
