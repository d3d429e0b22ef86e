package unnamed;

import java.util.ArrayList;

/**
 * Told by JournalDataAccess once a design's pages are stored: the design's row id and its pages.
 */
public interface DesignPagesListener {
    void onResult3(String rowId, ArrayList pages);
}
