package unnamed;

/**
 * Told which template the user picked: a whole multi-page design or one page of it.
 */
public interface TemplateSelectionListener extends PageChoiceListener {
    void onTemplateSelected(MultiPageJsonList design);

    void onItemSelected(PageTemplate page);

    /** The whole journal chosen in the pages dialog (PagesFromBookDialog, on re-edit): as onTemplateSelected. */
    default void onJournalSelected(MultiPageJsonList design) {
        onTemplateSelected(design);
    }

    /** One page chosen in the pages dialog (PagesFromBookDialog): as onItemSelected. */
    default void onPageSelected(PageTemplate page) {
        onItemSelected(page);
    }
}
