/*
 * Callback for inserting a child node and binding option values.
 */
package unnamed;

import java.util.ArrayList;

public interface NodeBuilder {
    void insertNode(TreeNode parent, int index, ArrayList nodes, TreeNode child);

    void bindValue(AbstractOption option, Object value);
}
