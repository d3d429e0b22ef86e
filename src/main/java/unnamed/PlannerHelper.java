package unnamed;

/**
 * The planner editor an add-reminders sheet was opened from (ReminderSheetFragment.editorRef): once
 * the picked reminders are stored, the sheet writes their ids into that editor's page.
 */
public final class PlannerHelper {
    public final PlannerEditorFragment editor;

    public PlannerHelper(PlannerEditorFragment editor) {
        this.editor = editor;
    }
}
