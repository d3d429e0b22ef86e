package unnamed;

/**
 * What the pages dialog (PagesFromBookDialog) reports to the screen that opened it: a whole journal
 * chosen (on re-edit) or one page of the book. The editor's page adder (EditorFragment, a
 * PageAddListener) and the page screen (PW_YourPlannerEditActivity, a TemplateSelectionListener)
 * both open it, each answering through its own listener's methods.
 */
public interface PageChoiceListener {
    void onJournalSelected(MultiPageJsonList journal);

    void onPageSelected(PageTemplate page);
}
