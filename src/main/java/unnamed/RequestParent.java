package unnamed;

/**
 * The coordinator a Request3 reports to (RequestCoordinator is one, and may have a parent of its
 * own): it hears when a child request succeeds or fails and decides whether the child may set its
 * image or report its status.
 */
public interface RequestParent {
    void onRequestSucceeded(Request3 request);

    void onRequestFailed(Request3 request);

    /** The top coordinator of the tree this one belongs to. */
    RequestParent getRoot();

    boolean canSetImage(Request3 request);

    boolean canNotifyStatusChanged(Request3 request);

    boolean canNotifyCompleted(Request3 request);
}
