package unnamed;

/**
 * The page's own settings holder: every page gets a fresh one when it is created. Nothing in
 * the page reads it yet (the keyboard layout listener the page removes is the editor's, read
 * from PlannerEditorFragment.pageSettings), so it carries no members.
 */
public final class PageSettings {
    public PageSettings() {
    }
}
