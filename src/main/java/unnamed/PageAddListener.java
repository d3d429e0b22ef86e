package unnamed;

/**
 * Told which page design the user picked to add to the open planner: a single page (tapped or
 * chosen from a list) or a multi-page design. EditorFragment inserts the page.
 */
public interface PageAddListener extends PageChoiceListener {
    void onPageTemplateSelected(PageTemplate selectedTemplate);

    void onPageTemplateChosen(PageTemplate selectedTemplate);

    void onMultiPageChosen(MultiPageJsonList selectedTemplate);

    /** A whole journal was chosen (the add-page dialog's re-edit result): as onMultiPageChosen. */
    default void onJournalSelected(MultiPageJsonList journal) {
        onMultiPageChosen(journal);
    }

    /** One page of a book was chosen (the add-page dialog's result): as onPageTemplateSelected. */
    default void onPageSelected(PageTemplate page) {
        onPageTemplateSelected(page);
    }
}
