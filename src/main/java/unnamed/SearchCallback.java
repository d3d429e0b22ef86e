package unnamed;

import java.util.ArrayList;

/**
 * Told the reminder entries a page's search collected once every pending search is done.
 */
public interface SearchCallback {
    void onResult(ArrayList entries);
}
