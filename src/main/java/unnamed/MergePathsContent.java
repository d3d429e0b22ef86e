/*
 * Combines the paths of several shape contents into one path using a merge mode. absorbSiblings
 * moves the path contents that come before this object in a content list into its own list.
 * getPath rebuilds resultPath from that list on every call. The boolean modes go through
 * mergePaths, which applies a Path operation between the first content and the union of the rest.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MergePathsContent implements PathSource, SiblingAbsorber {
    public final Path firstPath = new Path();
    public final MergeSettings mergeMode;
    public final Path remainderPath = new Path();
    public final Path resultPath = new Path();
    public final ArrayList contents = new ArrayList();

    public MergePathsContent(MergeSettings mergePaths) {
        this.mergeMode = mergePaths;
    }

    /**
     * Needs at least one content; with none, get(0) throws. The remainder gathers contents from
     * the last down to index 1, and the first is built separately, so for contents A, B, C an
     * INTERSECT gives A ∩ (B ∪ C).
     */
    public final void mergePaths(Path.Op op) {
        List<PathSource> list;
        Path path = this.remainderPath;
        path.reset();
        Path path2 = this.firstPath;
        path2.reset();
        ArrayList arrayList = this.contents;
        for (int i = arrayList.size() - 1; i >= 1; i--) {
            PathSource content = (PathSource) arrayList.get(i);
            if (content instanceof PathGroup) {
                PathGroup group = (PathGroup) content;
                List groupPaths = group.getPathList();
                for (int size = groupPaths.size() - 1; size >= 0; size--) {
                    Path groupPath = ((PathSource) groupPaths.get(size)).getPath();
                    TransformAnimation transform = group.transform;
                    Matrix matrix = group.matrix;
                    // A group with no transform animation uses its own matrix reset to identity,
                    // so its paths are added untransformed.
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        matrix.reset();
                    }
                    groupPath.transform(matrix);
                    path.addPath(groupPath);
                }
            } else {
                path.addPath(content.getPath());
            }
        }
        PathSource firstContent = (PathSource) arrayList.get(0);
        if (firstContent instanceof PathGroup) {
            PathGroup firstGroup = (PathGroup) firstContent;
            list = firstGroup.getPathList();
            for (int i2 = 0; i2 < list.size(); i2++) {
                Path groupPath2 = ((PathSource) list.get(i2)).getPath();
                TransformAnimation transform2 = firstGroup.transform;
                Matrix matrix2 = firstGroup.matrix;
                if (transform2 != null) {
                    matrix2 = transform2.getMatrix();
                } else {
                    matrix2.reset();
                }
                groupPath2.transform(matrix2);
                path2.addPath(groupPath2);
            }
        } else {
            path2.set(firstContent.getPath());
        }
        this.resultPath.op(path2, path, op);
    }

    @Override
    public final void setContents(List list, List list2) {
        for (int i = 0; i < this.contents.size(); i++) {
            ((PathSource) this.contents.get(i)).setContents(list, list2);
        }
    }

    @Override
    public final void absorbSiblings(ListIterator listIterator) {
        // Walks back to this object's place in the list; if it is absent, the iterator reaches the
        // start and nothing is absorbed.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        while (true) {
            // Each earlier PathSource is moved into contents and removed from the list, nearest
            // first, so contents[0] is the sibling just before this one. Every earlier item must
            // be a ListMerger or the cast throws.
            while (listIterator.hasPrevious()) {
                ListMerger listMerger = (ListMerger) listIterator.previous();
                if (listMerger instanceof PathSource) {
                    this.contents.add((PathSource) listMerger);
                    listIterator.remove();
                }
            }
            return;
        }
    }

    @Override
    public final Path getPath() {
        int i;
        // resultPath is reset and returned itself, so each call hands back the same object,
        // changed on the next call. When hidden, it stays empty.
        Path path = this.resultPath;
        path.reset();
        MergeSettings settings = this.mergeMode;
        boolean hidden = settings.hidden;
        ArrayList arrayList = this.contents;
        if (!hidden) {
            switch (settings.mode) {
                case MERGE:
                    i = 0;
                    while (i < arrayList.size()) {
                        path.addPath(((PathSource) arrayList.get(i)).getPath());
                        i++;
                    }
                    break;
                case ADD:
                    mergePaths(Path.Op.UNION);
                    break;
                case SUBTRACT:
                    // REVERSE_DIFFERENCE takes the first path out of the second, so SUBTRACT
                    // removes the first content from the union of the rest.
                    mergePaths(Path.Op.REVERSE_DIFFERENCE);
                    break;
                case INTERSECT:
                    mergePaths(Path.Op.INTERSECT);
                    break;
                case EXCLUDE_INTERSECTIONS:
                    mergePaths(Path.Op.XOR);
                    break;
            }
        }
        return path;
    }
}
