package unnamed;

import java.util.ArrayList;

/**
 * Receives the items a list request loaded. MultiHandler implements it for the folder and design
 * lists.
 */
public interface ItemsLoadedListener {
    void onItemsLoaded(ArrayList arrayList);
}
