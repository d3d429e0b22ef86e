/*
 * Iterates over the leaf nodes of a tree of ActivityRef nodes, collecting them all up front. The
 * constructor walks the tree depth-first into a queue, then drops the visited set. next() hands
 * the nodes out in that order. Each node handed out is marked through TreeNodes.markVisited and
 * wrapped in a TreeNodeEntry with the tree exporter's option, or null when there is no exporter.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class LeafNodeIterator implements Iterator {
    /**
     * Leaves in discovery order; the only state next() consumes.
     */
    public final ArrayDeque pending;
    public final TreeNodes tree;
    public HashSet visited;


    public LeafNodeIterator(TreeNodes treeNodes, ActivityRef activityRef) {
        tree = treeNodes;
        pending = new ArrayDeque();
        visited = new HashSet();
        enqueueLeaves(activityRef);
        // visited is needed only during the walk, and enqueueLeaves reads it, so the walk must
        // finish before this line.
        visited = null;
    }


    // Walks the tree depth-first and queues every node whose type marks it as a leaf.
    public final void enqueueLeaves(ActivityRef activityRef) {
        // Containers are descended into. Children that carry the children key are recorded in
        // visited, so a container reached twice is walked once.
        if (TreeNodes.isContainer(activityRef)) {
            for (ActivityRef lastRef : (ArrayList<ActivityRef>) TreeNodes.getChildren(activityRef)) {
                HashSet set = visited;
                if (set.contains(lastRef)) {
                    continue;
                } else {
                    if (lastRef.entries.containsKey(PdfNames.CHILDREN_KEY)) {
                        set.add(lastRef);
                    }
                    enqueueLeaves(lastRef);
                }
            }
            return;
        }
        // A non-container node is queued only when its type equals LEAF_TYPE; other nodes are
        // dropped.
        if (PdfNames.LEAF_TYPE.equals(activityRef.getItem(PdfNames.TYPE_KEY))) {
            pending.add(activityRef);
            return;
        }
        Objects.toString(activityRef.getItem(PdfNames.TYPE_KEY));
    }


    @Override
    public final boolean hasNext() {
        return !pending.isEmpty();
    }


    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ActivityRef activityRef = (ActivityRef) pending.poll();
        TreeNodes.markVisited(activityRef);
        ImageExporter imageExporter = tree.exporter;
        return new TreeNodeEntry(activityRef, imageExporter != null ? imageExporter.option : null);
    }


    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }


}
