/*
 * Holds one styled text item as a JSON-mapped value: its text, SVG position and size, font and
 * style settings, reminder and calendar lists, and day and hour indexes. Every field carries Gson
 * @Expose and @SerializedName, so each one is read and written under the given key, and several
 * keys differ from the field names. clone and the hyperlink and reminder getters hand out copies
 * of those lists. The calendar-events getter and the list setters share the caller's list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PlannerText implements Serializable, Cloneable {
    /**
     * Package-private like text below, so code in this package can reach it directly.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("id")
    int id;
    /**
     * Starts at -1 until set. Gson uses the implicit no-argument constructor, so initializers like
     * this one stay in place for keys missing from the JSON.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "reminder_id")
    private int reminder_id = -1;
    /**
     * SVG position and size, all 0 until set.
     */
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgX")
    private float svgX = 0.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgY")
    private float svgY = 0.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgW")
    private float svgW = 0.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgH")
    private float svgH = 0.0f;
    /**
     * Defaults to 18, and the line count below defaults to 1, when absent from the JSON.
     */
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgFontSize")
    private float svgFontSize = 18.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgLineCount")
    private int svgLineCount = 1;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgDy")
    private float svgDy = 0.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("reqLineHeight")
    private float reqLineHeight = 0.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("svgBaseLine")
    private float svgBaseLine = 0.0f;
    /**
     * Starts at -1, like reminder_id.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("repeat_count")
    private int repeatCount = -1;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("fixedDate")
    private String fixedDate;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("text")
    String text;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("currIndex")
    private int currIndex;
    /**
     * Stored under the JSON key "alignment". It is a boxed Integer, so it stays null when absent.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "alignment")
    private Integer textAlign;
    /**
     * The field is named fontName, but its JSON key is "fontPath"; the default is a path string
     * under fonts/.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "fontPath")
    private String fontName = "fonts/Open Sans Regular.ttf";
    @Expose(serialize = true, deserialize = true)
    @SerializedName("selectedFromMyFont")
    private boolean selectedFromMyFont = false;
    /**
     * Color as a string, with the default "#000000".
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "color")
    private String fontColor = "#000000";
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "size")
    private float size;
    /**
     * textStyle defaults to 0, but the bold, italic and strike flags below are boxed and null
     * until set.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "text_style")
    private Integer textStyle = 0;
    /**
     * A boxed Boolean defaulting to false. setUnderline(null) leaves it null, and unboxing
     * getUnderline() then throws.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "isUnderline")
    private Boolean isUnderline = false;
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "text_bold")
    private Integer isTextBold;
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "text_italic")
    private Integer isTextItalic;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("text_strike")
    private Integer isTextStrike;
    /**
     * An empty string by default, not null.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "bullet")
    private String bullet = "";
    /**
     * Null by default; getMultipleReminders still returns an empty list then, because it copies.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "multiple_reminders")
    private ArrayList<Reminder2> multipleReminders = null;
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "bg_id")
    private String bgId;
    /**
     * alpha defaults to 1.0, and visibility below defaults to 0.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "alpha")
    private float alpha = 1.0f;
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "visibility")
    private int visibility = 0;
    /**
     * Null by default and only handed out through getHyperLinks, which returns copies.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "hyperlink")
    private ArrayList<TextHighlight> hyperLinks;
    /**
     * firstTimeAlpha defaults to 1.0, while the two firstTime color strings start as null.
     */
    @Expose(deserialize = true, serialize = true)
    @SerializedName(value = "firstTimeAlpha")
    private float firstTimeAlpha = 1.0f;
    @Expose(deserialize = true, serialize = true)
    @SerializedName(value = "firstTimeTextColor")
    private String firstTimeTextColor;
    @Expose(deserialize = true, serialize = true)
    @SerializedName(value = "firstTimeOldTextColor")
    private String firstTimeOldTextColor;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("dateFormat")
    private String dateFormat;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("timeType")
    private String timeType;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("fontCase")
    private String fontCase;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("timeInMillis")
    private long timeInMillis;
    /**
     * Null by default. getCalendarEvents returns this list itself, so callers can change it in
     * place.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents = null;
    /**
     * dayIndex, dowIndex and hourIndex all start at -1.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("day_index")
    private int dayIndex = -1;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("dow_index")
    private int dowIndex = -1;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("hour_index")
    private int hourIndex = -1;

    /**
     * super.clone already copies every field shallowly, including textStyle, isUnderline and the
     * bold, italic and strike flags that are not reassigned here; the assignments below repeat
     * that copy. String fields stay shared references, which is fine because strings are
     * immutable. Only the three lists are replaced: the hyperlink and reminder lists with new
     * lists of cloned elements, and calendarEvents with the result of
     * PlannerJson.copyCalendarEvents.
     */
    @Override
    public PlannerText clone() throws CloneNotSupportedException {
        PlannerText clone = (PlannerText) super.clone();
        clone.svgX = svgX;
        clone.svgY = svgY;
        clone.svgW = svgW;
        clone.svgH = svgH;
        clone.svgFontSize = svgFontSize;
        clone.svgLineCount = svgLineCount;
        clone.svgDy = svgDy;
        clone.reqLineHeight = reqLineHeight;
        clone.svgBaseLine = svgBaseLine;
        clone.dayIndex = dayIndex;
        clone.dowIndex = dowIndex;
        clone.hourIndex = hourIndex;
        clone.bgId = bgId;
        clone.id = id;
        clone.reminder_id = reminder_id;
        clone.repeatCount = repeatCount;
        clone.fixedDate = fixedDate;
        clone.text = text;
        clone.currIndex = currIndex;
        clone.textAlign = textAlign;
        clone.fontName = fontName;
        clone.fontColor = fontColor;
        clone.size = size;
        clone.bullet = bullet;
        // A null source list gives the clone an empty list, so clone and source differ in
        // null-ness here and for hyperLinks.
        clone.multipleReminders = copyMultipleReminders(multipleReminders);
        clone.hyperLinks = copyHyperLinks(hyperLinks);
        clone.calendarEvents = PlannerJson.copyCalendarEvents(calendarEvents);
        clone.dateFormat = dateFormat;
        clone.timeType = timeType;
        clone.fontCase = fontCase;
        clone.timeInMillis = timeInMillis;
        clone.alpha = alpha;
        clone.firstTimeAlpha = firstTimeAlpha;
        clone.firstTimeTextColor = firstTimeTextColor;
        clone.firstTimeOldTextColor = firstTimeOldTextColor;
        clone.selectedFromMyFont = selectedFromMyFont;
        clone.visibility = visibility;
        return clone;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getBgId() {
        return bgId;
    }

    public String getBullet() {
        return bullet;
    }

    public ArrayList<TextHighlight> getCalendarEvents() {
        return calendarEvents;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getDowIndex() {
        return dowIndex;
    }

    public float getFirstTimeAlpha() {
        return firstTimeAlpha;
    }

    public String getFirstTimeOldTextColor() {
        return firstTimeOldTextColor;
    }

    public String getFirstTimeTextColor() {
        return firstTimeTextColor;
    }

    public String getFixedDate() {
        return fixedDate;
    }

    public String getFontCase() {
        return fontCase;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontName() {
        return fontName;
    }

    public int getHourIndex() {
        return hourIndex;
    }

    /**
     * Returns a new list of cloned elements on each call, so changes to it never reach this
     * object; a null field yields an empty list.
     */
    public ArrayList<TextHighlight> getHyperLinks() {
        return copyHyperLinks(this.hyperLinks);
    }

    public int getId() {
        return id;
    }

    public Integer getIsTextBold() {
        return isTextBold;
    }

    public Integer getIsTextItalic() {
        return isTextItalic;
    }

    public Integer getIsTextStrike() {
        return isTextStrike;
    }

    /**
     * Copies the reminder list the same way getHyperLinks copies its list.
     */
    public ArrayList<Reminder2> getMultipleReminders() {
        return copyMultipleReminders(this.multipleReminders);
    }

    public int getReminder_id() {
        return reminder_id;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public float getReqLineHeight() {
        return reqLineHeight;
    }

    public float getSize() {
        return size;
    }

    public float getSvgBaseLine() {
        return svgBaseLine;
    }

    public float getSvgDy() {
        return svgDy;
    }

    public float getSvgFontSize() {
        return svgFontSize;
    }

    public float getSvgH() {
        return svgH;
    }

    public int getSvgLineCount() {
        return svgLineCount;
    }

    public float getSvgW() {
        return svgW;
    }

    public float getSvgX() {
        return svgX;
    }

    public float getSvgY() {
        return svgY;
    }

    public String getText() {
        return text;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public String getTimeType() {
        return timeType;
    }

    public Boolean getUnderline() {
        return isUnderline;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isSelectedFromMyFont() {
        return selectedFromMyFont;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setBgId(String bgId) {
        this.bgId = bgId;
    }

    public void setBullet(String bullet) {
        this.bullet = bullet;
    }

    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setDowIndex(int dowIndex) {
        this.dowIndex = dowIndex;
    }

    public void setFirstTimeAlpha(float firstTimeAlpha) {
        this.firstTimeAlpha = firstTimeAlpha;
    }

    public void setFirstTimeOldTextColor(String firstTimeOldTextColor) {
        this.firstTimeOldTextColor = firstTimeOldTextColor;
    }

    public void setFirstTimeTextColor(String firstTimeTextColor) {
        this.firstTimeTextColor = firstTimeTextColor;
    }

    public void setFixedDate(String fixedDate) {
        this.fixedDate = fixedDate;
    }

    public void setFontCase(String fontCase) {
        this.fontCase = fontCase;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setHourIndex(int hourIndex) {
        this.hourIndex = hourIndex;
    }

    /**
     * Keeps the caller's list by reference, not a copy; setMultipleReminders and setCalendarEvents
     * do the same.
     */
    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
        this.hyperLinks = hyperLinks;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTextBold(Integer isTextBold) {
        this.isTextBold = isTextBold;
    }

    public void setIsTextItalic(Integer isTextItalic) {
        this.isTextItalic = isTextItalic;
    }

    public void setIsTextStrike(Integer isTextStrike) {
        this.isTextStrike = isTextStrike;
    }

    public void setMultipleReminders(ArrayList<Reminder2> multipleReminders) {
        this.multipleReminders = multipleReminders;
    }

    public void setReminder_id(int reminder_id) {
        this.reminder_id = reminder_id;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setReqLineHeight(float reqLineHeight) {
        this.reqLineHeight = reqLineHeight;
    }

    public void setSelectedFromMyFont(boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setSvgBaseLine(float svgBaseLine) {
        this.svgBaseLine = svgBaseLine;
    }

    public void setSvgDy(float svgDy) {
        this.svgDy = svgDy;
    }

    public void setSvgFontSize(float svgFontSize) {
        this.svgFontSize = svgFontSize;
    }

    public void setSvgH(float svgH) {
        this.svgH = svgH;
    }

    public void setSvgLineCount(int svgLineCount) {
        this.svgLineCount = svgLineCount;
    }

    public void setSvgW(float svgW) {
        this.svgW = svgW;
    }

    public void setSvgX(float svgX) {
        this.svgX = svgX;
    }

    public void setSvgY(float svgY) {
        this.svgY = svgY;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setUnderline(Boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * Raw-typed helper, also used by clone, that casts each element to TextHighlight and clones it
     * into a fresh list. A null list gives an empty list. An element whose clone throws
     * CloneNotSupportedException is logged and left out. A null element or a non-TextHighlight
     * element throws, since only that exception is caught.
     */
    public static ArrayList copyHyperLinks(ArrayList list) {
        ArrayList copies = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TextHighlight textHighlight = (TextHighlight) it.next();
                try {
                    copies.add(textHighlight.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copies;
    }

    /**
     * Works like copyHyperLinks for Reminder2 elements. A null list gives an empty result, and
     * elements whose clone throws are logged and dropped.
     */
    public static ArrayList copyMultipleReminders(ArrayList list) {
        ArrayList copies = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // A null element throws NullPointerException at the clone call, and a
                // non-Reminder2 element throws ClassCastException; neither is caught.
                Reminder2 reminder = (Reminder2) it.next();
                try {
                    copies.add(reminder.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copies;
    }
}
