/*
 * Gson model of a reminder response whose data carries two string lists, one for failed reminders
 * and one for successful ones. @SerializedName maps the snake_case JSON keys, and @Expose marks
 * the fields included when Gson filters on it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReminderResponse extends BaseResponse implements Serializable {

    /**
     * Stays null when the JSON has no data key.
     */
    @SerializedName("data")
    @Expose
    private ReminderData data;

    public ReminderData getData() {
        return data;
    }

    public void setData(ReminderData data) {
        this.data = data;
    }

    public static class ReminderData implements Serializable {
        /**
         * Read from failed_reminders; it is null rather than an empty list when that key is
         * absent.
         */
        @SerializedName("failed_reminders")
        @Expose
        public ArrayList<String> failedReminders;

        @SerializedName("success_reminders")
        @Expose
        public ArrayList<String> successReminders;

        public ArrayList<String> getFailedReminders() {
            return failedReminders;
        }

        public void setFailedReminders(ArrayList<String> failedReminders) {
            this.failedReminders = failedReminders;
        }

        public ArrayList<String> getSuccessReminders() {
            return successReminders;
        }

        public void setSuccessReminders(ArrayList<String> successReminders) {
            this.successReminders = successReminders;
        }
    }
}
