/*
 * Tree node with an int type and a time value that holds two child lists, leaf nodes and nested
 * container nodes. findContainer and findLeaf scan the matching list in insertion order and return
 * the first child with the requested type, or null when none matches. toString prints the type
 * name followed by both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerNode extends ItemTouchCallback {
    public final long time;
    /**
     * Raw lists: findLeaf casts each element to LeafNode and findContainer casts to ContainerNode,
     * so any other object added here throws ClassCastException during a lookup.
     */
    public final ArrayList leaves;
    public final ArrayList containers;

    public ContainerNode(int type, long time) {
        // Passes 3 as the second base-class argument alongside the node's own type.
        super(type, 3);
        this.time = time;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    @Override
    public final String toString() {
        String typeName = ItemTouchCallback.typeName(this.type);
        String leavesText = Arrays.toString(this.leaves.toArray());
        String containersText = Arrays.toString(this.containers.toArray());
        StringBuilder sb = new StringBuilder();
        sb.append(typeName);
        sb.append(" leaves: ");
        sb.append(leavesText);
        sb.append(" containers: ");
        sb.append(containersText);
        return sb.toString();
    }

    public final ContainerNode findContainer(int type) {
        ArrayList list = this.containers;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ContainerNode containerNode = (ContainerNode) list.get(index);
            // With duplicate types the earliest-added child wins, and later ones are not returned.
            if (containerNode.type == type) {
                return containerNode;
            }
        }
        return null;
    }

    public final LeafNode findLeaf(int type) {
        ArrayList list = this.leaves;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            LeafNode leafNode = (LeafNode) list.get(index);
            if (leafNode.type == type) {
                return leafNode;
            }
        }
        return null;
    }
}
