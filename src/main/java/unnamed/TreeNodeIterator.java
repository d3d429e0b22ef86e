/*
 * Walks the leaves of a PersistentNode binary tree from left to right. An explicit stack holds the
 * branches whose right subtree has not been visited yet. nextLeaf holds the leaf that next() will
 * return, and null ends the iteration.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TreeNodeIterator implements Iterator {
    public final ArrayDeque stack;
    public PersistentNode.Leaf nextLeaf;


    public TreeNodeIterator(PersistentNode root) {
        super();
        if (root instanceof PersistentBranch) {
            PersistentBranch branchRoot = (PersistentBranch) root;

            // Sized by the tree depth, which is enough for one root-to-leaf path of branches.
            ArrayDeque stack = new ArrayDeque(branchRoot.getTreeDepth());
            stack.push(branchRoot);
            PersistentNode next = branchRoot.left;

            while (next instanceof PersistentBranch) {
                branchRoot = (PersistentBranch) next;
                stack.push(branchRoot);
                next = branchRoot.left;
            }

            this.stack = stack;
            // The leftmost leaf becomes the first element without the emptiness test that next()
            // applies to later leaves.
            this.nextLeaf = (PersistentNode.Leaf) next;
        } else {
            this.stack = null;
            // A lone leaf gives one element, and a null root gives none because the cast keeps
            // null.
            this.nextLeaf = (PersistentNode.Leaf) root;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextLeaf != null;
    }

    @Override
    public final PersistentNode.Leaf next() {
        PersistentNode.Leaf leaf = this.nextLeaf;

        PersistentNode.Leaf next;

        if (leaf == null) {
            throw new NoSuchElementException();
        }

        ArrayDeque stack = this.stack;

        // Walk to the leftmost leaf of the next right subtree, skipping empty leaves
        while (stack != null && !stack.isEmpty()) {
            // Example: for root = Branch(A, Branch(B, C)), the constructor leaves nextLeaf at A.
            // The first next() pops the root, pushes Branch(B, C) and reaches B. The second pops
            // that branch and reaches C. The third finds the stack empty and sets nextLeaf to
            // null.
            PersistentNode node = ((PersistentBranch) stack.pop()).right;

            while (node instanceof PersistentBranch) {
                PersistentBranch branch = (PersistentBranch) node;
                stack.push(branch);
                node = branch.left;
            }

            next = (PersistentNode.Leaf) node;
            if (!next.isEmpty()) {
                this.nextLeaf = next;
                return leaf;
            }
        }

        // Reached when no non-empty leaf remains.
        next = null;
        this.nextLeaf = next;

        return leaf;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
