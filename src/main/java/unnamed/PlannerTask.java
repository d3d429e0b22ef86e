package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class PlannerTask implements Serializable {

    public static class DateComponents {
        @ConfigField
        @JsonKey("minute")
        public Integer minute;
        @ConfigField
        @JsonKey("hour")
        public Integer hour;
        @ConfigField
        @JsonKey("day")
        public Integer day;
        @ConfigField
        @JsonKey("month")
        public Integer month;

        public DateComponents() {}

        /**
         * The int argument is ignored; this builds the same empty object as the no-argument
         * constructor.
         */
        public DateComponents(int i) {}
    }

    public static class EarlyReminder implements Serializable {
        @ConfigField
        @JsonKey("early_reminder_notification_id")
        public String early_reminder_notification_id;

        @ConfigField
        @JsonKey("kind")
        public String kind;
        @ConfigField
        @JsonKey("dateComponents")
        public DateComponents dateComponents;
        @ConfigField
        @JsonKey("absoluteDate")
        public Long absoluteDate;
        @ConfigField
        @JsonKey("displayText")
        public String displayText;
    }

    @ConfigField
    @JsonKey("tag_id")
    public String tag_id;
    @ConfigField
    @JsonKey("page_id")
    public String page_id;
    /**
     * The UTC and local forms of each timestamp are separate fields, so updating one leaves the
     * other stale unless both are set.
     */
    @ConfigField
    @JsonKey("task_date_utc")
    public Long task_date_utc;

    @ConfigField
    @JsonKey("template_id")
    public String template_id;
    @ConfigField
    @JsonKey("task_date")
    public Long task_date;
    @ConfigField
    @JsonKey("title")
    public String title;

    @ConfigField
    @JsonKey("color")
    public String color;
    @ConfigField
    @JsonKey("is_completed")
    public Boolean is_completed;
    @ConfigField
    @JsonKey("notification_id")
    public String notification_id;
    @ConfigField
    @JsonKey("notification_url")
    public String notification_url;
    @ConfigField
    @JsonKey("created_at_utc")
    public Long created_at_utc;
    @ConfigField
    @JsonKey("created_at")
    public Long created_at;

    @ConfigField
    @JsonKey("updated_at_utc")
    public Long updated_at_utc;
    @ConfigField
    @JsonKey("updated_at")
    public Long updated_at;
    @ConfigField
    @JsonKey("reminder_id")
    public String reminder_id;
    /**
     * This is a primitive that starts as true, so a fresh task counts as visible until the field
     * is assigned.
     */
    @ConfigField
    @JsonKey("is_visible")
    private boolean isVisible = true;
    @ConfigField
    @JsonKey("is_carry_forward")
    public Boolean isCarryForward = false;
    /**
     * This is a String, although the other task dates are Long values.
     */
    @ConfigField
    @JsonKey("max_carry_forward_task_date")
    public String maxCarryForwardTaskDate;
    @ConfigField
    @JsonKey("repeat_option")
    public String repeat_option;

    /**
     * This list and the _utc list below are separate and are not kept in step here.
     */
    @ConfigField
    @JsonKey("repeatTaskCompletedDates")
    public ArrayList<Long> repeatTaskCompletedDates;

    @ConfigField
    @JsonKey("repeatTaskCompletedDates_utc")
    public ArrayList<Long> repeatTaskCompletedDates_utc;

    @ConfigField
    @JsonKey("is_delete")
    public Boolean isDelete;
    @ConfigField
    @JsonKey("label_index")
    public String label_index;
    @ConfigField
    @JsonKey("planner_index")
    public String planner_index;
    @ConfigField
    @JsonKey("thumb_image")
    public String thumb_image;
    /**
     * The single early reminder is a DateComponents, while `early_reminders` holds full
     * EarlyReminder entries.
     */
    @ConfigField
    @JsonKey("early_reminder")
    public DateComponents early_reminder;
    @ConfigField
    @JsonKey("design_id")
    public String design_id;
    @ConfigField
    @JsonKey("early_reminder_date_utc")
    public Long early_reminder_date_utc;
    @ConfigField
    @JsonKey("early_reminder_date")
    public String early_reminder_date;
    @ConfigField
    @JsonKey("early_reminder_notification_id")
    public String early_reminder_notification_id;
    @ConfigField
    @JsonKey("early_reminders")
    public ArrayList<EarlyReminder> early_reminders;
    /**
     * The JSON key differs from the field name, so the two must be renamed independently.
     */
    @ConfigField
    @JsonKey("isSyncedFromServer")
    public Boolean isAddedInServer;
    @ConfigField
    @JsonKey("isFromReminder")
    public Boolean isFromReminder;

    @ConfigField
    @JsonKey("endDateForRepeat")
    public String endDateForRepeat;
    @ConfigField
    @JsonKey("repeatIndividualNotificationIds")
    public ArrayList<String> repeatIndividualNotificationIds;
    @ConfigField
    @JsonKey("repeatNotificationIds")
    public ArrayList<String> repeatNotificationIds;
    @ConfigField
    @JsonKey("isFromCalendar")
    public Boolean isFromCalendar;
    @ConfigField
    @JsonKey("externalReminderId")
    public String externalReminderId;
    @ConfigField
    @JsonKey("calendar_account")
    public String calendarAccount;
    @ConfigField
    @JsonKey("calendar_name")
    public String calendarName;

    @ConfigField
    @JsonKey("isAllDayTask")
    public Boolean isAllDayTask;

    @ConfigField
    @JsonKey("isDuplicate")
    public Boolean isDuplicate;

    @ConfigField
    @JsonKey("repeatReminderMode")
    public String repeatReminderMode;
}
