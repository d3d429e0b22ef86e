/*
 * Holder whose getItems returns itemList, an ObservableList over a new ArrayList that is built
 * with an ActionCallback2 tied to this holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ItemListHolder2 extends PictureCanvas {
    public boolean dirty;
    public final LinkedList pendingItems = new LinkedList<>();
    public final ArrayList items = new ArrayList<>();
    public final ObservableList itemList = new ObservableList(new ArrayList<>(), new ActionCallback2(this, 11));

    @Override
    public final List getItems() {
        return this.itemList;
    }
}
