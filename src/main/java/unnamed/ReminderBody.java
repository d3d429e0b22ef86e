/*
 * Gson-mapped value with final fields that pairs a reminder id and date with a PlannerTask
 * payload, and defines equality, hashing and text form over all three.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReminderBody
{
    @Expose
    @SerializedName("reminder_date")
    private final String reminderDate;


    @Expose
    @SerializedName("reminder_id")
    private final String reminderId;

    @Expose
    @SerializedName("json_data")
    private final PlannerTask jsonData;


    /**
     * hashCode calls reminderId.hashCode() directly, so the id must not be null; the date and
     * payload are stored as given and may be null.
     */
    public ReminderBody(String reminderId, String reminderDate, PlannerTask jsonData)  {
        Preconditions.checkNotNullParameter(reminderId, "reminderId");
        this.reminderId = reminderId;
        this.reminderDate = reminderDate;
        this.jsonData = jsonData;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReminderBody)) {
            return false;
        }
        ReminderBody reminderBody = (ReminderBody) other;
        // Compares the id first, then the date, then the payload, and returns false at the first
        // pair that differs.
        if (!Preconditions.areEqual(this.reminderId, reminderBody.reminderId)) {
            return false;
        }
        if (!Preconditions.areEqual(this.reminderDate, reminderBody.reminderDate)) {
            return false;
        }
        return Preconditions.areEqual(this.jsonData, reminderBody.jsonData);
    }


    @Override
    public int hashCode() {
        // hashCode treats a null jsonData as 0, consistent with
        // equals accepting null there.
        return (this.jsonData == null ? 0 : this.jsonData.hashCode()) + EncodingUtils.combineHash(this.reminderId.hashCode() * 31, 31, this.reminderDate);
    }


    @Override
    public String toString() {
        // Embeds the payload's own toString output, so a large task yields a long string.
        return "ReminderBody(reminderId=" + this.reminderId + ", reminderDate=" + this.reminderDate + ", jsonData=" + this.jsonData + ")";
    }
}
