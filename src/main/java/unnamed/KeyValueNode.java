/*
 * A linked entry that exposes a key, a value, a level and the next node.
 */
package unnamed;

public interface KeyValueNode {
    KeyValueNode getNext();

    int getLevel();

    Object getKey();

    Object getValue();
}
