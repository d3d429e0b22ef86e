/*
 * Record of one reminder: a numeric id and a string id, a date and time split into separate int
 * fields, a start and end location, and styling for underline, text color, background color and
 * opacity. It maps to JSON through Gson annotations and is Serializable and Cloneable. Getters and
 * setters read and write fields directly, and clone returns a copy with the same values.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Reminder2 implements Serializable, Cloneable {
    @Expose
    @SerializedName("reminder_id")
    private int reminderId;
    @Expose
    @SerializedName("create_reminder_id")
    private String textReminderIdForYC;
    /**
     * Day, month, year, hour and minute are kept as separate ints with no range check; any int a
     * setter or the JSON supplies is stored as is.
     */
    @Expose
    @SerializedName("reminder_day")
    private int reminderDay;
    @Expose
    @SerializedName("reminder_month")
    private int reminderMonth;
    @Expose
    @SerializedName("reminder_year")
    private int reminderYear;
    @Expose
    @SerializedName("reminder_hour")
    private int reminderHour;
    @Expose
    @SerializedName("reminder_minute")
    private int reminderMinute;
    @Expose
    @SerializedName("start_location")
    private int startLocation;
    @Expose
    @SerializedName("end_location")
    private int endLocation;
    /**
     * A boxed Boolean: it is null when the JSON omits the key or the no-argument constructor ran,
     * while the full constructor always stores a non-null value.
     */
    @Expose
    @SerializedName("is_reminder_underline")
    private Boolean isReminderUnderline;
    @Expose
    @SerializedName("reminder_color")
    private String reminderColor;
    @Expose
    @SerializedName("reminder_bg_color")
    private String reminderBgColor;
    /**
     * Uses a camelCase JSON key, unlike the other fields. Because a no-argument constructor
     * exists, the -1 initializer stays in place when the JSON has no reminderOpacity key.
     */
    @Expose
    @SerializedName("reminderOpacity")
    private float reminderOpacity = -1;

    /**
     * Sets every field; the primitive boolean argument is boxed, so isReminderUnderline is never
     * null on this path.
     */
    public Reminder2(int reminderId, String textReminderIdForYC, int reminderDay, int reminderMonth,
                     int reminderYear, int reminderHour, int reminderMinute, int startLocation,
                     int endLocation, boolean isReminderUnderline, String reminderColor,
                     String reminderBgColor, float reminderOpacity) {
        this.reminderId = reminderId;
        this.textReminderIdForYC = textReminderIdForYC;
        this.reminderDay = reminderDay;
        this.reminderMonth = reminderMonth;
        this.reminderYear = reminderYear;
        this.reminderHour = reminderHour;
        this.reminderMinute = reminderMinute;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.isReminderUnderline = isReminderUnderline;
        this.reminderColor = reminderColor;
        this.reminderBgColor = reminderBgColor;
        this.reminderOpacity = reminderOpacity;
    }

    /**
     * Leaves fields at their defaults (ints 0, strings null, underline null, opacity -1); Gson
     * deserialization can start from this state.
     */
    public Reminder2() {
        super();
    }

    public int getEndLocation() {
        return endLocation;
    }

    public String getReminderBgColor() {
        return reminderBgColor;
    }

    public String getReminderColor() {
        return reminderColor;
    }

    public int getReminderDay() {
        return reminderDay;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    public int getReminderId() {
        return reminderId;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public int getReminderMonth() {
        return reminderMonth;
    }

    public float getReminderOpacity() {
        return reminderOpacity;
    }

    /**
     * May return null; unboxing the result into a boolean without a check throws a
     * NullPointerException.
     */
    public Boolean getReminderUnderline() {
        return isReminderUnderline;
    }

    public int getReminderYear() {
        return reminderYear;
    }

    public int getStartLocation() {
        return startLocation;
    }

    public String getTextReminderIdForYC() {
        return textReminderIdForYC;
    }

    public void setEndLocation(int endLocation) {
        this.endLocation = endLocation;
    }

    public void setReminderBgColor(String reminderBgColor) {
        this.reminderBgColor = reminderBgColor;
    }

    public void setReminderColor(String reminderColor) {
        this.reminderColor = reminderColor;
    }

    /**
     * Stores the value as given; callers must keep day, month, hour and minute in calendar ranges
     * themselves.
     */
    public void setReminderDay(int reminderDay) {
        this.reminderDay = reminderDay;
    }

    public void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public void setReminderId(int reminderId) {
        this.reminderId = reminderId;
    }

    public void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public void setReminderMonth(int reminderMonth) {
        this.reminderMonth = reminderMonth;
    }

    /**
     * Accepts any float, including -1, the value a reminder has when no opacity was set.
     */
    public void setReminderOpacity(float reminderOpacity) {
        this.reminderOpacity = reminderOpacity;
    }

    /**
     * Passing null here brings back the not-set state that getReminderUnderline can return.
     */
    public void setReminderUnderline(Boolean reminderUnderline) {
        isReminderUnderline = reminderUnderline;
    }

    public void setReminderYear(int reminderYear) {
        this.reminderYear = reminderYear;
    }

    public void setStartLocation(int startLocation) {
        this.startLocation = startLocation;
    }

    public void setTextReminderIdForYC(String textReminderIdForYC) {
        this.textReminderIdForYC = textReminderIdForYC;
    }

    @Override
    public String toString() {
        // The text starts with the label MultipleReminders rather than the class name; it is for
        // logs, not for parsing.
        return "MultipleReminders{" +
                ", reminderId=" + reminderId +
                ", textReminderIdForYC=" + textReminderIdForYC +
                ", reminderDay=" + reminderDay +
                ", reminderMonth=" + reminderMonth +
                ", reminderYear=" + reminderYear +
                ", reminderHour=" + reminderHour +
                ", reminderMinute=" + reminderMinute +
                ", startLocation=" + startLocation +
                ", endLocation=" + endLocation +
                ", isReminderUnderline=" + isReminderUnderline +
                ", reminderColor=" + reminderColor +
                ", reminderBgColor=" + reminderBgColor +
                ", reminderOpacity=" + reminderOpacity +
                '}';
    }

    @Override
    public Reminder2 clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly; the assignments that follow copy the
        // same values again. The strings and boxed Boolean are immutable, so sharing them is
        // enough, and the exception cannot occur because the class implements Cloneable.
        Reminder2 cloned = (Reminder2) super.clone();
        cloned.reminderId = this.reminderId;
        cloned.textReminderIdForYC = this.textReminderIdForYC;
        cloned.reminderDay = this.reminderDay;
        cloned.reminderMonth = this.reminderMonth;
        cloned.reminderYear = this.reminderYear;
        cloned.reminderHour = this.reminderHour;
        cloned.reminderMinute = this.reminderMinute;
        cloned.startLocation = this.startLocation;
        cloned.endLocation = this.endLocation;
        cloned.isReminderUnderline = this.isReminderUnderline;
        cloned.reminderColor = this.reminderColor;
        cloned.reminderBgColor = this.reminderBgColor;
        cloned.reminderOpacity = this.reminderOpacity;
        return cloned;
    }
}
