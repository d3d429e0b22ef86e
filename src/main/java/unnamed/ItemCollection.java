/*
 * Iterable list of items kept with an owning activity; iterator() hands out the live ArrayList
 * iterator, so changing items during iteration fails fast.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Iterator;

public final class ItemCollection implements Iterable {

    public final ArrayList items = new ArrayList();
    public final AppCompatActivity owner;

    public ItemCollection(AppCompatActivity owner) {
        this.owner = owner;
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }
}
