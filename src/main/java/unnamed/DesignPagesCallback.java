package unnamed;

import java.util.ArrayList;

/**
 * Gets the pages of designs once they were merged into one list.
 */
public interface DesignPagesCallback {
    void onDesignsMerged(ArrayList pages);
}
