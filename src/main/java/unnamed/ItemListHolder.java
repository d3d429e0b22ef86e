/*
 * Holds a single list that callers read and fill directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public final ArrayList items = new ArrayList<>();
}
