package unnamed;

/**
 * The failure a refresh of the template or collections screen reports to its router
 * (ActionRouter.onRefreshFailed), which then lets the screen go on without the refreshed assets.
 */
public class RefreshError extends Exception {
}
