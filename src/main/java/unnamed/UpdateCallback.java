package unnamed;

import java.util.ArrayList;

/**
 * Told by FilePicker.savePageAndUpdate when a design row and its page file were rewritten: the row
 * id and the design's pages as now stored.
 */
public interface UpdateCallback {
    void onUpdated(String rowId, ArrayList<PageTemplate> pages);
}
