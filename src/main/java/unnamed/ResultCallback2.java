/*
 * Callback with one method for a loaded item list and one for completion.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback2 {

    void onItemsLoaded(ArrayList items);

    void onFinished();
}
