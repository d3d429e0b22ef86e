package unnamed;

/**
 * Told of the page design chosen in a page sheet, so the host (the add-page screen) inserts it
 * into the editor instead of the sheet saving it.
 */
public interface ProTemplateListener {
    void onEditorPageAdded(PageDesign page);
}
