/*
 * Gson model for a JSON object whose "reminders" member fills the reminders field, read back
 * through the getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReminderHolder {
    @Expose
    @SerializedName("reminders")
    private ReminderData reminders;

    public final ReminderData getReminders() {
        return reminders;
    }
}
