/*
 * Abstract base that hands a raw item list straight to ItemListAdapter's constructor.
 */
package unnamed;

import java.util.List;

public abstract class AbstractItemList extends ItemListAdapter {
    public AbstractItemList(List list) {
        super(list);
    }
}
