package unnamed;

import java.util.ArrayList;

/**
 * Receives the designs of one folder from the server (DesignRequests.fetchFolderDesign); null when
 * the request failed. Every {@link ListCallback2} is one.
 */
public interface FolderDesignCallback {
    void onResult(ArrayList list);
}
