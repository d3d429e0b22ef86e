/*
 * Holds the position, rotation, flip, font, styling, text, reminder and link data of one text item
 * as a mutable bean that Gson reads and writes under the SerializedName keys. Another object can
 * copy an item in two ways. clone() starts from Object.clone, while setAllValues() pulls every
 * field through the getters and setters. Both paths rely on the three static copy helpers. Those
 * helpers turn a null list into an empty one, so after either copy the three list fields are never
 * null, even when the source held null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text item whose fields are saved under their SerializedName names. clone() makes separate copies of the
 * values array and the three lists, and setAllValues() copies the values array.
 */
public class TextJson implements Serializable, Cloneable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("uniqueIdForReminder")
    private String uniqueIdForReminder;
    /**
     * Starts at -1 until set. The JSON key is index, not the field name, so renaming the field
     * keeps the saved form, but changing the SerializedName value stops older saved data from
     * mapping here.
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex = -1;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    /**
     * Saved under the key fontPath even though the field is fontName.
     */
    @Expose
    @SerializedName("fontPath")
    private String fontName;
    /**
     * A primitive float, so it defaults to 0 and can never be null, unlike the boxed numbers
     * around it.
     */
    @Expose
    @SerializedName("size")
    private float size;
    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    /**
     * The three angles start at 0.0 rather than null. setAllValues unboxes them, so they must stay
     * non-null for that copy to succeed.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0.0;
    @Expose
    @SerializedName("x_angle")
    private Double xAngle = 0.0;
    @Expose
    @SerializedName("y_angle")
    private Double yAngle = 0.0;
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal = Boolean.FALSE;
    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical = Boolean.FALSE;
    @Expose
    @SerializedName("shadowDistance")
    private Float shadowDistance = 0.0f;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("alignment")
    private Integer textAlign;
    @Expose
    @SerializedName("field_type")
    private Integer fieldType = -1;
    /**
     * Boxed with no initializer, so it is null until set or read from JSON, like latter_spacing
     * below.
     */
    @Expose
    @SerializedName("line_spacing")
    private Float line_spacing;
    @Expose
    @SerializedName("latter_spacing")
    private Float latter_spacing;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = Boolean.FALSE;
    /**
     * Visibility defaults to true, while the other Boolean flags start as FALSE.
     */
    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible = true;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock = Boolean.FALSE;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Holds nine floats by default. clone() copies this array without a null check, so setting it
     * to null makes clone() throw NullPointerException, while setAllValues() accepts a null array.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];
    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline = Boolean.FALSE;

    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("text_bold")
    private Integer isTextBold;
    @Expose
    @SerializedName("text_italic")
    private Integer isTextItalic;
    @Expose
    @SerializedName("text_strike")
    private Integer isTextStrike;
    @Expose
    @SerializedName("auto_alignment")
    private Float autoAlignment = 0.0f;
    @Expose
    @SerializedName("bullet")
    private String bullet;

    @Expose
    @SerializedName("start_text_color")
    private String startTextColor;

    @Expose
    @SerializedName("start_font_path")
    private String startFontPath;

    @Expose
    @SerializedName("layer_index")
    private Integer layer_index;
    /**
     * A primitive that starts at 14, so it always has a value, unlike the boxed fields.
     */
    @Expose
    @SerializedName("sticker_type")
    private int stickerType = 14;

    /**
     * Has no initializer, so it starts null. Its getter returns this list itself, unlike the
     * getters of the other two lists.
     */
    @Expose
    @SerializedName("hyperlink")
    private ArrayList<TextHighlight> hyperLinks;
    @Expose
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents = null;

    @Expose
    @SerializedName("multiple_reminders")
    private ArrayList<Reminder2> multipleReminders = null;
    @Expose
    @SerializedName("auto_alignment_width")
    private float autoAlignmentWidth;

    @Expose
    @SerializedName("selectedFromMyFont")
    private boolean selectedFromMyFont = false;

    /**
     * Gson can use this no-argument constructor, so the field initializers supply the values for
     * keys missing from the JSON.
     */
    public TextJson() {
    }

    /**
     * Sets only id; every other field keeps its initializer.
     */
    public TextJson(Integer id) {
        this.id = id;
    }

    /**
     * Builds a new list holding a clone of each element, so the result shares no elements with the
     * input. A null input gives an empty list. An element whose clone throws
     * CloneNotSupportedException is left out after its stack trace is printed, so the copy can be
     * shorter than the source. The return type is a raw ArrayList, so assigning it to a typed list
     * is an unchecked conversion.
     */
    public static ArrayList copyCalendarEvents(ArrayList<TextHighlight> list) {
        ArrayList<TextHighlight> highlights = new ArrayList<>();
        if (list != null) {
            for (TextHighlight textHighlight : list) {
                try {
                    highlights.add(textHighlight.clone());
                } catch (
                        CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return highlights;
    }

    /**
     * Follows the same steps as copyCalendarEvents for Reminder2 elements: a null input gives an
     * empty list, and elements that fail to clone are dropped.
     */
    public static ArrayList copyMultipleReminders(ArrayList<Reminder2> list) {
        ArrayList<Reminder2> highlights = new ArrayList<>();
        if (list != null) {
            for (Reminder2 textHighlight : list) {
                try {
                    highlights.add(textHighlight.clone());
                } catch (
                        CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return highlights;
    }

    /**
     * Follows the same steps as copyCalendarEvents, but returns a typed list.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> list) {
        ArrayList<TextHighlight> highlights = new ArrayList<>();
        if (list != null) {
            for (TextHighlight textHighlight : list) {
                try {
                    highlights.add(textHighlight.clone());
                } catch (
                        CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return highlights;
    }

    public Float getAutoAlignment() {
        return autoAlignment;
    }

    public void setAutoAlignment(Float autoAlignment) {
        this.autoAlignment = autoAlignment;
    }

    public String getBullet() {
        return bullet;
    }

    public void setBullet(String bullet) {
        this.bullet = bullet;
    }

    public Integer getIsTextItalic() {
        return isTextItalic;
    }

    public void setIsTextItalic(Integer isTextItalic) {
        this.isTextItalic = isTextItalic;
    }

    public Integer getIsTextStrike() {
        return isTextStrike;
    }

    public void setIsTextStrike(Integer isTextStrike) {
        this.isTextStrike = isTextStrike;
    }

    /**
     * Returns a fresh copy on every call, never the stored list, and an empty list when nothing is
     * stored. Changes to the result do not reach this object, so edits must be stored back through
     * setCalendarEvents.
     */
    public ArrayList<TextHighlight> getCalendarEvents() {
        return copyCalendarEvents(calendarEvents);
    }

    /**
     * Keeps the given list itself rather than a copy. A null stored here still reads back as an
     * empty list.
     */
    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    /**
     * Returns the stored list itself, which may be null, so edits through the result change this
     * object.
     */
    public ArrayList<TextHighlight> getHyperLinks() {
        return hyperLinks;
    }

    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
        this.hyperLinks = hyperLinks;
    }

    public Integer getIsTextBold() {
        return isTextBold;
    }

    public void setIsTextBold(Integer isTextBold) {
        this.isTextBold = isTextBold;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public Boolean getUnderline() {
        return isUnderline;
    }

    public void setUnderline(Boolean underline) {
        isUnderline = underline;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUniqueIdForReminder() {
        return uniqueIdForReminder;
    }

    public void setUniqueIdForReminder(String uniqueIdForReminder) {
        this.uniqueIdForReminder = uniqueIdForReminder;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Double getxAngle() {
        return xAngle;
    }

    public void setxAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public Double getyAngle() {
        return yAngle;
    }

    public void setyAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public Boolean getFlipHorizontal() {
        return isFlipHorizontal;
    }

    public void setFlipHorizontal(Boolean flipHorizontal) {
        isFlipHorizontal = flipHorizontal;
    }

    public Boolean getFlipVertical() {
        return isFlipVertical;
    }

    public void setFlipVertical(Boolean flipVertical) {
        isFlipVertical = flipVertical;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public Float getLine_spacing() {
        return line_spacing;
    }

    public void setLine_spacing(Float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public Float getLatter_spacing() {
        return latter_spacing;
    }

    public void setLatter_spacing(Float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public Boolean getStickerVisible() {
        return isStickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        isStickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return isStickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        isStickerLock = stickerLock;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the live array, so writing into it changes this object.
     */
    public float[] getValues() {
        return values;
    }

    /**
     * Keeps the caller's array, so later writes by the caller show up here.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public String getStartFontPath() {
        return startFontPath;
    }

    public void setStartFontPath(String startFontPath) {
        this.startFontPath = startFontPath;
    }

    public Integer getLayer_index() {
        return layer_index;
    }

    public void setLayer_index(Integer layer_index) {
        this.layer_index = layer_index;
    }

    public String getStartTextColor() {
        return startTextColor;
    }

    public void setStartTextColor(String startTextColor) {
        this.startTextColor = startTextColor;
    }

    /**
     * Returns a fresh copy like getCalendarEvents, so it is never null and edits to the result
     * stay out of this object.
     */
    public ArrayList<Reminder2> getMultipleReminders() {
        return copyMultipleReminders(multipleReminders);
    }

    public void setMultipleReminders(ArrayList<Reminder2> multipleReminders) {
        this.multipleReminders = multipleReminders;
    }

    public float getAutoAlignmentWidth() {
        return autoAlignmentWidth;
    }

    public void setAutoAlignmentWidth(float autoAlignmentWidth) {
        this.autoAlignmentWidth = autoAlignmentWidth;
    }

    public boolean isSelectedFromMyFont() {
        return selectedFromMyFont;
    }

    public void setSelectedFromMyFont(boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
    }

    /**
     * Overwrites every field of this object with the values from textJson, which must not be null.
     * The three lists arrive as element-wise clones and the values array as a copy, so afterwards
     * the two objects share no list or array. Strings and boxed values are shared, and those types
     * cannot be changed. For example, a source with angle NaN and xAngle 30.0 leaves this object
     * with angle 0.0 and xAngle 30.0.
     */
    public void setAllValues(TextJson textJson) {
        setId(textJson.getId());
        setUniqueIdForReminder(textJson.getUniqueIdForReminder());
        setStickerIndex(textJson.getStickerIndex());
        setXPos(textJson.getXPos());
        setYPos(textJson.getYPos());
        setFontName(textJson.getFontName());
        setSize(textJson.getSize());
        setOpacity(textJson.getOpacity());
        setStickerType(textJson.getStickerType());
        // Unboxing into a double means a null angle throws NullPointerException before the NaN
        // check runs, and the fields set above stay changed. A NaN value is stored as 0.0; any
        // other value is stored unchanged.
        double angle = textJson.getAngle();
        setAngle(Double.isNaN(angle) ? 0 : angle);
        angle = textJson.getxAngle();
        setxAngle(Double.isNaN(angle) ? 0 : angle);
        angle = textJson.getyAngle();
        setyAngle(Double.isNaN(angle) ? 0 : angle);
        setFlipHorizontal(textJson.getFlipHorizontal());
        setFlipVertical(textJson.getFlipVertical());
        setShadowDistance(textJson.getShadowDistance());
        setText(textJson.getText());
        setTextAlign(textJson.getTextAlign());
        setFieldType(textJson.getFieldType());
        setLine_spacing(textJson.getLine_spacing());
        setLatter_spacing(textJson.getLatter_spacing());
        // The values array is copied, so the two objects do not share it.
        setValues(textJson.getValues() == null ? null : textJson.getValues().clone());
        setReEdited(textJson.getReEdited());
        setStickerVisible(textJson.getStickerVisible());
        setStickerLock(textJson.getStickerLock());
        setStatus(textJson.getStatus());
        setUnderline(textJson.getUnderline());
        setTextStyle(textJson.getTextStyle());
        setColor(textJson.getColor());
        setIsTextBold(textJson.getIsTextBold());
        setIsTextItalic(textJson.getIsTextItalic());
        setIsTextStrike(textJson.getIsTextStrike());
        setAutoAlignment(textJson.getAutoAlignment());
        setBullet(textJson.getBullet());
        setStartTextColor(textJson.getStartTextColor());
        setStartFontPath(textJson.getStartFontPath());
        setLayer_index(textJson.getLayer_index());
        setAutoAlignmentWidth(textJson.getAutoAlignmentWidth());
        setSelectedFromMyFont(textJson.isSelectedFromMyFont());
        // The getters for reminders and calendar events already return copies, so these two
        // setters store lists the source does not share.
        setMultipleReminders(textJson.getMultipleReminders());
        setCalendarEvents(textJson.getCalendarEvents());
        // getHyperLinks returns the live list, so the copy is made here instead, and a null source
        // list becomes an empty one.
        setHyperLinks(TextJson.copyHyperLink(textJson.getHyperLinks()));
    }

    /**
     * Prints every field. values goes through Arrays.toString so the numbers show instead of the
     * array identity, and the lists print through their own toString.
     */
    @Override
    public String
    toString() {
        return "TextJson{" +
                "id=" + id +
                ", uniqueIdForReminder='" + uniqueIdForReminder +
                "', stickerIndex=" + stickerIndex +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", fontName='" + fontName +
                "', size=" + size +
                ", opacity=" + opacity +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", isFlipHorizontal=" + isFlipHorizontal +
                ", isFlipVertical=" + isFlipVertical +
                ", shadowDistance=" + shadowDistance +
                ", text='" + text + '\'' +
                ", textAlign=" + textAlign +
                ", fieldType=" + fieldType +
                ", line_spacing=" + line_spacing +
                ", latter_spacing=" + latter_spacing +
                ", isReEdited=" + isReEdited +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", status=" + status +
                ", values=" + Arrays.toString(values) +
                ", isUnderline=" + isUnderline +
                ", textStyle=" + textStyle +
                ", color='" + color +
                "', isTextBold=" + isTextBold +
                ", isTextItalic=" + isTextItalic +
                ", isTextStrike=" + isTextStrike +
                ", autoAlignment=" + autoAlignment +
                ", bullet='" + bullet +
                "', startFontPath='" + startFontPath +
                "', startTextColor='" + startTextColor +
                "', layer_index=" + layer_index +
                ", stickerType=" + stickerType +
                ", hyperLinks " + hyperLinks +
                "', calendarEvents " + calendarEvents +
                "', multipleReminders=" + multipleReminders +
                ", autoAlignmentWidth=" + autoAlignmentWidth +
                ", selectedFromMyFont=" + selectedFromMyFont +
                '}';
    }

    /**
     * super.clone() succeeds because the class implements Cloneable. The copy then gets its own
     * values array and element-wise cloned lists, so changes to either object's array or to its
     * list elements do not reach the other. Strings and boxed numbers stay shared, since those
     * types cannot be changed.
     */
    @Override
    public TextJson clone() throws CloneNotSupportedException {
        TextJson obj = (TextJson) super.clone();
        obj.id = id;
        obj.uniqueIdForReminder = uniqueIdForReminder;
        obj.stickerIndex = stickerIndex;
        obj.xPos = xPos;
        obj.yPos = yPos;
        obj.fontName = fontName;
        obj.size = size;
        obj.opacity = opacity;
        obj.stickerType = stickerType;
        obj.angle = angle;
        obj.xAngle = xAngle;
        obj.yAngle = yAngle;
        obj.isFlipVertical = isFlipVertical;
        obj.isFlipHorizontal = isFlipHorizontal;
        obj.shadowDistance = shadowDistance;
        obj.text = text;
        obj.textAlign = textAlign;
        obj.fieldType = fieldType;
        obj.line_spacing = line_spacing;
        obj.latter_spacing = latter_spacing;
        obj.isReEdited = isReEdited;
        obj.isStickerVisible = isStickerVisible;
        obj.isStickerLock = isStickerLock;
        obj.status = status;
        // Throws NullPointerException when values is null, so values must be non-null before
        // cloning.
        obj.values = values.clone();
        obj.isUnderline = isUnderline;
        obj.textStyle = textStyle;
        obj.color = color;
        obj.isTextBold = isTextBold;
        obj.isTextItalic = isTextItalic;
        obj.isTextStrike = isTextStrike;
        obj.autoAlignment = autoAlignment;
        obj.bullet = bullet;
        obj.startTextColor = startTextColor;
        obj.startFontPath = startFontPath;
        obj.layer_index = layer_index;
        obj.autoAlignmentWidth = autoAlignmentWidth;
        obj.selectedFromMyFont = selectedFromMyFont;
        // A null list in this object becomes an empty list in the copy. For example, cloning an
        // item whose calendarEvents is null gives a copy whose calendarEvents field is an empty
        // list.
        obj.multipleReminders = copyMultipleReminders(multipleReminders);
        obj.hyperLinks = copyHyperLink(hyperLinks);
        obj.calendarEvents = copyCalendarEvents(calendarEvents);
        return obj;
    }
}
