/*
 * Holds one list, given at construction and never reassigned.
 */
package unnamed;

import java.util.List;

public final class ItemListWrapper {

  public final List items;

  public ItemListWrapper(List items) {
    this.items = items;
  }
}
