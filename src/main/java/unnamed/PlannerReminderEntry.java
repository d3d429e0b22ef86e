package unnamed;

import androidx.fragment.app.Fragment;

/**
 * One reminder proposed from a planner sticker's text: the editor page gathers these from the
 * sticker's fields (title is the field's text, description its time label, empty for an all-day
 * item) and the add-reminders sheet turns each into a task. plannerIndex is the sticker's reminder
 * id and labelIndex the field's view id; duplicate marks a field that already has a reminder.
 */
public final class PlannerReminderEntry {
    public final String plannerIndex;
    public final String labelIndex;
    public final String title;
    public final long timeMillis;
    public final String description;
    public final boolean duplicate;
    /** Repeat count copied from the field, for repeating reminders; 0 when it does not repeat. */
    public int repeatCount;
    /** Repeat rule string the task takes as its repeat mode, when one is given. */
    public String repeatRule;
    /** Time zone id of a reminder read from a mail or calendar entry, when it names one. */
    public String timeZone;

    /** The page fragment that gathered the entry is not kept. */
    public PlannerReminderEntry(Fragment page, String plannerIndex, String labelIndex, String title,
            long timeMillis, String description, boolean duplicate) {
        this.plannerIndex = plannerIndex;
        this.labelIndex = labelIndex;
        this.title = title;
        this.timeMillis = timeMillis;
        this.description = description;
        this.duplicate = duplicate;
    }
}
