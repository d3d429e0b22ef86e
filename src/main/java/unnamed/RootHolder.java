package unnamed;

import java.io.File;

/**
 * Holds a root file given at construction; {@link #getRoot} hands it out (subclasses such as
 * {@link SingleUseFileSource} may hand it out only once).
 */
public class RootHolder {
    public final File root;

    public RootHolder(File root) {
        this.root = root;
    }

    public File getRoot() {
        return root;
    }
}
