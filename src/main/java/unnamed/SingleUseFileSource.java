/*
 * Gives out the root file once: the first getRoot returns it and every later call returns null.
 */
package unnamed;

import java.io.File;

public final class SingleUseFileSource extends RootHolder {
    public boolean consumed;

    @Override
    public final File getRoot() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.root;
    }

    public SingleUseFileSource(File file) {
        super(file);
    }
}
