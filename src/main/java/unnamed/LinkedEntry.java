/*
 * Circular doubly linked node: a new entry's next and previous point to itself.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkedEntry {
    public final Object value;
    public ArrayList items;
    public LinkedEntry next = this;
    public LinkedEntry previous = this;

    public LinkedEntry(Payload payload) {
        this.value = payload;
    }
}
