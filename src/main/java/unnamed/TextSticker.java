/*
 * Gson-mapped model of a text sticker. Every field is marked @Expose and carries a @SerializedName
 * key, and some keys differ from the field name, such as fontName written as fontPath. Copying
 * takes two paths: clone() starts from Object.clone and then replaces the values array and the
 * three lists with copies, while setAllValues pulls another sticker's state into this one through
 * its getters and setters. The static copy helpers build new lists of cloned elements and turn a
 * null list into an empty one. Getters for calendar events and reminders return such copies,
 * whereas getHyperLinks, getValues and the setters pass stored references.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class TextSticker implements Serializable, Cloneable {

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
     * Serialized under the key fontPath, so JSON read or written for this class must use that key,
     * not fontName.
     */
    @Expose
    @SerializedName("fontPath")
    private String fontName;
    /**
     * Primitive, so it reads 0.0 when never set and can never be null, unlike the boxed fields
     * around it.
     */
    @Expose
    @SerializedName("size")
    private float size;
    @Expose
    @SerializedName("opacity")
    private Integer opacity;

    /**
     * Defaults to 14 and, being a primitive int, always has a value.
     */
    @Expose
    @SerializedName("sticker_type")
    private int stickerType = 14;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("field_type")
    private Integer fieldType = -1;
    @Expose
    @SerializedName("line_spacing")
    private Float line_spacing;
    @Expose
    @SerializedName("latter_spacing")
    private Float latter_spacing;
    @Expose
    @SerializedName("alignment")
    private Integer textAlign;
    @Expose
    @SerializedName("status")
    private Integer status;


    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;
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
    @SerializedName("bullet")
    private String bullet;
    @Expose
    @SerializedName("start_text_color")
    private String startTextColor;
    @Expose
    @SerializedName("start_font_path")
    private String startFontPath;

    /**
     * Boxed but starts at 0.0, so it is null only if null is stored into it.
     */
    @Expose
    @SerializedName("shadowDistance")
    private Float shadowDistance = 0.0f;


    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical=false;
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal=false;
    /**
     * Boxed angles starting at 0.0; setAllValues unboxes them, so none may be null on the source
     * sticker.
     */
    @Expose
    @SerializedName("angle")
    private Double angle =0.0;
    @Expose
    @SerializedName("x_angle")
    private Double xAngle =0.0;
    @Expose
    @SerializedName("y_angle")
    private Double yAngle =0.0;


    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited =false;
    /**
     * The only boolean flag in the class that starts true; all the others start false.
     */
    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible =true;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock =false;
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];
    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline =false;
    @Expose
    @SerializedName("uniqueIdForReminder")
    private String uniqueIdForReminder;

    @Expose
    @SerializedName("auto_alignment")
    private Float autoAlignment =0.0f;

    @Expose
    @SerializedName("layer_index")
    private Integer layer_index;


    /**
     * Primitive float, 0.0 when never set.
     */
    @Expose
    @SerializedName("auto_alignment_width")
    private float autoAlignmentWidth;

    @Expose
    @SerializedName("multiple_reminders")
    private ArrayList<Reminder2> multipleReminders=null;

    @Expose
    @SerializedName("selectedFromMyFont")
    private boolean selectedFromMyFont =false;

    @Expose
    @SerializedName("hyperlink")
    private ArrayList<TextHighlight> hyperLinks;
    @Expose
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents = null;
    @Expose
    @SerializedName("id")
    private Integer id;

    public TextSticker() {
    }

    /**
     * Sets only the id; every other field keeps its initial value.
     */
    public TextSticker(Integer id) {
        this.id = id;
    }


    /**
     * Returns a new raw list holding a clone of each element, so edits to the copies leave the
     * originals alone. A null argument gives an empty list, not null. Elements must be non-null,
     * since clone() is called on each.
     */
    public static ArrayList copyCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
        ArrayList arrayList = new ArrayList();
        if (calendarEvents != null) {
            Iterator<TextHighlight> it = calendarEvents.iterator();
            while (it.hasNext()) {
                try {
                    arrayList.add(it.next().clone());
                } catch (CloneNotSupportedException e) {
                    // The failing element is dropped and the loop goes on, so three events with
                    // one failing clone give a copy of two.
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    /**
     * Same element-wise cloning as copyCalendarEvents, for Reminder2 elements: null input gives an
     * empty list and elements whose clone fails are skipped.
     */
    public static ArrayList copyMultipleReminders(ArrayList<Reminder2> multipleReminders) {
        ArrayList arrayList = new ArrayList();
        if (multipleReminders != null) {
            Iterator<Reminder2> it = multipleReminders.iterator();
            while (it.hasNext()) {
                try {
                    arrayList.add(it.next().clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    /**
     * Typed counterpart of copyCalendarEvents for hyperlinks; of the three copy helpers it is the
     * only one returning ArrayList<TextHighlight> rather than a raw list.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> hyperLinks) {
        ArrayList<TextHighlight> arrayList = new ArrayList();
        if (hyperLinks != null) {
            Iterator<TextHighlight> it = hyperLinks.iterator();

            while(it.hasNext()) {
                TextHighlight next = it.next();

                try {
                    TextHighlight clone = next.clone();
                    arrayList.add(clone);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }


        return arrayList;
    }

    /**
     * Returns an independent copy: changing the copy's values array or lists afterwards does not
     * touch this sticker, while strings and boxed numbers stay shared, these types being
     * immutable. The class implements Cloneable, so super.clone() succeeds here.
     */
    @Override
    public TextSticker clone() throws CloneNotSupportedException {
        // Object.clone already copies every field shallowly; the scalar, string and boxed
        // assignments below restate those values, and only the values array and the three lists
        // are actually replaced by copies.
        TextSticker textJson = (TextSticker) super.clone();

        textJson.id = this.id;
        textJson.uniqueIdForReminder = this.uniqueIdForReminder;
        textJson.stickerIndex = this.stickerIndex;
        textJson.xPos = this.xPos;
        textJson.yPos = this.yPos;
        textJson.fontName = this.fontName;
        textJson.size = this.size;
        textJson.opacity = this.opacity;
        textJson.stickerType = this.stickerType;


        textJson.angle = this.angle;
        textJson.xAngle = this.xAngle;
        textJson.yAngle = this.yAngle;

        textJson.isFlipVertical=this.isFlipVertical;
        textJson.isFlipHorizontal=this.isFlipHorizontal;
        textJson.shadowDistance=this.shadowDistance;



        textJson.text = this.text;
        textJson.textAlign = this.textAlign;
        textJson.fieldType = this.fieldType;
        textJson.line_spacing = this.line_spacing;
        textJson.latter_spacing = this.latter_spacing;
        textJson.isReEdited =this.isReEdited;
        textJson.isStickerVisible =this.isStickerVisible;
        textJson.isStickerLock =this.isStickerLock;
        textJson.status = this.status;

        // Needs values to be non-null; after setValues(null) this line throws
        // NullPointerException.
        textJson.values = this.values.clone();
        textJson.isUnderline = this.isUnderline;
        textJson.textStyle = this.textStyle;
        textJson.color = this.color;

        textJson.isTextBold = this.isTextBold;
        textJson.isTextItalic = this.isTextItalic;
        textJson.isTextStrike = this.isTextStrike;
        textJson.autoAlignment = this.autoAlignment;
        textJson.bullet = this.bullet;
        textJson.startTextColor = this.startTextColor;
        textJson.startFontPath = this.startFontPath;
        textJson.layer_index = this.layer_index;
        textJson.autoAlignmentWidth= this.autoAlignmentWidth;
        textJson.selectedFromMyFont = this.selectedFromMyFont;
        // Null lists come back as empty lists, so a clone of a sticker with no reminders holds an
        // empty list where the original holds null, and the two print differently in toString.
        textJson.multipleReminders =copyMultipleReminders(multipleReminders);
        textJson.hyperLinks =copyHyperLink(hyperLinks);

        textJson.calendarEvents = copyCalendarEvents(this.calendarEvents);


        return textJson;
    }

    public Double getAngle() {
        return angle;
    }

    public Float getAutoAlignment() {
        return autoAlignment;
    }

    public float getAutoAlignmentWidth() {
        return autoAlignmentWidth;
    }

    public String getBullet() {
        return bullet;
    }

    /**
     * Builds a fresh copy on each call, so changes to the returned list or its elements do not
     * reach the sticker; to change the events, pass a list to setCalendarEvents. Never returns
     * null.
     */
    public ArrayList<TextHighlight> getCalendarEvents() {
        return copyCalendarEvents(this.calendarEvents);
    }

    public String getColor() {
        return color;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public Boolean getFlipHorizontal() {
        return isFlipHorizontal;
    }

    public Boolean getFlipVertical() {
        return isFlipVertical;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Returns the stored list itself, possibly null, so edits through it change this sticker
     * directly.
     */
    public ArrayList<TextHighlight> getHyperLinks() {
        return hyperLinks;
    }

    public Integer getId() {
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

    public Float getLatter_spacing() {
        return latter_spacing;
    }

    public Integer getLayer_index() {
        return layer_index;
    }

    public Float getLine_spacing() {
        return line_spacing;
    }

    /**
     * Copies on each call like getCalendarEvents: the result is never null and edits to it are not
     * stored back.
     */
    public ArrayList<Reminder2> getMultipleReminders() {
        return copyMultipleReminders(this.multipleReminders);
    }

    public Integer getOpacity() {
        return opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public float getSize() {
        return size;
    }

    public String getStartFontPath() {
        return startFontPath;
    }

    public String getStartTextColor() {
        return startTextColor;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public Boolean getStickerLock() {
        return isStickerLock;
    }

    public int getStickerType() {
        return stickerType;
    }

    public Boolean getStickerVisible() {
        return isStickerVisible;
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

    public Boolean getUnderline() {
        return isUnderline;
    }

    public String getUniqueIdForReminder() {
        return uniqueIdForReminder;
    }

    /**
     * Returns the stored array, not a copy; writing into it changes this sticker.
     */
    public float[] getValues() {
        return values;
    }

    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public Double getxAngle() {
        return xAngle;
    }

    public Double getyAngle() {
        return yAngle;
    }

    public boolean isSelectedFromMyFont() {
        return selectedFromMyFont;
    }

    /**
     * Overwrites this sticker's state with that of the given one, id and uniqueIdForReminder
     * included, so afterwards both report the same identity. The values array and the three lists
     * end up as copies; strings and boxed values are shared references. The argument must be
     * non-null.
     */
    public void setAllValues(TextSticker textSticker) {

        setId(textSticker.getId());
        setUniqueIdForReminder(textSticker.getUniqueIdForReminder());
        setStickerIndex(textSticker.getStickerIndex());
        setXPos(textSticker.getXPos());
        setYPos(textSticker.getYPos());
        setFontName(textSticker.getFontName());
        setSize(textSticker.getSize());
        setOpacity(textSticker.getOpacity());
        setStickerType(textSticker.getStickerType());


        // Unboxing here throws NullPointerException when the source's angle is null, by which
        // point id, position, font, size, opacity and type above have already been overwritten,
        // leaving this sticker partly updated.
        double angleText = textSticker.getAngle();
        double xAngleText=textSticker.getxAngle();
        double yAngleText=textSticker.getyAngle();
        // NaN is stored as 0.0. Each angle is tested for NaN on its own.
        setAngle(Double.isNaN(angleText) ? 0.0d : angleText);
        setxAngle(Double.isNaN(xAngleText) ? 0.0d : xAngleText);
        setyAngle(Double.isNaN(yAngleText) ? 0.0d : yAngleText);
        setFlipHorizontal(textSticker.getFlipHorizontal());
        setFlipVertical(textSticker.getFlipVertical());
        setShadowDistance(textSticker.getShadowDistance());
        setText(textSticker.getText());
        setTextAlign(textSticker.getTextAlign());
        setFieldType(textSticker.getFieldType());
        setLine_spacing(textSticker.getLine_spacing());
        setLatter_spacing(textSticker.getLatter_spacing());
        // The array is copied, so the two stickers do not share it.
        setValues(textSticker.getValues() == null ? null : textSticker.getValues().clone());
        setReEdited(textSticker.getReEdited());
        setStickerVisible(textSticker.getStickerVisible());
        setStickerLock(textSticker.getStickerLock());
        setStatus(textSticker.getStatus());
        setUnderline(textSticker.getUnderline());
        setTextStyle(textSticker.getTextStyle());
        setColor(textSticker.getColor());

        setIsTextBold(textSticker.getIsTextBold());
        setIsTextItalic(textSticker.getIsTextItalic());
        setIsTextStrike(textSticker.getIsTextStrike());
        setAutoAlignment(textSticker.getAutoAlignment());
        setBullet(textSticker.getBullet());
        setStartTextColor(textSticker.getStartTextColor());
        setStartFontPath(textSticker.getStartFontPath());
        setLayer_index(textSticker.getLayer_index());
        setAutoAlignmentWidth(textSticker.getAutoAlignmentWidth());
        setSelectedFromMyFont(textSticker.isSelectedFromMyFont());

        // Both getters already return fresh copies, so no further copy is made here; a null source
        // list arrives as an empty list.
        setMultipleReminders(textSticker.getMultipleReminders());
        setCalendarEvents(textSticker.getCalendarEvents());
        // getHyperLinks returns the stored list, so copyHyperLink is needed here to keep the two
        // stickers from sharing it; a null source list again becomes empty.
        setHyperLinks(copyHyperLink(textSticker.getHyperLinks()));


    }

    /**
     * Stores the value as given, NaN or null included.
     */
    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setAutoAlignment(Float autoAlignment) {
        this.autoAlignment = autoAlignment;
    }

    public void setAutoAlignmentWidth(float autoAlignmentWidth) {
        this.autoAlignmentWidth = autoAlignmentWidth;
    }

    public void setBullet(String bullet) {
        this.bullet = bullet;
    }

    /**
     * Stores the given list itself, null allowed; later changes the caller makes to it show up in
     * this sticker.
     */
    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public void setFlipHorizontal(Boolean flipHorizontal) {
        isFlipHorizontal = flipHorizontal;
    }

    public void setFlipVertical(Boolean flipVertical) {
        isFlipVertical = flipVertical;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Keeps the given reference without copying, like setCalendarEvents.
     */
    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
        this.hyperLinks = hyperLinks;
    }

    public void setId(Integer id) {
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

    public void setLatter_spacing(Float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public void setLayer_index(Integer layer_index) {
        this.layer_index = layer_index;
    }

    public void setLine_spacing(Float line_spacing) {
        this.line_spacing = line_spacing;
    }

    /**
     * Keeps the given reference without copying, like setCalendarEvents.
     */
    public void setMultipleReminders(ArrayList<Reminder2> multipleReminders) {
        this.multipleReminders = multipleReminders;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public void setSelectedFromMyFont(boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStartFontPath(String startFontPath) {
        this.startFontPath = startFontPath;
    }

    public void setStartTextColor(String startTextColor) {
        this.startTextColor = startTextColor;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public void setStickerLock(Boolean stickerLock) {
        isStickerLock = stickerLock;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        isStickerVisible = stickerVisible;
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

    public void setUnderline(Boolean underline) {
        isUnderline = underline;
    }

    public void setUniqueIdForReminder(String uniqueIdForReminder) {
        this.uniqueIdForReminder = uniqueIdForReminder;
    }

    /**
     * Stores the array reference itself, so caller and sticker share it; null is accepted here but
     * clone() then throws.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public void setxAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public void setyAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    @Override
    public String toString() {
        // Labels the output TextJson and prints values through Arrays.toString, so a new sticker
        // shows [0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0] rather than an array identity; lists
        // print through their own toString, and null fields print as null.
        return "TextJson{" +
                "id=" + id +
                ", uniqueIdForReminder='" + uniqueIdForReminder + '\'' +
                ", stickerIndex=" + stickerIndex +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", fontName='" + fontName + '\'' +
                ", size=" + size +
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
                ", color='" + color + '\'' +
                ", isTextBold=" + isTextBold +
                ", isTextItalic=" + isTextItalic +
                ", isTextStrike=" + isTextStrike +
                ", autoAlignment=" + autoAlignment +
                ", bullet='" + bullet + '\'' +
                ", startFontPath='" + startFontPath + '\'' +
                ", startTextColor='" + startTextColor + '\'' +
                ", layer_index=" + layer_index +
                ", stickerType=" + stickerType +
                ", hyperLinks " + hyperLinks + '\'' +
                ", calendarEvents " + calendarEvents + '\'' +
                ", multipleReminders=" + multipleReminders +
                ", autoAlignmentWidth=" + autoAlignmentWidth +
                ", selectedFromMyFont=" + selectedFromMyFont +
                '}';
    }
}
