/*
 * Binary tree node with left and right children, an int value, and leaf and canBeFilled flags that
 * both start false; toString prints the two flags and the value.
 */
package unnamed;

public final class TreeNode {
    public TreeNode left;
    public TreeNode right;
    public boolean canBeFilled;
    public int value;
    public boolean leaf;

    public TreeNode() {
        this.canBeFilled = false;
        this.leaf = false;
    }

    @Override
    public final String toString() {
        return "[leaf=" + this.leaf + ", value=" + this.value + ", canBeFill=" + this.canBeFilled + "]";
    }
}
