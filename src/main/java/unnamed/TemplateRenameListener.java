package unnamed;

/**
 * Told by the rename-and-cover sheet when a new planner's name and cover were saved: the planner
 * type the sheet was opened for, the updated copy and whether the planner is new.
 */
public interface TemplateRenameListener {
    void onCoverUpdated(int designType, JournalTemplate template, boolean isNewTemplate);
}
