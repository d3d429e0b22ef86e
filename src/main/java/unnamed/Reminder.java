/*
 * Holds one reminder or task for Gson JSON and Java serialization. Each field maps to the JSON key
 * in its SerializedName, and that key can differ from the field name. Every field carries @Expose,
 * so a Gson built to require that annotation still includes all of them. Field initializers set
 * the values a new reminder starts with, and Gson's use of the implicit no-argument constructor
 * keeps them when a key is absent. Early reminders appear both as flat single fields and as a list
 * of nested EarlyReminder entries typed by EarlyReminderType. Most accessors pass values straight
 * through; getEarly_reminders, isCarryForward and clone add logic of their own.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Reminder implements Serializable, Cloneable {

    /**
     * Text form of the task date; taskDateUtc below is a separate field with its own setter, and
     * nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("task_date")
    private String task_date;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("thumb_image")
    private String thumb_image;

    /**
     * Stored as the TagType enum; TaskTypeSwitchMap gives case numbers to its custom, planner,
     * text and calendar constants.
     */
    @Expose
    @SerializedName("tag_id")
    private TagType tag_id;

    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Starts true, so a new reminder is visible until setVisible(false); being primitive, it can
     * never be null.
     */
    @Expose
    @SerializedName("is_visible")
    private boolean isVisible = true;

    /**
     * The only field that is public and has no getter or setter, so other code reads and writes it
     * directly; it starts at SyncStatus.DEFAULT.
     */
    @Expose
    @SerializedName("upload_status")
    public SyncStatus uploadStatus = SyncStatus.DEFAULT;

    /**
     * The field name is camel case while the JSON key is max_carry_forward_task_date, so renaming
     * the field leaves the wire format unchanged.
     */
    @Expose
    @SerializedName("max_carry_forward_task_date")
    private String maxCarryForwardTaskDate;

    /**
     * This and the other string and long lists start null; of all the lists, only early_reminders
     * gets an empty default and a getter that guards against null.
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

    /**
     * Boxed Boolean that starts false; setAllDayTask(null) leaves it null, and getAllDayTask then
     * returns null rather than false.
     */
    @Expose
    @SerializedName("isAllDayTask")
    private Boolean isAllDayTask = false;

    @Expose
    @SerializedName("isFromCalendar")
    private boolean isFromCalendar;

    @Expose
    @SerializedName("isFromReminder")
    private boolean isFromReminder;

    @Expose
    @SerializedName("calendar_name")
    private String calendarName;

    @Expose
    @SerializedName("calendar_account")
    private String calendarAccount;

    /**
     * The flat early-reminder setting, which starts as the string "None"; repeatReminderMode below
     * also starts as "None".
     */
    @Expose
    @SerializedName("early_reminder")
    private String early_reminder = "None";

    /**
     * isCarryForward compares this mode to "Daily" ignoring case, so the mode alone can force
     * carry-forward off.
     */
    @Expose
    @SerializedName("repeatReminderMode")
    private String repeatReminderMode = "None";

    /**
     * Boxed like isAllDayTask: it starts false but can be set to null, so getIs_completed may
     * return null.
     */
    @Expose
    @SerializedName("is_completed")
    private Boolean is_completed = false;

    @Expose
    @SerializedName("reminder_id")
    private String reminder_id;

    @Expose
    @SerializedName("planner_index")
    private String planner_index = null;

    @Expose
    @SerializedName("template_id")
    private String template_id;

    @Expose
    @SerializedName("page_id")
    private String page_id;

    @Expose
    @SerializedName("notification_id_ios")
    private String notification_id_ios;

    @Expose
    @SerializedName("design_id")
    private String design_id;

    @Expose
    @SerializedName("label_index")
    private String label_index = null;

    @Expose
    @SerializedName("isDuplicate")
    private Boolean isDuplicate = false;

    @Expose
    @SerializedName("notification_id")
    private int notification_id;

    @Expose
    @SerializedName("notification_url")
    private String notification_url;

    @Expose
    @SerializedName("early_reminder_notification_id")
    private int early_reminder_notification_id;

    @Expose
    @SerializedName("early_reminder_date")
    private String early_reminder_date;

    /**
     * JSON key early_reminder_date_utc, the same key EarlyReminder uses for its own date field.
     */
    @Expose
    @SerializedName("early_reminder_date_utc")
    private long earlyReminderDateUtc;

    @Expose
    @SerializedName("early_reminder_notification_id_ios")
    private String early_reminder_notification_id_ios = null;

    @Expose
    @SerializedName("last_updated_platform")
    private int lastUpdatedPlatform = 1;

    @Expose
    @SerializedName("repeatTaskCompletedDates")
    private ArrayList<String> repeatTaskCompletedDates;

    @Expose
    @SerializedName("repeatTaskCompletedDates_utc")
    private ArrayList<Long> repeatTaskCompletedDates_utc;

    @Expose
    @SerializedName("excludedDates")
    private ArrayList<String> excludedDates;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("updated_at_utc")
    private long updatedAtUtc;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("created_at_utc")
    private long createdAtUtc;

    @Expose
    @SerializedName("is_delete")
    private boolean isDelete;

    @Expose
    @SerializedName("externalReminderId")
    private String externalReminderId;

    /**
     * Raw stored flag; read it through isCarryForward(), which can report false even when this is
     * true.
     */
    @Expose
    @SerializedName("is_carry_forward")
    private Boolean isCarryForward = false;

    @Expose
    @SerializedName("task_date_utc")
    private long taskDateUtc;

    /**
     * Read and written under the JSON key isSyncedFromServer, not the field name, so incoming JSON
     * must use that key for this flag to be set.
     */
    @Expose
    @SerializedName("isSyncedFromServer")
    private boolean isAddedInServer;

    /**
     * Starts as an empty list; getEarly_reminders also replaces a null stored here.
     */
    @Expose
    @SerializedName("early_reminders")
    private ArrayList<EarlyReminder> early_reminders = new ArrayList<>();

    /**
     * Each constant's SerializedName equals its value, so Gson writes and reads "Preset", "Recent"
     * and "Custom" rather than the upper-case constant names.
     */
    public enum EarlyReminderType {
        @SerializedName("Preset")
        PRESET("Preset"),
        @SerializedName("Recent")
        RECENT("Recent"),
        @SerializedName("Custom")
        CUSTOM("Custom");

        private final String value;

        EarlyReminderType(String value) {
            this.value = value;
        }

        /**
         * Trims the text and returns the first constant whose value or name matches it ignoring
         * case; null, blank or unmatched text gives PRESET. For example, " recent " trims to
         * "recent" and matches RECENT's value, while "weekly" matches nothing and gives PRESET.
         * Value and name differ only in letter case, so the two tests accept the same strings.
         */
        public static EarlyReminderType fromString(String text) {
            if (text == null || text.trim().isEmpty()) {
                return PRESET;
            }
            String trimmedText = text.trim();
            for (EarlyReminderType type : EarlyReminderType.values()) {
                if (type.value.equalsIgnoreCase(trimmedText) || type.name().equalsIgnoreCase(trimmedText)) {
                    return type;
                }
            }
            return PRESET;
        }

        /**
         * Returns the display value rather than the constant name, and
         * fromString(RECENT.toString()) gives RECENT back.
         */
        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * One entry of the early_reminders list; it uses the same JSON keys as Reminder's flat
     * early-reminder fields and adds early_reminder_type.
     */
    public static class EarlyReminder implements Serializable {

        @Expose
        @SerializedName("early_reminder")
        private String early_reminder;

        /**
         * Defaults to PRESET for entries built with the no-argument constructor; the five-argument
         * constructor and the setter store whatever they get, null included.
         */
        @Expose
        @SerializedName("early_reminder_type")
        private EarlyReminderType early_reminder_type = EarlyReminderType.PRESET;

        @Expose
        @SerializedName("early_reminder_notification_id")
        private int early_reminder_notification_id;

        @Expose
        @SerializedName("early_reminder_date")
        private String early_reminder_date;

        @Expose
        @SerializedName("early_reminder_date_utc")
        private long early_reminder_date_utc;

        /**
         * Leaves the type at PRESET and every other field at its Java default; Gson builds entries
         * through it when reading JSON.
         */
        public EarlyReminder() {
        }

        public EarlyReminder(String early_reminder, EarlyReminderType early_reminder_type,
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

        public EarlyReminderType getEarly_reminder_type() {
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

        public void setEarly_reminder_type(EarlyReminderType early_reminder_type) {
            this.early_reminder_type = early_reminder_type;
        }
    }

    // Getters
    public Boolean getAllDayTask() {
        // Returns the boxed value as stored, which is null after setAllDayTask(null); unboxing it
        // without a check would throw.
        return isAllDayTask;
    }

    public String getCalendarAccount() {
        return calendarAccount;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public String getColor() {
        return color;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtUtc() {
        return createdAtUtc;
    }

    public String getDesign_id() {
        return design_id;
    }

    public Boolean getDuplicate() {
        return isDuplicate;
    }

    public long getEarlyReminderDateUtc() {
        return earlyReminderDateUtc;
    }

    public String getEarly_reminder() {
        return early_reminder;
    }

    public String getEarly_reminder_date() {
        return early_reminder_date;
    }

    public int getEarly_reminder_notification_id() {
        return early_reminder_notification_id;
    }

    public String getEarly_reminder_notification_id_ios() {
        return early_reminder_notification_id_ios;
    }

    public ArrayList<EarlyReminder> getEarly_reminders() {
        // Replaces a null list with a new empty one and stores it, so the caller always gets a
        // non-null list, and anything added to it lands on this reminder.
        if (early_reminders == null) {
            early_reminders = new ArrayList<>();
        }
        return early_reminders;
    }

    public String getEndDateForRepeat() {
        return endDateForRepeat;
    }

    public ArrayList<String> getExcludedDates() {
        return excludedDates;
    }

    public String getExternalReminderId() {
        return externalReminderId;
    }

    /**
     * Like getAllDayTask, this returns the boxed value and may return null.
     */
    public Boolean getIs_completed() {
        return is_completed;
    }

    public String getLabel_index() {
        return label_index;
    }

    public int getLastUpdatedPlatform() {
        return lastUpdatedPlatform;
    }

    public String getMaxCarryForwardTaskDate() {
        return maxCarryForwardTaskDate;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public String getNotification_id_ios() {
        return notification_id_ios;
    }

    public String getNotification_url() {
        return notification_url;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getPlanner_index() {
        return planner_index;
    }

    public String getReminder_id() {
        return reminder_id;
    }

    public ArrayList<String> getRepeatIndividualNotificationIds() {
        return repeatIndividualNotificationIds;
    }

    public ArrayList<String> getRepeatNotificationIds() {
        return repeatNotificationIds;
    }

    public String getRepeatReminderMode() {
        return repeatReminderMode;
    }

    public ArrayList<String> getRepeatTaskCompletedDates() {
        return repeatTaskCompletedDates;
    }

    public ArrayList<Long> getRepeatTaskCompletedDates_utc() {
        return repeatTaskCompletedDates_utc;
    }

    public TagType getTag_id() {
        return tag_id;
    }

    public long getTaskDateUtc() {
        return taskDateUtc;
    }

    public String getTask_date() {
        return task_date;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtUtc() {
        return updatedAtUtc;
    }

    // Boolean getters
    public boolean isAddedInServer() {
        return isAddedInServer;
    }

    public boolean isCarryForward() {
        // A "Daily" repeat mode in any letter case always gives false; otherwise the stored flag
        // is returned, with null read as false. For example, mode "daily" with the flag true gives
        // false, while mode "None" with the flag true gives true.
        if (repeatReminderMode != null && repeatReminderMode.equalsIgnoreCase("Daily")) {
            return false;
        } else if (isCarryForward != null) {
            return isCarryForward;
        } else {
            return false;
        }
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isFromCalendar() {
        return isFromCalendar;
    }

    public boolean isFromReminder() {
        return isFromReminder;
    }

    public boolean isVisible() {
        return isVisible;
    }

    // Setters
    public void setAddedInServer(boolean addedInServer) {
        isAddedInServer = addedInServer;
    }

    public void setAllDayTask(Boolean allDayTask) {
        isAllDayTask = allDayTask;
    }

    public void setCalendarAccount(String calendarAccount) {
        this.calendarAccount = calendarAccount;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setCarryForward(boolean isCarryForward) {
        // Boxes the primitive, so after this call the stored flag is non-null.
        this.isCarryForward = isCarryForward;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtUtc(long createdAtUtc) {
        this.createdAtUtc = createdAtUtc;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDesign_id(String design_id) {
        this.design_id = design_id;
    }

    public void setDuplicate(Boolean duplicate) {
        isDuplicate = duplicate;
    }

    public void setEarlyReminderDateUtc(long earlyReminderDateUtc) {
        this.earlyReminderDateUtc = earlyReminderDateUtc;
    }

    public void setEarly_reminder(String early_reminder) {
        this.early_reminder = early_reminder;
    }

    public void setEarly_reminder_date(String early_reminder_date) {
        this.early_reminder_date = early_reminder_date;
    }

    public void setEarly_reminder_notification_id(int early_reminder_notification_id) {
        this.early_reminder_notification_id = early_reminder_notification_id;
    }

    public void setEarly_reminder_notification_id_ios(String early_reminder_notification_id_ios) {
        this.early_reminder_notification_id_ios = early_reminder_notification_id_ios;
    }

    public void setEarly_reminders(ArrayList<EarlyReminder> early_reminders) {
        // Stores the given list reference itself, and null is allowed; getEarly_reminders later
        // swaps a null for an empty list.
        this.early_reminders = early_reminders;
    }

    public void setEndDateForRepeat(String endDateForRepeat) {
        this.endDateForRepeat = endDateForRepeat;
    }

    public void setExcludedDates(ArrayList<String> excludedDates) {
        // Stores the reference as given, so the caller and this reminder share one list until
        // clone gives a copy its own.
        this.excludedDates = excludedDates;
    }

    public void setExternalReminderId(String externalReminderId) {
        this.externalReminderId = externalReminderId;
    }

    public void setFromCalendar(boolean fromCalendar) {
        isFromCalendar = fromCalendar;
    }

    public void setFromReminder(boolean fromReminder) {
        isFromReminder = fromReminder;
    }

    public void setIs_completed(Boolean is_completed) {
        this.is_completed = is_completed;
    }

    public void setLabel_index(String label_index) {
        this.label_index = label_index;
    }

    public void setLastUpdatedPlatform(int lastUpdatedPlatform) {
        this.lastUpdatedPlatform = lastUpdatedPlatform;
    }

    public void setMaxCarryForwardTaskDate(String maxCarryForwardTaskDate) {
        this.maxCarryForwardTaskDate = maxCarryForwardTaskDate;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public void setNotification_id_ios(String notification_id_ios) {
        this.notification_id_ios = notification_id_ios;
    }

    public void setNotification_url(String notification_url) {
        this.notification_url = notification_url;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPlanner_index(String planner_index) {
        this.planner_index = planner_index;
    }

    public void setReminder_id(String reminder_id) {
        this.reminder_id = reminder_id;
    }

    public void setRepeatIndividualNotificationIds(ArrayList<String> repeatIndividualNotificationIds) {
        this.repeatIndividualNotificationIds = repeatIndividualNotificationIds;
    }

    public void setRepeatNotificationIds(ArrayList<String> repeatNotificationIds) {
        this.repeatNotificationIds = repeatNotificationIds;
    }

    public void setRepeatReminderMode(String repeatReminderMode) {
        this.repeatReminderMode = repeatReminderMode;
    }

    public void setRepeatTaskCompletedDates(ArrayList<String> repeatTaskCompletedDates) {
        this.repeatTaskCompletedDates = repeatTaskCompletedDates;
    }

    public void setRepeatTaskCompletedDates_utc(ArrayList<Long> repeatTaskCompletedDates_utc) {
        this.repeatTaskCompletedDates_utc = repeatTaskCompletedDates_utc;
    }

    public void setTag_id(TagType tag_id) {
        this.tag_id = tag_id;
    }

    public void setTaskDateUtc(long taskDateUtc) {
        this.taskDateUtc = taskDateUtc;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtUtc(long updatedAtUtc) {
        this.updatedAtUtc = updatedAtUtc;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * A field-by-field copy with its own early reminders and excluded dates lists, for the
     * reminder lists that are copied before editing.
     */
    @Override
    public Reminder clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly, so only the two lists below are replaced;
        // repeatNotificationIds, repeatIndividualNotificationIds and both repeatTaskCompletedDates
        // lists stay shared with the original.
        Reminder copy = (Reminder) super.clone();
        if (early_reminders != null) {
            // Copies the list but not its entries: both reminders still point at the same
            // EarlyReminder objects, so editing an entry shows in both.
            copy.early_reminders = new ArrayList<>(early_reminders);
        }
        if (excludedDates != null) {
            // String entries cannot be changed, so a copied list of excluded dates is fully
            // independent of the original.
            copy.excludedDates = new ArrayList<>(excludedDates);
        }
        return copy;
    }
}
