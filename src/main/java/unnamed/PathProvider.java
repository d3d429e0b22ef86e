package unnamed;

import android.graphics.Path;

/**
 * Supplies an android.graphics.Path in addition to what ListMerger requires.
 */
public interface PathProvider extends ListMerger {
    Path getPath();
}
