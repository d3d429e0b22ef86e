package unnamed;

/**
 * Told when saving failed.
 */
public interface SaveCallback2 {
    void onFailure();

    /**
     * A design row was written: its row id (the provider URI's last segment) and the pages now
     * stored with it. FilePicker reports its inserts here; callbacks of other saves ignore it.
     */
    default void onSaved(String rowId, java.util.ArrayList<PageTemplate> pages) {
    }
}
