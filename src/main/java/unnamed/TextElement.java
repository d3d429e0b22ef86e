/*
 * Holds one text item of a page as a Gson model: each field carries @Expose and a @SerializedName
 * key, and the field initializers are the values an element keeps when its JSON lacks a key, since
 * Gson builds the object through the no-argument constructor. Most accessors read and write fields
 * directly. The hyperlink and reminder getters instead return freshly cloned lists from the two
 * static helpers, and clone() copies the object and then gives the copy its own hyperlink,
 * reminder and calendar-event lists. Setters store the lists they receive as they are.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable data for a single text item: its content and styling
 * (bold, italic, font, color), SVG positioning values, hyperlinks,
 * reminders, calendar events and time/date settings.
 */
public class TextElement implements Serializable, Cloneable {

    /**
     * id and text are package-private, so other classes in this package can read and write them
     * without the getters.
     */
    @Expose
    @SerializedName("id")
    int id;

    /**
     * -1 stays as the reminder id of an element whose JSON has no reminder_id key; clone() copies
     * it unchanged, so an original and its clone share the same reminder id.
     */
    @Expose
    @SerializedName("reminder_id")
    private int reminder_id = -1;


    @Expose
    @SerializedName("fixedDate")
    private String fixedDate;

    @Expose
    @SerializedName("text")
    String text;

    @Expose
    @SerializedName("currIndex")
    private int currIndex;

    /**
     * Written as alignment in the JSON; being an Integer, it stays null when that key is absent,
     * whereas the int fields read 0.
     */
    @Expose
    @SerializedName("alignment")
    private Integer textAlign;

    /**
     * Stored under the JSON key fontPath, not fontName; a new element, or one loaded without that
     * key, keeps this relative font file path.
     */
    @Expose
    @SerializedName("fontPath")
    private String fontName = "fonts/Open Sans Regular.ttf";

    @Expose
    @SerializedName("selectedFromMyFont")
    private boolean selectedFromMyFont = false;

    /**
     * Color kept as a string, black #000000 by default.
     */
    @Expose
    @SerializedName("color")
    private String fontColor = "#000000";

    @Expose
    @SerializedName("size")
    private float size;

    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;

    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline = false;

    @Expose
    @SerializedName("bullet")
    private String bullet = "";

    /**
     * Null until set, yet getMultipleReminders still returns an empty list then, because
     * cloneMultipleReminders always starts from a new list.
     */
    @Expose
    @SerializedName("multiple_reminders")
    private ArrayList<Reminder2> multipleReminders = null;

    @Expose
    @SerializedName("firstTimeAlpha")
    private float firstTimeAlpha = 1.0f;

    /**
     * Null until set, and getCalendarEvents hands back this field itself, so it can return null
     * and callers edit the element's own list through it.
     */
    @Expose
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents = null;

    @Expose
    @SerializedName("dateFormat")
    private String dateFormat;

    @Expose
    @SerializedName("alpha")
    private float alpha = 1;

    /**
     * The three index fields below default to -1 when their JSON keys are missing.
     */
    @Expose
    @SerializedName("dow_index")
    private int dowIndex = -1;

    @Expose
    @SerializedName("day_index")
    private int dayIndex = -1;

    @Expose
    @SerializedName("hour_index")
    private int hourIndex = -1;

    @Expose
    @SerializedName("timeType")
    private String timeType;

    @Expose
    @SerializedName("fontCase")
    private String fontCase;

    @Expose
    @SerializedName("repeat_count")
    private int repeatCount = -1;

    @Expose
    @SerializedName("timeInMillis")
    private long timeInMillis;

    @Expose
    @SerializedName("firstTimeOldTextColor")
    private String firstTimeOldTextColor;

    /**
     * View.VISIBLE (0) by default; the JSON holds the raw View visibility constant.
     */
    @Expose
    @SerializedName("visibility")
    private int visibility = View.VISIBLE;

    @Expose
    @SerializedName("firstTimeTextColor")
    private String firstTimeTextColor;

    @Expose
    @SerializedName("bg_id")
    private String bgId;

    /**
     * text_bold, text_italic and text_strike are Integers left null when absent from the JSON.
     */
    @Expose
    @SerializedName("text_bold")
    private Integer isTextBold;

    @Expose
    @SerializedName("text_italic")
    private Integer isTextItalic;

    @Expose
    @SerializedName("text_strike")
    private Integer isTextStrike;

    /**
     * The JSON key is the singular hyperlink; getHyperLinks copies this list on every call.
     */
    @Expose
    @SerializedName("hyperlink")
    private ArrayList<TextHighlight> hyperLinks;

    // --- Fields for SVG positioning ---
    @Expose
    @SerializedName("svgX")
    private float svgX = 0;

    @Expose
    @SerializedName("svgY")
    private float svgY = 0;

    @Expose
    @SerializedName("svgW")
    private float svgW = 0;

    @Expose
    @SerializedName("svgH")
    private float svgH = 0;

    /**
     * svgFontSize starts at 18 and svgLineCount at 1, while the other SVG values start at 0.
     */
    @Expose
    @SerializedName("svgFontSize")
    private float svgFontSize = 18;

    @Expose
    @SerializedName("svgLineCount")
    private int svgLineCount = 1;

    @Expose
    @SerializedName("svgDy")
    private float svgDy = 0;

    @Expose
    @SerializedName("reqLineHeight")
    private float reqLineHeight = 0;

    @Expose
    @SerializedName("svgBaseLine")
    private float svgBaseLine = 0;

    /**
     * Clones a list of {@link TextHighlight} objects, ensuring the new list contains
     * copies so that modifications to one don't affect the other.
     *
     * @param original The original list to clone.
     * @return A new {@link ArrayList} containing clones of the original links.
     */
    public static ArrayList cloneHyperLinks(ArrayList<TextHighlight> original) {
        // A new list is made even for null input, so the result is never null: null in gives an
        // empty list.
        ArrayList<TextHighlight> hyperLinksList = new ArrayList<>();
        if (original != null) {
            for (TextHighlight hyperLink : original) {
                try {
                    TextHighlight hyperLinkClone = hyperLink.clone();
                    hyperLinksList.add(hyperLinkClone);
                } catch (CloneNotSupportedException e) {
                    // A link whose clone throws is left out after the stack trace, so the copy can
                    // be shorter than the original: three links with one failing give two.
                    e.printStackTrace();
                }
            }
        }
        return hyperLinksList;
    }
    /**
     * Same pattern as cloneHyperLinks for reminders: null input yields an empty list, and a
     * reminder whose clone throws CloneNotSupportedException is printed and dropped, so the copy
     * can hold fewer items.
     */
    public static ArrayList cloneMultipleReminders(ArrayList<Reminder2> original) {
        ArrayList<Reminder2> nList = new ArrayList<>();
        if (original != null) {
            for (Reminder2 reminder : original) {
                try {
                    Reminder2 rmd = reminder.clone();
                    nList.add(rmd);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return nList;
    }

    // --- Standard Getters and Setters ---

    public float getAlpha() { return alpha; }
    public String getBgId() { return bgId; }
    public String getBullet() { return bullet; }
    public ArrayList<TextHighlight> getCalendarEvents() { return calendarEvents; }
    public int getCurrIndex() { return currIndex; }
    public String getDateFormat() { return dateFormat; }
    public int getDayIndex() { return dayIndex; }
    public int getDowIndex() { return dowIndex; }
    public float getFirstTimeAlpha() { return firstTimeAlpha; }
    public String getFirstTimeOldTextColor() { return firstTimeOldTextColor; }
    public String getFirstTimeTextColor() { return firstTimeTextColor; }
    public String getFixedDate() { return fixedDate; }
    public String getFontCase() { return fontCase; }
    public String getFontColor() { return fontColor; }
    public String getFontName() { return fontName; }
    public int getHourIndex() { return hourIndex; }
    /**
     * Each call builds a new list of cloned links, so adding to or editing the returned list
     * leaves this element unchanged; setHyperLinks is the way to change it.
     */
    public ArrayList<TextHighlight> getHyperLinks() { return cloneHyperLinks(hyperLinks); }
    public int getId() { return id; }
    public Integer getIsTextBold() { return isTextBold; }
    public Integer getIsTextItalic() { return isTextItalic; }
    public Integer getIsTextStrike() { return isTextStrike; }
    /**
     * Never null: with no reminders stored this returns a new empty list, and each call makes a
     * fresh copy.
     */
    public ArrayList<Reminder2> getMultipleReminders() { return cloneMultipleReminders(multipleReminders); }
    public int getReminder_id() { return reminder_id; }
    public int getRepeatCount() { return repeatCount; }
    public float getReqLineHeight() { return reqLineHeight; }
    public float getSize() { return size; }
    public float getSvgBaseLine() { return svgBaseLine; }
    public float getSvgDy() { return svgDy; }
    public float getSvgFontSize() { return svgFontSize; }
    public float getSvgH() { return svgH; }
    public int getSvgLineCount() { return svgLineCount; }
    public float getSvgW() { return svgW; }
    public float getSvgX() { return svgX; }
    public float getSvgY() { return svgY; }
    public String getText() { return text; }
    public Integer getTextAlign() { return textAlign; }
    public Integer getTextStyle() { return textStyle; }
    public long getTimeInMillis() { return timeInMillis; }
    public String getTimeType() { return timeType; }
    public Boolean getUnderline() { return isUnderline; }
    public int getVisibility() { return visibility; }
    public boolean isSelectedFromMyFont() { return selectedFromMyFont; }

    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void setBgId(String bgId) { this.bgId = bgId; }
    public void setBullet(String bullet) { this.bullet = bullet; }
    public void setCalendarEvents(ArrayList<TextHighlight> list) { calendarEvents = list; }
    public void setCurrIndex(int currIndex) { this.currIndex = currIndex; }
    public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
    public void setDayIndex(int dayIndex) { this.dayIndex = dayIndex; }
    public void setDowIndex(int dowIndex) { this.dowIndex = dowIndex; }
    public void setFirstTimeAlpha(float firstTimeAlpha) { this.firstTimeAlpha = firstTimeAlpha; }
    public void setFirstTimeOldTextColor(String firstTimeOldTextColor) { this.firstTimeOldTextColor = firstTimeOldTextColor; }
    public void setFirstTimeTextColor(String firstTimeTextColor) { this.firstTimeTextColor = firstTimeTextColor; }
    public void setFixedDate(String fixedDate) { this.fixedDate = fixedDate; }
    public void setFontCase(String fontCase) { this.fontCase = fontCase; }
    public void setFontColor(String fontColor) { this.fontColor = fontColor; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public void setHourIndex(int hourIndex) { this.hourIndex = hourIndex; }
    /**
     * Stores the caller's list itself, so later edits to that list show up in this element and in
     * what getHyperLinks copies next.
     */
    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) { this.hyperLinks = hyperLinks; }
    public void setId(int id) { this.id = id; }
    public void setIsTextBold(Integer isTextBold) { this.isTextBold = isTextBold; }
    public void setIsTextItalic(Integer isTextItalic) { this.isTextItalic = isTextItalic; }
    public void setIsTextStrike(Integer isTextStrike) { this.isTextStrike = isTextStrike; }
    /**
     * Like setHyperLinks, keeps the given list, including null, without copying.
     */
    public void setMultipleReminders(ArrayList<Reminder2> list) { multipleReminders = list; }
    public void setReminder_id(int reminder_id) { this.reminder_id = reminder_id; }
    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }
    public void setReqLineHeight(float reqLineHeight) { this.reqLineHeight = reqLineHeight; }
    public void setSelectedFromMyFont(boolean selectedFromMyFont) { this.selectedFromMyFont = selectedFromMyFont; }
    public void setSize(float size) { this.size = size; }
    public void setSvgBaseLine(float svgBaseLine) { this.svgBaseLine = svgBaseLine; }
    public void setSvgDy(float svgDy) { this.svgDy = svgDy; }
    public void setSvgFontSize(float svgFontSize) { this.svgFontSize = svgFontSize; }
    public void setSvgH(float svgH) { this.svgH = svgH; }
    public void setSvgLineCount(int svgLineCount) { this.svgLineCount = svgLineCount; }
    public void setSvgW(float svgW) { this.svgW = svgW; }
    public void setSvgX(float svgX) { this.svgX = svgX; }
    public void setSvgY(float svgY) { this.svgY = svgY; }
    public void setText(String text) { this.text = text; }
    public void setTextAlign(Integer textAlign) { this.textAlign = textAlign; }
    public void setTextStyle(Integer textStyle) { this.textStyle = textStyle; }
    public void setTimeInMillis(long timeInMillis) { this.timeInMillis = timeInMillis; }
    public void setTimeType(String timeType) { this.timeType = timeType; }
    public void setUnderline(Boolean underline) { isUnderline = underline; }
    public void setVisibility(int visibility) { this.visibility = visibility; }

    /**
     * Creates a copy of this {@code TextElement}, cloning its reminder,
     * hyperlink and calendar event lists.
     *
     * @return A new {@code TextElement} instance with all properties copied.
     * @throws CloneNotSupportedException if the object's class does not
     * support the {@code Cloneable} interface.
     */
    @Override
    public TextElement clone() throws CloneNotSupportedException {
        // super.clone() already copies every field shallowly; the assignments below repeat that
        // for value fields, and only the three list fields get new lists.
        TextElement textElement = (TextElement) super.clone();
        textElement.svgX = this.svgX;
        textElement.svgY = this.svgY;
        textElement.svgW = this.svgW;
        textElement.svgH = this.svgH;
        textElement.svgFontSize = this.svgFontSize;
        textElement.svgLineCount = this.svgLineCount;
        textElement.svgDy = this.svgDy;
        textElement.reqLineHeight = this.reqLineHeight;
        textElement.svgBaseLine = this.svgBaseLine;
        textElement.dayIndex = this.dayIndex;
        textElement.dowIndex = this.dowIndex;
        textElement.hourIndex = this.hourIndex;
        textElement.bgId = this.bgId;
        textElement.id = this.id;
        textElement.reminder_id = this.reminder_id;
        textElement.repeatCount = this.repeatCount;
        textElement.fixedDate = this.fixedDate;
        textElement.text = this.text;
        textElement.currIndex = this.currIndex;
        textElement.textAlign = this.textAlign;
        textElement.fontName = this.fontName;
        textElement.fontColor = this.fontColor;
        textElement.size = this.size;
        textElement.bullet = this.bullet;
        // A null list in the original becomes an empty list in the copy, since both helpers return
        // a new list for null, so a clone of an element with no links holds an empty list where
        // the original held null.
        textElement.multipleReminders = cloneMultipleReminders(this.multipleReminders);
        textElement.hyperLinks = cloneHyperLinks(this.hyperLinks);
        // Calendar events are copied through PlannerSticker.copyCalendarEvents rather than a
        // helper of this class.
        textElement.calendarEvents = PlannerSticker.copyCalendarEvents(this.calendarEvents);
        textElement.dateFormat = this.dateFormat;
        textElement.timeType = this.timeType;
        textElement.fontCase = this.fontCase;
        textElement.timeInMillis = this.timeInMillis;
        textElement.alpha = this.alpha;
        textElement.firstTimeAlpha = this.firstTimeAlpha;
        textElement.firstTimeTextColor = this.firstTimeTextColor;
        textElement.firstTimeOldTextColor = this.firstTimeOldTextColor;
        textElement.selectedFromMyFont = this.selectedFromMyFont;
        textElement.visibility = this.visibility;
        // Fields not reassigned above, such as textStyle, isUnderline and the bold, italic and
        // strike flags, keep what super.clone() copied.
        return textElement;
    }
}
