/*
 * Keeps an item list and a capacity that grow raises by 1000; toString prints each item plus a
 * space, then a bracketed capacity.
 */
package unnamed;

import java.util.ArrayList;

public final class ChunkList {
    public ArrayList items = null;
    public int capacity = 0;

    public final void grow() {
        capacity += 1000;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // items starts null, so it must be assigned before toString is called.
        for (Object item : items) {
            sb.append(item);
            sb.append(' ');
        }
        sb.append('[');
        return AppUtils3.appendCharToString(sb, capacity, ']');
    }
}
