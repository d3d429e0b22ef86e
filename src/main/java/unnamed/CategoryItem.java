/*
 * Holds an item's position, an optional group id that may be null, and a child list that starts
 * empty.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

public final class CategoryItem {
    public final int index;
    public final Integer groupId;
    public final ArrayList children;

    public CategoryItem(int i, RectF rectF, Integer groupId) {
        this.index = i;
        this.groupId = groupId;
        this.children = new ArrayList<>();
    }
}
