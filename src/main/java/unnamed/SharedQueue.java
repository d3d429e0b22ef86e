/*
 * Exposes a single static LinkedList shared by every caller.
 */
package unnamed;

import java.util.LinkedList;

public abstract class SharedQueue {
    public static final LinkedList queue = new LinkedList();
}
