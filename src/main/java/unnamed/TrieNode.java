/*
 * Builds a trie keyed by Unicode code points, each node mapping code points to children in a
 * SparseArray. insert takes the code point at start, finds or creates that child, and recurses
 * with start + 1 until start reaches end. The iterator is stored as the value of the last node.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray children;
    public CodepointIterator value;

    public TrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public final void insert(CodepointIterator codepointIterator, int start, int end) {
        TrieNode trieNode;
        int codePointAt = codepointIterator.codePointAt(start);
        SparseArray sparseArray = this.children;
        if (sparseArray == null) {
            trieNode = null;
        } else {
            trieNode = (TrieNode) sparseArray.get(codePointAt);
        }
        if (trieNode == null) {
            trieNode = new TrieNode(1);
            sparseArray.put(codepointIterator.codePointAt(start), trieNode);
        }
        // end is inclusive: inserting with start 0 and end 1 adds nodes for positions 0 and 1 and
        // stores the value on the second one.
        if (end > start) {
            trieNode.insert(codepointIterator, start + 1, end);
        } else {
            trieNode.value = codepointIterator;
        }
    }
}
