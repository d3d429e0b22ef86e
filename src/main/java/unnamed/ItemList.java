/*
 * A raw List that also exposes its items through getItems, typed only as Object.
 */
package unnamed;

import java.util.List;

public interface ItemList extends List {

    Object getItems();

}
