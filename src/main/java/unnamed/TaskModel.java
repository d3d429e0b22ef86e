/*
 * Holds one task as a record that Gson maps to JSON and Java serialization can write, with each
 * field carrying its own JSON key. Nested EarlyReminder objects, each typed by ReminderType, form
 * the task's list of early reminders. Single early reminder fields with the same keys also sit on
 * the task itself. Defaults come from field initializers, so a task built by the no-argument
 * constructor starts not completed, not carried forward and visible, with repeat mode and early
 * reminder both "None". Among the task's own methods, only isCarryForward and getEarly_reminders
 * do more than read or write one field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskModel implements Serializable {
    public enum ReminderType {
        @SerializedName("Preset")
        PRESET("Preset"),
        
        @SerializedName("Recent")
        RECENT("Recent"),
        
        @SerializedName("Custom")
        CUSTOM("Custom");
        
        private final String value;
        
        ReminderType(String value) {
            this.value = value;
        }
        
        @Override
        public String toString() {
            return value;
        }
        
        /**
         * Safely convert String to ReminderType enum value
         * @param value String value to convert
         * @return ReminderType enum or PRESET as fallback
         */
        public static ReminderType fromString(String value) {
            // Blank text such as "  " is treated like null and gives PRESET before the loop runs.
            if (value == null || value.trim().isEmpty()) {
                return PRESET;
            }
            
            String trimmedValue = value.trim();
            // Each constant is tested against both its label and its name, ignoring case. For
            // example, " custom " trims to "custom" and matches CUSTOM's label, and "RECENT"
            // matches RECENT's name. Any other text, such as "Weekly", falls through to PRESET.
            for (ReminderType type : ReminderType.values()) {
                if (type.value.equalsIgnoreCase(trimmedValue) || 
                    type.name().equalsIgnoreCase(trimmedValue)) {
                    return type;
                }
            }
            
            // If no match found, return PRESET as fallback
            return PRESET;
        }
    }

    /**
     * One entry of the task's early_reminders list. It is Serializable because TaskModel holds a
     * list of these, and Java serialization needs every element to be serializable. Its JSON keys
     * match the single early reminder fields on TaskModel, but this class copies nothing between
     * the two.
     */
    public static class EarlyReminder implements Serializable {
        @Expose
        @SerializedName("early_reminder_type")
        private ReminderType early_reminder_type;

        @Expose
        @SerializedName("early_reminder")
        private String early_reminder;

        @Expose
        @SerializedName("early_reminder_notification_id")
        private int early_reminder_notification_id;

        @Expose
        @SerializedName("early_reminder_date")
        private String early_reminder_date;

        /**
         * Kept beside the string date. Neither value is derived from the other here, so each must
         * be set on its own.
         */
        @Expose
        @SerializedName("early_reminder_date_utc")
        private long early_reminder_date_utc;

        /**
         * Gson builds objects through a no-argument constructor when one exists. A reminder read
         * from JSON without an early_reminder_type key therefore keeps PRESET instead of null,
         * while the other fields start at null or 0.
         */
        public EarlyReminder() {
            this.early_reminder_type = ReminderType.PRESET;
        }

        /**
         * Stores every argument as given, including a null type. Unlike the no-argument
         * constructor, it applies no PRESET default.
         */
        public EarlyReminder(String early_reminder, ReminderType early_reminder_type,
                           int early_reminder_notification_id, String early_reminder_date,
                           long early_reminder_date_utc) {
            this.early_reminder = early_reminder;
            this.early_reminder_type = early_reminder_type;
            this.early_reminder_notification_id = early_reminder_notification_id;
            this.early_reminder_date = early_reminder_date;
            this.early_reminder_date_utc = early_reminder_date_utc;
        }

        public String getEarly_reminder() {
            return early_reminder;
        }

        public String getEarly_reminder_date() {
            return early_reminder_date;
        }

        public long getEarly_reminder_date_utc() {
            return early_reminder_date_utc;
        }

        public int getEarly_reminder_notification_id() {
            return early_reminder_notification_id;
        }

        public ReminderType getEarly_reminder_type() {
            return early_reminder_type;
        }

        public void setEarly_reminder(String early_reminder) {
            this.early_reminder = early_reminder;
        }

        public void setEarly_reminder_date(String early_reminder_date) {
            this.early_reminder_date = early_reminder_date;
        }

        public void setEarly_reminder_date_utc(long early_reminder_date_utc) {
            this.early_reminder_date_utc = early_reminder_date_utc;
        }

        public void setEarly_reminder_notification_id(int early_reminder_notification_id) {
            this.early_reminder_notification_id = early_reminder_notification_id;
        }

        public void setEarly_reminder_type(ReminderType early_reminder_type) {
            this.early_reminder_type = early_reminder_type;
        }
    }

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("notification_url")
    private String notification_url;
    /**
     * Boxed and starting at false. setAllDayTask accepts null, however, and then getAllDayTask
     * returns null, which throws NullPointerException if unboxed.
     */
    @Expose
    @SerializedName("isAllDayTask")
    private Boolean isAllDayTask = false;
    @Expose
    @SerializedName("thumb_image")
    private String thumb_image;
    @Expose
    @SerializedName("page_id")
    private String page_id;
    @Expose
    @SerializedName("task_date")
    private String task_date;
    /**
     * Numeric form of task_date. The two are separate fields, and neither setter updates the
     * other.
     */
    @Expose
    @SerializedName("task_date_utc")
    private long taskDateUtc;
    @Expose
    @SerializedName("calendar_account")
    private String calendarAccount;
    @Expose
    @SerializedName("calendar_name")
    private String calendarName;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_at_utc")
    private long createdAtUtc;
    @Expose
    @SerializedName("template_id")
    private String template_id;
    @Expose
    @SerializedName("design_id")
    private String design_id;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("is_delete")
    private boolean isDelete;
    /**
     * Boxed like isAllDayTask: it starts false, but setIs_completed(null) makes getIs_completed
     * return null.
     */
    @Expose
    @SerializedName("is_completed")
    private Boolean is_completed = false;

    public Boolean getAllDayTask() {
        return isAllDayTask;
    }
    
    public Boolean getIs_completed() {
        return is_completed;
    }


    public void setIs_completed(Boolean is_completed) {
        this.is_completed = is_completed;
    }

    @Expose
    @SerializedName("planner_index")
    private String planner_index = null;

    @Expose
    @SerializedName("label_index")
    private String label_index = null;
    /**
     * No initializer, so this list and the UTC list below stay null until set. Their getters
     * return the stored list itself, so edits made through them change this task.
     */
    @Expose
    @SerializedName("repeatTaskCompletedDates")
    private ArrayList<String> repeatTaskCompletedDates;
    @Expose
    @SerializedName("repeatTaskCompletedDates_utc")
    private ArrayList<Long> repeatTaskCompletedDates_utc;
    @Expose
    @SerializedName("isFromCalendar")
    private boolean isFromCalendar;

    /**
     * These accessors sit before the field they use. isDuplicate starts false and, being boxed,
     * can be set to null.
     */
    public Boolean getDuplicate() {
        return isDuplicate;
    }

    public void setDuplicate(Boolean duplicate) {
        isDuplicate = duplicate;
    }

    @Expose
    @SerializedName("isDuplicate")
    private Boolean isDuplicate=false;

    /**
     * Task-level early reminder date, separate from the per-entry dates inside early_reminders.
     * Its numeric partner is earlyReminderDateUtc below, and the two are set independently.
     */
    @Expose
    @SerializedName("early_reminder_date")
    private String early_reminder_date;

    public long getEarlyReminderDateUtc() {
        return earlyReminderDateUtc;
    }

    public void setEarlyReminderDateUtc(long earlyReminderDateUtc) {
        this.earlyReminderDateUtc = earlyReminderDateUtc;
    }

    @Expose
    @SerializedName("early_reminder_date_utc")
    private long earlyReminderDateUtc;

    /**
     * Primitive int with an initializer. When Gson builds the task through the no-argument
     * constructor and the JSON lacks last_updated_platform, the value 1 stays in place.
     */
    @Expose
    @SerializedName("last_updated_platform")
    private int lastUpdatedPlatform = 1;

    /**
     * Public with no accessor, so other code reads and writes it directly. It starts at
     * SyncStatus.DEFAULT.
     */
    @Expose
    @SerializedName("upload_status")
    public SyncStatus uploadStatus = SyncStatus.DEFAULT;

    public int getLastUpdatedPlatform() {
        return lastUpdatedPlatform;
    }

    public void setLastUpdatedPlatform(int lastUpdatedPlatform) {
        this.lastUpdatedPlatform = lastUpdatedPlatform;
    }

    public String getEarly_reminder_date() {
        return early_reminder_date;
    }

    /**
     * Starts true, so a newly built task is visible until setVisible(false) is called.
     */
    @Expose
    @SerializedName("is_visible")
    private boolean isVisible = true;

    @Expose
    @SerializedName("is_carry_forward")
    private Boolean isCarryForward = false;

    /**
     * A "Daily" repeat mode, matched ignoring case, overrides the stored flag and gives false.
     * Otherwise the stored flag is returned, with null read as false. For example, mode "daily"
     * with flag true gives false, mode "None" with flag true gives true, and mode null with flag
     * null gives false.
     */
    public boolean isCarryForward() {
        if(this.repeatReminderMode!=null){
            if(this.repeatReminderMode.equalsIgnoreCase("Daily")){
                return false;
            } else {
                return isCarryForward !=null?isCarryForward:false;
            }
        }
        else {
            return isCarryForward !=null?isCarryForward:false;
        }
    }

    /**
     * Takes a primitive, so this setter never stores null. The boxed field can still become null
     * when Gson reads a JSON null, and isCarryForward tolerates that.
     */
    public void setCarryForward(boolean carryForward) {
        isCarryForward = carryForward;
    }


    @Expose
    @SerializedName("max_carry_forward_task_date")
    private String maxCarryForwardTaskDate;

    /**
     * These ids are ints, while their _ios counterparts below are strings, so each kind is kept in
     * its own field with its own key.
     */
    @Expose
    @SerializedName("early_reminder_notification_id")
    private int early_reminder_notification_id;

    /**
     * Defaults to the text "None" rather than null, so a new task's getEarly_reminder returns
     * "None".
     */
    @Expose
    @SerializedName("early_reminder")
    private String early_reminder="None";

    @Expose
    @SerializedName("early_reminder_notification_id_ios")
    private String early_reminder_notification_id_ios;
    @Expose
    @SerializedName("notification_id")
    private int notification_id;

    @Expose
    @SerializedName("notification_id_ios")
    private String notification_id_ios;

    /**
     * Also defaults to "None". isCarryForward compares this field against "Daily", so the repeat
     * mode decides whether the carry-forward flag takes effect.
     */
    @Expose
    @SerializedName("repeatReminderMode")
    private String repeatReminderMode="None";

    /**
     * Both repeat id lists have no initializer and stay null until set.
     */
    @Expose
    @SerializedName("repeatNotificationIds")
    private ArrayList<String> repeatNotificationIds;

    @Expose
    @SerializedName("repeatIndividualNotificationIds")
    private ArrayList<String> repeatIndividualNotificationIds;

    @Expose
    @SerializedName("endDateForRepeat")
    private String endDateForRepeat;
    @Expose
    @SerializedName("tag_id")
    private TagType tag_id;

    /**
     * Starts as an empty list, but setEarly_reminders(null) or a JSON null can still leave it
     * null. getEarly_reminders handles that case.
     */
    @Expose
    @SerializedName("early_reminders")
    private ArrayList<EarlyReminder> early_reminders = new ArrayList<>();

    /**
     * Replaces a null list with a new empty one and stores it before returning. The caller
     * therefore gets the live list, and entries added to it stay on this task.
     */
    public ArrayList<EarlyReminder> getEarly_reminders() {
        if (early_reminders == null) {
            early_reminders = new ArrayList<>();
        }
        return early_reminders;
    }

    /**
     * Stores the reference as given, null included, so later changes to the passed list also show
     * up in this task.
     */
    public void setEarly_reminders(ArrayList<EarlyReminder> early_reminders) {
        this.early_reminders = early_reminders;
    }


    /**
     * The field name and JSON key differ: isAddedInServer is read and written under the key
     * isSyncedFromServer.
     */
    @Expose
    @SerializedName("isSyncedFromServer")
    private boolean isAddedInServer;

    @Expose
    @SerializedName("isFromReminder")
    private boolean isFromReminder;
    public boolean isFromCalendar() {
        return isFromCalendar;
    }

    public void setFromCalendar(boolean fromCalendar) {
        isFromCalendar = fromCalendar;
    }


    @Expose
    @SerializedName("reminder_id")
    private String reminder_id;

    @Expose
    @SerializedName("externalReminderId")
    private String externalReminderId;

    public boolean isFromReminder() {
        return isFromReminder;
    }

    public void setFromReminder(boolean fromReminder) {
        isFromReminder = fromReminder;
    }

    public String getReminder_id() {
        return reminder_id;
    }

    public void setReminder_id(String reminder_id) {
        this.reminder_id = reminder_id;
    }



    public ArrayList<String> getRepeatTaskCompletedDates() {
        return repeatTaskCompletedDates;
    }

    public void setRepeatTaskCompletedDates(ArrayList<String> repeatTaskCompletedDates) {
        this.repeatTaskCompletedDates = repeatTaskCompletedDates;
    }
    public ArrayList<Long> getRepeatTaskCompletedDates_utc() {
        return repeatTaskCompletedDates_utc;
    }

    public void setRepeatTaskCompletedDates_utc(ArrayList<Long> repeatTaskCompletedDates_utc) {
        this.repeatTaskCompletedDates_utc = repeatTaskCompletedDates_utc;
    }

    public String getExternalReminderId() {
        return externalReminderId;
    }

    public void setExternalReminderId(String externalReminderId) {
        this.externalReminderId = externalReminderId;
    }

    /**
     * The carry-forward limit date is kept as plain text. isCarryForward does not consult it.
     */
    public void setMaxCarryForwardTaskDate(String maxCarryForwardTaskDate) {
        this.maxCarryForwardTaskDate = maxCarryForwardTaskDate;
    }

    public String getMaxCarryForwardTaskDate() {
        return maxCarryForwardTaskDate;
    }

    public void setEarly_reminder_date(String early_reminder_date) {
        this.early_reminder_date = early_reminder_date;
    }

    public int getEarly_reminder_notification_id() {
        return early_reminder_notification_id;
    }

    public void setEarly_reminder_notification_id(int early_reminder_notification_id) {
        this.early_reminder_notification_id = early_reminder_notification_id;
    }

    public String getEarly_reminder_notification_id_ios() {
        return early_reminder_notification_id_ios;
    }

    public void setEarly_reminder_notification_id_ios(String early_reminder_notification_id_ios) {
        this.early_reminder_notification_id_ios = early_reminder_notification_id_ios;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_id_ios() {
        return notification_id_ios;
    }

    public void setNotification_id_ios(String notification_id_ios) {
        this.notification_id_ios = notification_id_ios;
    }

    public ArrayList<String> getRepeatNotificationIds() {
        return repeatNotificationIds;
    }

    public void setRepeatNotificationIds(ArrayList<String> repeatNotificationIds) {
        this.repeatNotificationIds = repeatNotificationIds;
    }

    public ArrayList<String> getRepeatIndividualNotificationIds() {
        return repeatIndividualNotificationIds;
    }

    public void setRepeatIndividualNotificationIds(ArrayList<String> repeatIndividualNotificationIds) {
        this.repeatIndividualNotificationIds = repeatIndividualNotificationIds;
    }

    public String getEndDateForRepeat() {
        return endDateForRepeat;
    }

    public void setEndDateForRepeat(String endDateForRepeat) {
        this.endDateForRepeat = endDateForRepeat;
    }

    public TagType getTag_id() {
        return tag_id;
    }

    public void setTag_id(TagType tag_id) {
        this.tag_id = tag_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotification_url() {
        return notification_url;
    }

    public void setNotification_url(String notification_url) {
        this.notification_url = notification_url;
    }


    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getTask_date() {
        return task_date;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public long getTaskDateUtc() {
        return taskDateUtc;
    }

    public void setTaskDateUtc(long taskDateUtc) {
        this.taskDateUtc = taskDateUtc;
    }

    public String getCalendarAccount() {
        return calendarAccount;
    }

    public void setCalendarAccount(String calendarAccount) {
        this.calendarAccount = calendarAccount;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAtUtc() {
        return createdAtUtc;
    }

    public void setCreatedAtUtc(long createdAtUtc) {
        this.createdAtUtc = createdAtUtc;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getDesign_id() {
        return design_id;
    }

    public void setDesign_id(String design_id) {
        this.design_id = design_id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    /**
     * Accessors for the updated_at pair declared further down. As with created_at, the string and
     * UTC values are set separately and never derived from each other.
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAtUtc() {
        return updatedAtUtc;
    }

    public void setUpdatedAtUtc(long updatedAtUtc) {
        this.updatedAtUtc = updatedAtUtc;
    }

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("updated_at_utc")
    private long updatedAtUtc;

    public boolean isAddedInServer() {
        return isAddedInServer;
    }

    public void setAddedInServer(boolean addedInServer) {
        isAddedInServer = addedInServer;
    }

    public String getPlanner_index() {
        return planner_index;
    }

    public void setPlanner_index(String planner_index) {
        this.planner_index = planner_index;
    }

    public String getLabel_index() {
        return label_index;
    }

    public void setLabel_index(String label_index) {
        this.label_index = label_index;
    }

    public String getEarly_reminder() {
        return early_reminder;
    }

    public void setEarly_reminder(String early_reminder) {
        this.early_reminder = early_reminder;
    }

    public String getRepeatReminderMode() {
        return repeatReminderMode;
    }

    public void setRepeatReminderMode(String repeatReminderMode) {
        this.repeatReminderMode = repeatReminderMode;
    }

    /**
     * Empty body. All defaults come from the field initializers, which run as part of this
     * constructor.
     */
    public TaskModel() {
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Accepts null, which getAllDayTask then returns unchanged.
     */
    public void setAllDayTask(Boolean allDayTask) {
        isAllDayTask = allDayTask;
    }
}
