/*
 * Base for editor options, each carrying shared settings and a host binding.
 */
package unnamed;

public abstract class BaseEditorOption {
    public OptionSettings settings;
    public ReminderDialogBinding host;

    public String getName() {
        return "";
    }
}
