/*
 * Holds one planner task as plain public fields that Gson maps to and from JSON through the
 * @SerializedName keys, with two nested types for date parts and early reminders. Most dates are
 * Long fields, and several come in pairs with and without a _utc suffix, while a few dates are
 * Strings. Nothing here checks fields or keeps them consistent with one another; that falls to the
 * code that fills them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PlannerTask implements Serializable {

    /**
     * Date parts as boxed Integers, so a part missing from the JSON stays null rather than reading
     * as zero.
     */
    public static class DateComponents implements Serializable {
        @Expose
        @SerializedName("minute")
        public Integer minute;
        @Expose
        @SerializedName("hour")
        public Integer hour;
        @Expose
        @SerializedName("day")
        public Integer day;
        @Expose
        @SerializedName("month")
        public Integer month;

        public DateComponents() {}

        public DateComponents(int i) {}
    }

    /**
     * One element of the task's early_reminders list, with its own notification id, separate from
     * the task-level early_reminder fields.
     */
    public static class EarlyReminder implements Serializable {
        @Expose
        @SerializedName("early_reminder_notification_id")
        public String early_reminder_notification_id;

        @Expose
        @SerializedName("kind")
        public String kind;
        @Expose
        @SerializedName("dateComponents")
        public DateComponents dateComponents;
        @Expose
        @SerializedName("absoluteDate")
        public Long absoluteDate;
        @Expose
        @SerializedName("displayText")
        public String displayText;
    }

    @Expose
    @SerializedName("tag_id")
    public String tag_id;
    @Expose
    @SerializedName("page_id")
    public String page_id;
    @Expose
    @SerializedName("task_date_utc")
    public Long task_date_utc;

    @Expose
    @SerializedName("template_id")
    public String template_id;
    @Expose
    @SerializedName("task_date")
    public Long task_date;
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("is_completed")
    public Boolean is_completed;
    @Expose
    @SerializedName("notification_id")
    public String notification_id;
    @Expose
    @SerializedName("notification_url")
    public String notification_url;
    @Expose
    @SerializedName("created_at_utc")
    public Long created_at_utc;
    @Expose
    @SerializedName("created_at")
    public Long created_at;

    @Expose
    @SerializedName("updated_at_utc")
    public Long updated_at_utc;
    @Expose
    @SerializedName("updated_at")
    public Long updated_at;
    @Expose
    @SerializedName("reminder_id")
    public String reminder_id;
    /**
     * Private but still filled by Gson through reflection; Gson builds the object with the
     * implicit no-argument constructor, which runs this initializer, so a missing key leaves true.
     */
    @Expose
    @SerializedName("is_visible")
    private boolean isVisible = true;
    /**
     * Defaults to false by the same rule, while most other Boolean fields stay null when their key
     * is absent, so readers must allow for null.
     */
    @Expose
    @SerializedName("is_carry_forward")
    public Boolean isCarryForward = false;
    /**
     * This date, endDateForRepeat and early_reminder_date are Strings, unlike the Long dates, so
     * they hold whatever text form the writer chose.
     */
    @Expose
    @SerializedName("max_carry_forward_task_date")
    public String maxCarryForwardTaskDate;
    @Expose
    @SerializedName("repeat_option")
    public String repeat_option;

    /**
     * List fields stay null, not empty, when their key is absent from the JSON.
     */
    @Expose
    @SerializedName("repeatTaskCompletedDates")
    public ArrayList<Long> repeatTaskCompletedDates;

    @Expose
    @SerializedName("repeatTaskCompletedDates_utc")
    public ArrayList<Long> repeatTaskCompletedDates_utc;

    @Expose
    @SerializedName("is_delete")
    public Boolean isDelete;
    @Expose
    @SerializedName("label_index")
    public String label_index;
    @Expose
    @SerializedName("planner_index")
    public String planner_index;
    @Expose
    @SerializedName("thumb_image")
    public String thumb_image;
    /**
     * A single DateComponents under the key early_reminder, separate from the early_reminders list
     * further down.
     */
    @Expose
    @SerializedName("early_reminder")
    public DateComponents early_reminder;
    @Expose
    @SerializedName("design_id")
    public String design_id;
    @Expose
    @SerializedName("early_reminder_date_utc")
    public Long early_reminder_date_utc;
    @Expose
    @SerializedName("early_reminder_date")
    public String early_reminder_date;
    @Expose
    @SerializedName("early_reminder_notification_id")
    public String early_reminder_notification_id;
    @Expose
    @SerializedName("early_reminders")
    public ArrayList<EarlyReminder> early_reminders;
    /**
     * The JSON key isSyncedFromServer differs from the field name; renaming the field keeps the
     * format, but changing the annotation changes which key stored JSON is read from.
     */
    @Expose
    @SerializedName("isSyncedFromServer")
    public Boolean isAddedInServer;
    @Expose
    @SerializedName("isFromReminder")
    public Boolean isFromReminder;

    @Expose
    @SerializedName("endDateForRepeat")
    public String endDateForRepeat;
    @Expose
    @SerializedName("repeatIndividualNotificationIds")
    public ArrayList<String> repeatIndividualNotificationIds;
    @Expose
    @SerializedName("repeatNotificationIds")
    public ArrayList<String> repeatNotificationIds;
    @Expose
    @SerializedName("isFromCalendar")
    public Boolean isFromCalendar;
    @Expose
    @SerializedName("externalReminderId")
    public String externalReminderId;
    @Expose
    @SerializedName("calendar_account")
    public String calendarAccount;
    @Expose
    @SerializedName("calendar_name")
    public String calendarName;

    @Expose
    @SerializedName("isAllDayTask")
    public Boolean isAllDayTask;

    @Expose
    @SerializedName("isDuplicate")
    public Boolean isDuplicate;

    @Expose
    @SerializedName("repeatReminderMode")
    public String repeatReminderMode;
}
