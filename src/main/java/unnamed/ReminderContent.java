package unnamed;

import java.util.ArrayList;

/**
 * A reminder text (title and description) as the reminder JSON holds it; dayName names the
 * weekday it was picked for. The remote "planwiz_timely_reminder_content" JSON has the same
 * shape at its top, with the texts under "reminders".
 */
public class ReminderContent {
    private String title;
    private String description;
    public String dayName;
    private ArrayList<ReminderContent> reminders;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ReminderContent> getReminders() {
        return reminders;
    }
}
