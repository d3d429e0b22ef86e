/*
 * Gson model holding the list stored under the JSON key "reminders", read through getReminders.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReminderContainer {

    @SerializedName("reminders")
    @Expose
    private ReminderList reminders;


    public final ReminderList getReminders() {
        return reminders;
    }

}
