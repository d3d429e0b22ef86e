package unnamed;

/**
 * Told by the auto-save when the design the editor shows was stored as a new row (its data was
 * added), so the editor can pick up the row id it now has.
 */
public interface AutoSaveListener {
    void onDataAdded();
}
