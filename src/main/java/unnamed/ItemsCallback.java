/*
 * A single callback that receives an ArrayList of loaded items.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsCallback {
    void onItemsLoaded(ArrayList arrayList);
}
