package unnamed;

/**
 * DesignRepository's two members (androidx DataStore's InterProcessCoordinator.incrementAndGetVersion
 * and updateNotifications) moved here unchanged: their types (bw0, DesignNode) are the library's
 * R8-renamed continuation and flow, which no file holds; no app code calls them, and the served
 * datastore-core carries the coordinator. This file stays on left-out.txt.
 */
interface DesignRepositoryCopies {

   Object fetchDetails(bw0 request);

   DesignNode getRootNode();
}
