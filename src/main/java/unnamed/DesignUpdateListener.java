package unnamed;

/**
 * Told how a design changes: saved (moved, copied or given a new cover), a page added or
 * removed, the editor ready, or the font catalog to be written back.
 */
public interface DesignUpdateListener {
    void onDesignSaved(int position, MultiPageJsonList design, boolean moved);

    void onPageAdded();

    void onPageRemoved();

    void onEditorReady();

    void updateFontCatalog();
}
