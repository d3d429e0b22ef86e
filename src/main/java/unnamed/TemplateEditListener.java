package unnamed;

/**
 * Told when a rename-and-cover sheet saved a planner: its position in the list, the design with
 * its new name and cover, and whether it is a new planner rather than an edited one.
 */
public interface TemplateEditListener {
    void onTemplateSaved(int position, MultiPageJsonList design, boolean isNew);

    /** The same report under the name the folder rename sheet (FolderRenameDialog) calls. */
    default void onTemplateEdited(int position, MultiPageJsonList design, boolean isNew) {
        onTemplateSaved(position, design, isNew);
    }
}
