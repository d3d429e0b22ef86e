/*
 * Walks one directory level lazily, keeping its progress in the listed array, a cursor and two
 * flags so repeated nextFile calls resume where they left off.
 */
package unnamed;

import java.io.File;

public final class FileWalker extends FileBackedBase {
    public boolean rootVisited;
    public File[] children;
    public int childIndex;
    public boolean listingFailed;

    public FileWalker(File root) {
        super(root);
    }

    // Returns the children first, then the root itself, then null
    @Override
    public final File nextFile() {
        if (!listingFailed && children == null) {
            children = this.root.listFiles();
            // listFiles gives null for a non-directory or an I/O error; the flag stops it from
            // listing again, so only the root is then returned.
            if (children == null) {
                listingFailed = true;
            }
        }

        if (children != null && childIndex < children.length) {
            File f = children[childIndex];
            childIndex++;
            return f;
        }

        if (!rootVisited) {
            rootVisited = true;
            return this.root;
        }

        return null;
    }
}
