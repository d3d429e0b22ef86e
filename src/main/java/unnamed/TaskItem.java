/*
 * Serializable data holder for one task, mapped field by field to JSON keys through Gson's
 * SerializedName, with Expose on every field. EarlyReminder carries a Long absoluteDate, display
 * text, a kind, a notification id and a DateComponents of minute, hour, day and month. Several
 * field names differ from their JSON keys, such as isAddedInServer under "isSyncedFromServer" and
 * isDelete under "is_delete". Renames must keep the annotation value, or stored JSON stops
 * mapping.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskItem implements Serializable {

    /**
     * Entries of the early_reminders list. Each carries its own early_reminder_notification_id
     * under the same key the task uses.
     */
    public static class EarlyReminder implements Serializable {

        /**
         * A boxed Long, so a missing JSON key leaves it null rather than 0.
         */
        @SerializedName("absoluteDate")
        @Expose
        public Long absoluteDate;

        @SerializedName("dateComponents")
        @Expose
        public DateComponents dateComponents;

        @SerializedName("displayText")
        @Expose
        public String displayText;

        @SerializedName("early_reminder_notification_id")
        @Expose
        public String early_reminder_notification_id;

        @SerializedName("kind")
        @Expose
        public String kind;

    }

    /**
     * All four parts are boxed Integers and stay null when missing from the JSON.
     */
    public static class DateComponents implements Serializable {

        @SerializedName("minute")
        @Expose
        public Integer minute;

        @SerializedName("hour")
        @Expose
        public Integer hour;

        @SerializedName("day")
        @Expose
        public Integer day;

        @SerializedName("month")
        @Expose
        public Integer month;

        public DateComponents() {
        }

        /**
         * The int argument is ignored, so every field stays null just as with the no-argument
         * constructor.
         */
        public DateComponents(int i) {
        }

    }

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("design_id")
    @Expose
    public String design_id;

    @SerializedName("page_id")
    @Expose
    public String page_id;

    @SerializedName("template_id")
    @Expose
    public String template_id;

    /**
     * Several time fields have a _utc twin under its own key. Both are stored independently, and
     * nothing here keeps them in sync.
     */
    @SerializedName("task_date")
    @Expose
    public Long task_date;

    @SerializedName("task_date_utc")
    @Expose
    public Long task_date_utc;

    @SerializedName("is_completed")
    @Expose
    public Boolean is_completed;

    @SerializedName("created_at")
    @Expose
    public Long created_at;

    @SerializedName("updated_at")
    @Expose
    public Long updated_at;

    @SerializedName("created_at_utc")
    @Expose
    public Long created_at_utc;

    @SerializedName("updated_at_utc")
    @Expose
    public Long updated_at_utc;

    @SerializedName("is_delete")
    @Expose
    public Boolean isDelete;

    /**
     * The only private, primitive field. Because TaskItem has a no-argument constructor, Gson runs
     * the initializer, so JSON lacking is_visible leaves it true.
     */
    @Expose
    @SerializedName("is_visible")
    private boolean isVisible = true;

    @SerializedName("reminder_id")
    @Expose
    public String reminder_id;

    @SerializedName("notification_id")
    @Expose
    public String notification_id;

    @SerializedName("early_reminder_notification_id")
    @Expose
    public String early_reminder_notification_id;

    @SerializedName("early_reminders")
    @Expose
    public ArrayList<EarlyReminder> early_reminders;

    /**
     * A single DateComponents reminder kept alongside the early_reminders list; either or both may
     * be present.
     */
    @SerializedName("early_reminder")
    @Expose
    public DateComponents early_reminder;

    /**
     * Stored as a String, while its _utc twin is a Long.
     */
    @SerializedName("early_reminder_date")
    @Expose
    public String early_reminder_date;

    @SerializedName("early_reminder_date_utc")
    @Expose
    public Long early_reminder_date_utc;

    @SerializedName("notification_url")
    @Expose
    public String notification_url;

    @SerializedName("planner_index")
    @Expose
    public String planner_index;

    @SerializedName("label_index")
    @Expose
    public String label_index;

    @SerializedName("thumb_image")
    @Expose
    public String thumb_image;

    @SerializedName("color")
    @Expose
    public String color;

    @SerializedName("externalReminderId")
    @Expose
    public String externalReminderId;

    @SerializedName("calendar_name")
    @Expose
    public String calendarName;

    @SerializedName("calendar_account")
    @Expose
    public String calendarAccount;

    @SerializedName("tag_id")
    @Expose
    public String tag_id;

    /**
     * Defaults to false rather than null when the key is absent, for the same constructor reason
     * as isVisible.
     */
    @SerializedName("is_carry_forward")
    @Expose
    public Boolean isCarryForward = false;

    /**
     * A String date, unlike the Long task_date fields.
     */
    @SerializedName("max_carry_forward_task_date")
    @Expose
    public String maxCarryForwardTaskDate;

    @SerializedName("endDateForRepeat")
    @Expose
    public String endDateForRepeat;

    @SerializedName("repeat_option")
    @Expose
    public String repeat_option;

    /**
     * A list of Long timestamps with a parallel UTC list under a separate key. Both are null until
     * assigned.
     */
    @SerializedName("repeatTaskCompletedDates")
    @Expose
    public ArrayList<Long> repeatTaskCompletedDates;

    @SerializedName("repeatTaskCompletedDates_utc")
    @Expose
    public ArrayList<Long> repeatTaskCompletedDates_utc;

    @SerializedName("repeatNotificationIds")
    @Expose
    public ArrayList<String> repeatNotificationIds;

    @SerializedName("repeatIndividualNotificationIds")
    @Expose
    public ArrayList<String> repeatIndividualNotificationIds;

    @SerializedName("repeatReminderMode")
    @Expose
    public String repeatReminderMode;

    @SerializedName("isAllDayTask")
    @Expose
    public Boolean isAllDayTask;

    @SerializedName("isDuplicate")
    @Expose
    public Boolean isDuplicate;

    @SerializedName("isFromCalendar")
    @Expose
    public Boolean isFromCalendar;

    @SerializedName("isFromReminder")
    @Expose
    public Boolean isFromReminder;

    /**
     * The JSON key is isSyncedFromServer, not the field name.
     */
    @SerializedName("isSyncedFromServer")
    @Expose
    public Boolean isAddedInServer;
}
