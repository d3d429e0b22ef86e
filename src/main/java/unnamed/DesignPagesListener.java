package unnamed;

import java.util.ArrayList;

/**
 * Told by JournalDataAccess once a design's pages are stored: the design's row id and its pages.
 */
public interface DesignPagesListener {
    void onResult3(String rowId, ArrayList pages);

    /** The same report under the name MultiHandler answers it by. */
    default void onPagesLoaded(String rowId, ArrayList pages) {
        onResult3(rowId, pages);
    }
}
