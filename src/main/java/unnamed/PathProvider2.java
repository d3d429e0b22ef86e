/*
 * Adds to ListMerger one accessor returning an android.graphics.Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathProvider2 extends ListMerger {
    Path getPath();
}
