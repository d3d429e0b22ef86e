/*
 * A single getter that supplies a set of items.
 */
package unnamed;

import java.util.Set;

public interface ItemSetProvider {
    Set getItems();
}
