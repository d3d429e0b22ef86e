/*
 * Gson request body that sends a reminder list under the "reminders" key, with equality, hash and
 * text form all based on that list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ReminderListRequest {

    @Expose
    @SerializedName("reminders")
    private final ArrayList<ReminderBody> reminders;

    /**
     * The list is stored as given, and hashCode dereferences it, so it must not be null.
     */
    public ReminderListRequest(ArrayList reminders) {
        this.reminders = reminders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReminderListRequest)) {
            return false;
        }
        return Preconditions.equal(this.reminders, ((ReminderListRequest) obj).reminders);
    }


    @Override
    public final int hashCode() {
        return this.reminders.hashCode();
    }


    @Override
    public final String toString() {
        return "ReqReminderList(reminders=" + this.reminders + ")";
    }
}
