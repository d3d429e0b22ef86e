/*
 * Walks the leaves of a binary tree of InnerTreeNode and LeafNode from left to right without
 * recursion. The stack holds inner nodes whose right subtree is still to be visited, and the
 * constructor descends the left edge to find the first leaf. Each next call returns the stored
 * leaf, then pops a node and descends its right child's left edge, repeating until it reaches a
 * non-empty leaf or the stack is empty. hasNext only checks whether a leaf is stored.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TreeIterator implements Iterator<TreeNode2.LeafNode> {
    public final ArrayDeque<InnerTreeNode> stack;
    public TreeNode2.LeafNode nextLeaf;

    public TreeIterator(TreeNode2 treeNode) {
        if (treeNode instanceof InnerTreeNode) {
            InnerTreeNode innerTreeNode = (InnerTreeNode) treeNode;
            // The initial capacity comes from the tree depth; ArrayDeque still grows if more room
            // is needed.
            ArrayDeque<InnerTreeNode> arrayDeque = new ArrayDeque<>(innerTreeNode.getTreeDepth());
            this.stack = arrayDeque;
            arrayDeque.push(innerTreeNode);
            TreeNode2 x = innerTreeNode.left;
            while (x instanceof InnerTreeNode) {
                this.stack.push((InnerTreeNode) x);
                x = ((InnerTreeNode) x).left;
            }
            this.nextLeaf = (TreeNode2.LeafNode) x;
            return;
        }
        // A root that is a single leaf gives an iterator over that leaf alone; a null root gives
        // an empty iterator.
        this.stack = null;
        this.nextLeaf = (TreeNode2.LeafNode) treeNode;
    }

    @Override // java.util.Iterator
    public final TreeNode2.LeafNode next() {
        TreeNode2.LeafNode toReturn = this.nextLeaf;
        if (toReturn == null) {
            throw new NoSuchElementException();
        }
        while (true) {
            ArrayDeque<InnerTreeNode> arrayDeque = this.stack;
            if (arrayDeque != null && !arrayDeque.isEmpty()) {
                TreeNode2 x;
                for (x = this.stack.pop().right; x instanceof InnerTreeNode; x = ((InnerTreeNode) x).left) {
                    this.stack.push((InnerTreeNode) x);
                }
                this.nextLeaf = (TreeNode2.LeafNode) x;
                // Empty leaves reached after the first one are skipped.
                if (!this.nextLeaf.isEmpty()) {
                    break;
                }
            } else {
                this.nextLeaf = null;
                break;
            }
        }
        return toReturn;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextLeaf != null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
