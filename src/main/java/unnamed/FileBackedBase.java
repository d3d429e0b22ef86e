package unnamed;

import java.io.File;

/**
 * Abstract base that passes its file straight to RootHolder.
 */
public abstract class FileBackedBase extends RootHolder {
    public FileBackedBase(File file) {
        super(file);
    }

    /** The next file of the walk under the root, or null when the walk is done (FileWalker). */
    public abstract File nextFile();
}
