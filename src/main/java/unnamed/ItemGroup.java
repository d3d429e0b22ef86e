/*
 * Immutable grouping of a title, a category and a list of items; its string form is just the
 * title.
 */
package unnamed;

import java.util.List;

public final class ItemGroup {

    public final String title;
    public final List items;
    public final ItemCategory category;

    public ItemGroup(String title, ItemCategory category, List items) {
        this.title = title;
        this.items = items;
        this.category = category;
    }

    @Override
    public final String toString() {
        return title;
    }
}
