/*
 * Holds one sticker on a planner page as a Gson-mapped record: every field carries @Expose and a
 * @SerializedName key, and several keys differ from the Java name (svgUrl is written as "class",
 * stickerIndex as "index", fontName as "fontPath"). Callers read and write state through plain
 * getters and setters that pass list references through unchanged. There are two ways to duplicate
 * a sticker: setAllValues overwrites an existing instance from a source, and clone produces a new
 * one. Both share strings and boxed values, but rebuild each list through the static copy helpers
 * and clone obInteractive, so the copy owns its own containers. Field initializers supply the
 * defaults that remain when a JSON key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Cloneable is what lets super.clone() in clone succeed. Java serialization of an instance also
 * needs every element type held in the lists, and IndexHolder, to be serializable.
 */
public class PlannerSticker implements Serializable, Cloneable
{

    /**
     * Rotation is a primitive double starting at 0.0, while the other geometry fields (left, top,
     * width, height, scaleX, scaleY) are boxed Floats with no default.
     */
    @Expose
    @SerializedName("angle")
    private double angle = 0.0;

    @Expose
    @SerializedName("bullet")
    private String bullet;

    /**
     * The getter and setter pass this list through by reference; only setAllValues and clone give
     * a sticker its own copy.
     */
    @Expose
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents;
    /**
     * Starts at -1, as do stickerIndex and srcPageIndex; both copy paths carry the value over
     * unchanged.
     */
    @Expose
    @SerializedName("custom_index")
    private int customIndex = -1;

    @Expose
    @SerializedName("date_picker_text")
    private ArrayList<TextElement> datePickerText;

    /**
     * A primitive int, so a missing JSON key leaves it at 0.
     */
    @Expose
    @SerializedName("day_count")
    private int dayCount;

    @Expose
    @SerializedName("day_text")
    private ArrayList<TextElement> dayText;

    /**
     * docWidth and docHeight are primitive floats, so they read as 0 when unset, whereas width and
     * height stay null.
     */
    @Expose
    @SerializedName("docHeight")
    private float docHeight;

    @Expose
    @SerializedName("docWidth")
    private float docWidth;

    @Expose
    @SerializedName("dow_text")
    private ArrayList<TextElement> dowText;

    /**
     * flipX and flipY are boxed and have no initializer, so they are null until set or read from
     * JSON. isFlipX and isFlipY return that null as is, and a caller that unboxes it gets a
     * NullPointerException.
     */
    @Expose
    @SerializedName("flipX")
    private Boolean flipX;

    @Expose
    @SerializedName("flipY")
    private Boolean flipY;

    @Expose
    @SerializedName("heading_text")
    private ArrayList<TextElement> headingText;
    @Expose
    @SerializedName("height")
    private Float height;

    /**
     * The JSON key "highlight" maps to this int; a missing key gives 0.
     */
    @Expose
    @SerializedName("highlight")
    private int highlightWeekend;

    /**
     * A primitive float that both copy paths carry over unchanged; nothing here derives it from
     * other fields.
     */
    @Expose
    @SerializedName("hour_multiplier")
    private float hourMultiplier;

    @Expose
    @SerializedName("hour_text")
    private ArrayList<TextElement> hourText;

    @Expose
    @SerializedName("hyperlink")
    private ArrayList<TextHighlight> hyperLinks;
    /**
     * Serialized under "index" and kept apart from layerIndex and pakIndex. It defaults to -1, but
     * being an Integer it can still be set to null through setStickerIndex.
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex = -1;

    @Expose
    @SerializedName("is_planner_svg")
    private Boolean isPlannerSvg;
    /**
     * isReEdited, isStickerLock and isStickerVisible start as false, true and true. Their getters
     * drop the "is" prefix: getReEdited, getStickerLock, getStickerVisible.
     */
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = false;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock = true;
    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible = true;

    /**
     * The bold, italic and strike flags are Integers rather than Booleans and have no default, so
     * each stays null until assigned.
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

    @Expose
    @SerializedName("layer_index")
    private Integer layerIndex;
    @Expose
    @SerializedName("left")
    private Float left;

    /**
     * Starts at 7 and is copied untouched; nothing in this class checks it against dayCount or
     * firstDayOfWeek.
     */
    @Expose
    @SerializedName("maxWeekDay")
    private int maxWeekDay = 7;

    @Expose
    @SerializedName("mlt_date_text")
    private ArrayList<TextElement> mltDateText;

    @Expose
    @SerializedName("month_text")
    private ArrayList<TextElement> monthText;
    /**
     * PageBookmark entries serialized under "monthWeekDay"; copyMonthWeekDays rebuilds this list
     * whenever the sticker is duplicated.
     */
    @Expose
    @SerializedName("monthWeekDay")
    private ArrayList<PageBookmark> monthWeekDays;
    /**
     * The only non-list reference field that both copy paths clone instead of sharing.
     */
    @Expose
    @SerializedName("obInteractive")
    private IndexHolder obInteractive;
    /**
     * Defaults to 100; setOpacity stores any Integer, including null, without a range check.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;
    @Expose
    @SerializedName("pak_index")
    private Integer pakIndex;
    /**
     * A primitive long, so an absent key reads as 0.
     */
    @Expose
    @SerializedName("planner_date")
    private long plannerDate;

    @Expose
    @SerializedName("planner_text")
    private ArrayList<TextElement> plannerTexts;

    @Expose
    @SerializedName("planner_type")
    private String plannerType;


    @Expose
    @SerializedName("scaleX")
    private Float scaleX;

    @Expose
    @SerializedName("scaleY")
    private Float scaleY;
    @Expose
    @SerializedName("size")
    private float size;

    @Expose
    @SerializedName("src")
    private String src;

    /**
     * A primitive int starting at -1, unlike the boxed pakIndex and layerIndex, which start null.
     */
    @Expose
    @SerializedName("src_page_index")
    private int srcPageIndex = -1;
    @Expose
    @SerializedName("status")
    private Integer status;


    /**
     * Starts at 33; copies keep whatever value the source holds.
     */
    @Expose
    @SerializedName("sticker_type")
    private int stickerType = 33;

    /**
     * Serialized as "colors"; copySvgColors rebuilds this list element by element when the sticker
     * is duplicated.
     */
    @Expose
    @SerializedName("colors")
    private ArrayList<SvgColor> svgColors;


    @Expose
    @SerializedName("svg_name")
    private String svgName;

    /**
     * Written to JSON under the key "class", so the JSON name cannot be derived from this Java
     * name.
     */
    @Expose
    @SerializedName("class")
    private String svgUrl;

    @Expose
    @SerializedName("svg_version")
    private String svgVersion;

    /**
     * Gson builds instances through this public no-arg constructor. All field initializers
     * therefore run first, and any key missing from the JSON keeps its declared default instead of
     * Java's zero value.
     */
    public PlannerSticker()
    {
    }

    /**
     * Declared after the first constructor, but Java runs every field initializer before any
     * constructor body, so both constructors see 2 here and the defaults declared below.
     */
    @Expose
    @SerializedName("first_day_of_week")
    private int firstDayOfWeek = 2;

    @Expose
    @SerializedName("alignment")
    private Integer textAlign;

    /**
     * Serialized as "fontPath", while fontColor uses "color". Both default strings are shared by
     * reference when the sticker is copied.
     */
    @Expose
    @SerializedName("fontPath")
    private String fontName = "fonts/Open Sans Regular.ttf";


    @Expose
    @SerializedName("color")
    private String fontColor = "#000000";

    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;

    /**
     * isUnderline starts false, unlike the three Integer style flags, which start null.
     */
    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline = false;

    /**
     * One of ten TextElement lists that copyTextItems rebuilds on every copy.
     */
    @Expose
    @SerializedName("time_picker_text")
    private ArrayList<TextElement> timePickerText;
    @Expose
    @SerializedName("top")
    private Float top;

    @Expose
    @SerializedName("uniqueIdForReminder")
    private String uniqueIdForReminder;

    @Expose
    @SerializedName("uploadFrom")
    private String uploadFrom;

    @Expose
    @SerializedName("uploaded_img")
    private String uploadedImg;
    /**
     * Kept separately from isStickerVisible, and both flags are copied independently. This one has
     * no default and starts null.
     */
    @Expose
    @SerializedName("visible")
    private Boolean visible;
    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("woy_text")
    private ArrayList<TextElement> woyText;

    /**
     * Boxed with no default, so the no-arg constructor leaves it null; only the second constructor
     * or setId assigns it.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Assigns only id; every other field keeps the value from its initializer.
     */
    public PlannerSticker(Integer id)
    {
        this.id = id;
    }

    /**
     * Returns a new list that is never null, holding a clone of each element in order. If an
     * element's clone throws CloneNotSupportedException, the trace is printed and that element is
     * left out, so the result can be shorter than the input. Example: three colors whose second
     * clone fails yield a two-element list. A null element makes color.clone() throw
     * NullPointerException, which this catch does not handle.
     */
    public static ArrayList<SvgColor> copySvgColors(ArrayList<SvgColor> colors)
    {
        ArrayList<SvgColor> copyColors = new ArrayList<>();
        // A null input becomes an empty list. A list field that was null in the source is
        // therefore empty, not null, after setAllValues or clone, and toString prints [] instead
        // of null.
        if (colors != null) {
            for (SvgColor color : colors) {
                try {
                    copyColors.add(color.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyColors;
    }

    /**
     * Uses the same clone-or-skip loop as copySvgColors, for TextElement lists. Both copy paths
     * call it for plannerTexts and the nine other TextElement lists.
     */
    public static ArrayList<TextElement> copyTextItems(ArrayList<TextElement> colors) {
        ArrayList<TextElement> copyColors = new ArrayList<>();
        if (colors != null) {
            for (TextElement color : colors) {
                try {
                    copyColors.add(color.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyColors;
    }

    /**
     * Matches copyHyperLink step for step: each TextHighlight is cloned, failures are skipped with
     * a printed trace, and a null input returns an empty list. It is used for calendarEvents.
     */
    public static ArrayList<TextHighlight> copyCalendarEvents(ArrayList<TextHighlight> events) {
        ArrayList<TextHighlight> copyEvents = new ArrayList<>();
        if (events != null) {
            for (TextHighlight event : events) {
                try {
                    copyEvents.add(event.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyEvents;
    }

    /**
     * Used for hyperLinks by both setAllValues and clone.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> events) {
        ArrayList<TextHighlight> copyEvents = new ArrayList<>();
        if (events != null) {
            for (TextHighlight event : events) {
                try {
                    copyEvents.add(event.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyEvents;
    }

    /**
     * Copies PageBookmark entries for monthWeekDays with the same clone-or-skip loop.
     */
    public static ArrayList<PageBookmark> copyMonthWeekDays(ArrayList<PageBookmark> events) {
        ArrayList<PageBookmark> copyEvents = new ArrayList<>();
        if (events != null) {
            for (PageBookmark event : events) {
                try {
                    copyEvents.add(event.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyEvents;
    }

    public double getAngle()
    {
        return angle;
    }

    public String getBullet()
    {
        return bullet;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this sticker. Every
     * other list getter here behaves the same way.
     */
    public ArrayList<TextHighlight> getCalendarEvents() {
        return calendarEvents;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public ArrayList<TextElement> getDatePickerText()
    {
        return datePickerText;
    }

    public int getDayCount()
    {
        return dayCount;
    }

    public ArrayList<TextElement> getDayText()
    {
        return dayText;
    }

    public float getDocHeight()
    {
        return docHeight;
    }

    public float getDocWidth()
    {
        return docWidth;
    }

    public ArrayList<TextElement> getDowText()
    {
        return dowText;
    }

    public int getFirstDayOfWeek()
    {
        return firstDayOfWeek;
    }

    public String getFontColor()
    {
        return fontColor;
    }

    public String getFontName()
    {
        return fontName;
    }

    public ArrayList<TextElement> getHeadingText()
    {
        return headingText;
    }

    public Float getHeight()
    {
        return height;
    }

    public int getHighlightWeekend()
    {
        return highlightWeekend;
    }

    public float getHourMultiplier()
    {
        return hourMultiplier;
    }

    public ArrayList<TextElement> getHourText()
    {
        return hourText;
    }

    public ArrayList<TextHighlight> getHyperLinks() {
        return hyperLinks;
    }

    public Integer getId()
    {
        return id;
    }

    public Integer getIsTextBold()
    {
        return isTextBold;
    }

    public Integer getIsTextItalic()
    {
        return isTextItalic;
    }

    public Integer getIsTextStrike()
    {
        return isTextStrike;
    }

    public Integer getLayerIndex()
    {
        return layerIndex;
    }

    public Float getLeft()
    {
        return left;
    }

    public int getMaxWeekDay()
    {
        return maxWeekDay;
    }

    public ArrayList<TextElement> getMltDateText()
    {
        return mltDateText;
    }

    public ArrayList<TextElement> getMonthText()
    {
        return monthText;
    }

    public ArrayList<PageBookmark> getMonthWeekDays() {
        return monthWeekDays;
    }

    public IndexHolder getObInteractive()
    {
        return obInteractive;
    }

    public Integer getOpacity()
    {
        return opacity;
    }

    public Integer getPakIndex()
    {
        return pakIndex;
    }

    public long getPlannerDate()
    {
        return plannerDate;
    }

    public ArrayList<TextElement> getPlannerTexts()
    {
        return plannerTexts;
    }

    public String getPlannerType()
    {
        return plannerType;
    }

    /**
     * Returns the Boolean as stored; it is false unless changed, and null only if a caller stored
     * null.
     */
    public Boolean getReEdited()
    {
        return isReEdited;
    }

    public Float getScaleX()
    {
        return scaleX;
    }

    public Float getScaleY()
    {
        return scaleY;
    }

    public float getSize()
    {
        return size;
    }

    public String getSrc()
    {
        return src;
    }

    public int getSrcPageIndex() {
        return srcPageIndex;
    }

    public Integer getStatus()
    {
        return status;
    }

    /**
     * Returns -1 while nothing has assigned the field.
     */
    public Integer getStickerIndex()
    {
        return stickerIndex;
    }

    public Boolean getStickerLock()
    {
        return isStickerLock;
    }

    public int getStickerType()
    {
        return stickerType;
    }

    public Boolean getStickerVisible()
    {
        return isStickerVisible;
    }

    public ArrayList<SvgColor> getSvgColors()
    {
        return svgColors;
    }

    public String getSvgName()
    {
        return svgName;
    }

    public String getSvgUrl()
    {
        return svgUrl;
    }

    public String getSvgVersion()
    {
        return svgVersion;
    }

    public Integer getTextAlign()
    {
        return textAlign;
    }

    public Integer getTextStyle()
    {
        return textStyle;
    }

    public ArrayList<TextElement> getTimePickerText()
    {
        return timePickerText;
    }

    public Float getTop()
    {
        return top;
    }

    public Boolean getUnderline()
    {
        return isUnderline;
    }

    public String getUniqueIdForReminder()
    {
        return uniqueIdForReminder;
    }

    public String getUploadFrom()
    {
        return uploadFrom;
    }

    public String getUploadedImg() {
        return uploadedImg;
    }

    public Float getWidth()
    {
        return width;
    }

    public ArrayList<TextElement> getWoyText()
    {
        return woyText;
    }

    public Boolean isFlipX()
    {
        return flipX;
    }

    public Boolean isFlipY()
    {
        return flipY;
    }

    public Boolean isPlannerSvg()
    {
        return isPlannerSvg;
    }

    public Boolean isVisible()
    {
        return visible;
    }

    /**
     * Overwrites each field of this sticker in place from source, so existing references to this
     * object see the new state. Strings and boxed values are shared with source, while every list
     * is rebuilt and obInteractive is cloned, so later edits to the source's lists do not show
     * here. Source must not be null, because the first line calls source.getId().
     */
    public void setAllValues(PlannerSticker source)
    {
        // Each setter here is a single assignment that reads no other field, so the order of these
        // calls has no effect on the result.
        this.setId(source.getId());
        this.setUniqueIdForReminder(source.getUniqueIdForReminder());
        this.setStickerType(source.getStickerType());
        this.setVisible(source.isVisible());
        this.setSrc(source.getSrc());
        this.setScaleX(source.getScaleX());
        this.setScaleY(source.getScaleY());
        this.setIsPlannerSvg(source.isPlannerSvg());
        this.setLeft(source.getLeft());
        this.setTop(source.getTop());
        this.setWidth(source.getWidth());
        this.setHeight(source.getHeight());
        this.setAngle(source.getAngle());
        this.setOpacity(source.getOpacity());
        this.setUploadFrom(source.getUploadFrom());
        this.setLayerIndex(source.getLayerIndex());
        this.setPakIndex(source.getPakIndex());
        this.setFlipX(source.isFlipX());
        this.setFlipY(source.isFlipY());
        this.setSvgUrl(source.getSvgUrl());
        // The helper returns a fresh list, which is empty when the source held null.
        this.setSvgColors(copySvgColors(source.getSvgColors()));
        this.setStickerIndex(source.getStickerIndex());
        this.setStickerVisible(source.getStickerVisible());
        this.setStickerLock(source.getStickerLock());
        this.setReEdited(source.getReEdited());
        this.setFontName(source.getFontName());
        this.setSize(source.getSize());
        this.setFontColor(source.getFontColor());
        this.setBullet(source.getBullet());
        this.setTextStyle(source.getTextStyle());
        this.setTextAlign(source.getTextAlign());
        this.setIsTextBold(source.getIsTextBold());
        this.setIsTextItalic(source.getIsTextItalic());
        this.setIsTextStrike(source.getIsTextStrike());
        this.setUnderline(source.getUnderline());
        this.setStatus(source.getStatus());
        // plannerTexts and the nine TextElement lists further down each get a list of their own.
        this.setPlannerTexts(copyTextItems(source.getPlannerTexts()));
        this.setDocWidth(source.getDocWidth());
        this.setDocHeight(source.getDocHeight());
        this.setSvgName(source.getSvgName());
        this.setPlannerDate(source.getPlannerDate());
        this.setFirstDayOfWeek(source.getFirstDayOfWeek());
        this.setHourMultiplier(source.getHourMultiplier());
        this.setPlannerType(source.getPlannerType());
        this.setMaxWeekDay(source.getMaxWeekDay());
        this.setHourText(copyTextItems(source.getHourText()));
        this.setDowText(copyTextItems(source.getDowText()));
        this.setDayText(copyTextItems(source.getDayText()));
        this.setMltDateText(copyTextItems(source.getMltDateText()));
        this.setWoyText(copyTextItems(source.getWoyText()));
        this.setMonthText(copyTextItems(source.getMonthText()));
        this.setDatePickerText(copyTextItems(source.getDatePickerText()));
        this.setTimePickerText(copyTextItems(source.getTimePickerText()));
        this.setHeadingText(copyTextItems(source.getHeadingText()));
        this.setSvgVersion(source.getSvgVersion());
        this.setUploadedImg(source.getUploadedImg());
        // Throwable is caught, so a failing clone only prints a trace and the remaining fields are
        // still copied. In that case setObInteractive is never reached, and this sticker keeps its
        // previous obInteractive instead of taking the source's.
        try {
            // When source has no obInteractive, the value on this sticker is cleared as well.
            if (source.getObInteractive() != null) {
                this.setObInteractive(source.getObInteractive().clone());
            } else {
                this.setObInteractive(null);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

        // The last three lists are rebuilt; the int fields after them are copied by value.
        this.setHyperLinks(copyHyperLink(source.getHyperLinks()));
        this.setCalendarEvents(copyCalendarEvents(source.getCalendarEvents()));
        this.setMonthWeekDays(copyMonthWeekDays(source.getMonthWeekDays()));
        this.setSrcPageIndex(source.getSrcPageIndex());
        this.setCustomIndex(source.getCustomIndex());
        this.setHighlightWeekend(source.getHighlightWeekend());
        this.setDayCount(source.getDayCount());
    }

    public void setAngle(double angle)
    {
        this.angle = angle;
    }

    public void setBullet(String bullet)
    {
        this.bullet = bullet;
    }

    /**
     * Stores the caller's list itself, so the caller's later changes show up in this sticker. The
     * other list setters do the same.
     */
    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    public void setCustomIndex(int customIndex)
    {
        this.customIndex = customIndex;
    }

    public void setDatePickerText(ArrayList<TextElement> datePickerText)
    {
        this.datePickerText = datePickerText;
    }

    public void setDayCount(int dayCount)
    {
        this.dayCount = dayCount;
    }

    public void setDayText(ArrayList<TextElement> dayText)
    {
        this.dayText = dayText;
    }

    public void setDocHeight(float docHeight)
    {
        this.docHeight = docHeight;
    }

    public void setDocWidth(float docWidth)
    {
        this.docWidth = docWidth;
    }

    public void setDowText(ArrayList<TextElement> dowText)
    {
        this.dowText = dowText;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek)
    {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setFlipX(Boolean flipX)
    {
        this.flipX = flipX;
    }

    public void setFlipY(Boolean flipY)
    {
        this.flipY = flipY;
    }

    public void setFontColor(String fontColor)
    {
        this.fontColor = fontColor;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public void setHeadingText(ArrayList<TextElement> headingText)
    {
        this.headingText = headingText;
    }

    public void setHeight(Float height)
    {
        this.height = height;
    }

    public void setHighlightWeekend(int highlightWeekend)
    {
        this.highlightWeekend = highlightWeekend;
    }

    public void setHourMultiplier(float hourMultiplier)
    {
        this.hourMultiplier = hourMultiplier;
    }

    public void setHourText(ArrayList<TextElement> hourText)
    {
        this.hourText = hourText;
    }

    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
        this.hyperLinks = hyperLinks;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setIsPlannerSvg(Boolean isPlannerSvg)
    {
        this.isPlannerSvg = isPlannerSvg;
    }

    public void setIsTextBold(Integer isTextBold)
    {
        this.isTextBold = isTextBold;
    }

    public void setIsTextItalic(Integer isTextItalic)
    {
        this.isTextItalic = isTextItalic;
    }

    public void setIsTextStrike(Integer isTextStrike)
    {
        this.isTextStrike = isTextStrike;
    }

    public void setLayerIndex(Integer layerIndex)
    {
        this.layerIndex = layerIndex;
    }

    public void setLeft(Float left)
    {
        this.left = left;
    }

    public void setMaxWeekDay(int maxWeekDay)
    {
        this.maxWeekDay = maxWeekDay;
    }

    public void setMltDateText(ArrayList<TextElement> mltDateText)
    {
        this.mltDateText = mltDateText;
    }

    public void setMonthText(ArrayList<TextElement> monthText)
    {
        this.monthText = monthText;
    }

    public void setMonthWeekDays(ArrayList<PageBookmark> monthWeekDays) {
        this.monthWeekDays = monthWeekDays;
    }

    /**
     * Accepts null, which setAllValues relies on to clear the field when the source has none.
     */
    public void setObInteractive(IndexHolder obInteractive)
    {
        this.obInteractive = obInteractive;
    }

    public void setOpacity(Integer opacity)
    {
        this.opacity = opacity;
    }

    public void setPakIndex(Integer pakIndex)
    {
        this.pakIndex = pakIndex;
    }

    public void setPlannerDate(long plannerDate)
    {
        this.plannerDate = plannerDate;
    }

    public void setPlannerTexts(ArrayList<TextElement> plannerTexts)
    {
        this.plannerTexts = plannerTexts;
    }

    public void setPlannerType(String plannerType)
    {
        this.plannerType = plannerType;
    }

    public void setReEdited(Boolean isReEdited)
    {
        this.isReEdited = isReEdited;
    }

    public void setScaleX(Float scaleX)
    {
        this.scaleX = scaleX;
    }

    public void setScaleY(Float scaleY)
    {
        this.scaleY = scaleY;
    }

    public void setSize(float size)
    {
        this.size = size;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    public void setSrcPageIndex(int srcPageIndex) {
        this.srcPageIndex = srcPageIndex;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public void setStickerIndex(Integer stickerIndex)
    {
        this.stickerIndex = stickerIndex;
    }

    public void setStickerLock(Boolean isStickerLock)
    {
        this.isStickerLock = isStickerLock;
    }

    public void setStickerType(int stickerType)
    {
        this.stickerType = stickerType;
    }

    public void setStickerVisible(Boolean isStickerVisible)
    {
        this.isStickerVisible = isStickerVisible;
    }

    public void setSvgColors(ArrayList<SvgColor> svgColors)
    {
        this.svgColors = svgColors;
    }

    public void setSvgName(String svgName)
    {
        this.svgName = svgName;
    }

    public void setSvgUrl(String svgUrl)
    {
        this.svgUrl = svgUrl;
    }

    public void setSvgVersion(String svgVersion)
    {
        this.svgVersion = svgVersion;
    }

    public void setTextAlign(Integer textAlign)
    {
        this.textAlign = textAlign;
    }

    public void setTextStyle(Integer textStyle)
    {
        this.textStyle = textStyle;
    }

    public void setTimePickerText(ArrayList<TextElement> timePickerText)
    {
        this.timePickerText = timePickerText;
    }

    public void setTop(Float top)
    {
        this.top = top;
    }

    public void setUnderline(Boolean isUnderline)
    {
        this.isUnderline = isUnderline;
    }

    public void setUniqueIdForReminder(String uniqueIdForReminder)
    {
        this.uniqueIdForReminder = uniqueIdForReminder;
    }

    public void setUploadFrom(String uploadFrom)
    {
        this.uploadFrom = uploadFrom;
    }

    public void setUploadedImg(String uploadedImg) {
        this.uploadedImg = uploadedImg;
    }

    public void setVisible(Boolean visible)
    {
        this.visible = visible;
    }

    public void setWidth(Float width)
    {
        this.width = width;
    }

    public void setWoyText(ArrayList<TextElement> woyText)
    {
        this.woyText = woyText;
    }

    /**
     * Builds a debug string from only some fields. Font and text-style fields, seven of the ten
     * text lists, monthWeekDays, obInteractive, stickerType, status, customIndex and dayCount are
     * left out. Lists print through ArrayList.toString, which calls each element's toString, and
     * null fields print as "null".
     */
    @Override
    public String toString()
    {
        // The prefix reads PlannerJson rather than the class name, and svgUrl is printed twice,
        // under "class" and under "svgUrl".
        return new StringBuilder("PlannerJson{id = '").append(this.id).append("',stickerIndex = ").append(this.stickerIndex).append("',visible = '").append(this.visible).append("',src = '").append(this.src).append("',colors = '").append(this.svgColors).append("',scaleX = '").append(this.scaleX).append("',scaleY = '").append(this.scaleY).append("',is_planner_svg = '").append(this.isPlannerSvg).append("',top = '").append(this.top).append("',left = '").append(this.left).append("',uploadFrom = '").append(this.uploadFrom).append("',width = '").append(this.width).append("',layer_index = '").append(this.layerIndex).append("',angle = '").append(this.angle).append("',pak_index = '").append(this.pakIndex).append("',flipX = '").append(this.flipX).append("',uniqueIdForReminder = '").append(this.uniqueIdForReminder).append("',flipY = '").append(this.flipY).append("',opacity = '").append(this.opacity).append("',class = '").append(this.svgUrl).append("',height = '").append(this.height).append("',isStickerVisible = ").append(this.isStickerVisible).append("',isReEdited = ").append(this.isReEdited).append("',svgName = ").append(this.svgName).append("',svgUrl = ").append(this.svgUrl).append("',plannerType = ").append(this.plannerType).append("',plannerDate ").append(this.plannerDate).append("',svgVersion ").append(this.svgVersion).append("',hyperLinks ").append(this.hyperLinks).append("',calendarEvents ").append(this.calendarEvents).append("',datePickerText ").append(this.datePickerText).append("',timePickerText ").append(this.timePickerText).append("',headingText ").append(this.headingText).append("',uploadedImg ").append(this.uploadedImg).append("',srcPageIndex ").append(this.srcPageIndex).append("',highlightWeekend ").append(this.highlightWeekend).append("'}").toString();
    }

    /**
     * Returns a new sticker that owns its lists and obInteractive. Unlike setAllValues, it never
     * touches this object's state. Null lists here become empty lists in the clone.
     */
    @Override
    public PlannerSticker clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy of every field and succeeds only because the class
        // implements Cloneable. The scalar and string assignments below repeat that copy; the list
        // and obInteractive lines replace the shared references.
        PlannerSticker plannerSticker = (PlannerSticker) super.clone();


        plannerSticker.top = this.top;
        plannerSticker.left = this.left;
        plannerSticker.visible = this.visible;
        plannerSticker.src = this.src;
        plannerSticker.scaleX = this.scaleX;
        plannerSticker.scaleY = this.scaleY;
        plannerSticker.isPlannerSvg = this.isPlannerSvg;
        plannerSticker.uploadFrom = this.uploadFrom;
        plannerSticker.width = this.width;
        plannerSticker.layerIndex = this.layerIndex;
        plannerSticker.angle = this.angle;
        plannerSticker.pakIndex = this.pakIndex;
        plannerSticker.flipX = this.flipX;
        plannerSticker.id = this.id;
        plannerSticker.uniqueIdForReminder = this.uniqueIdForReminder;
        plannerSticker.flipY = this.flipY;
        plannerSticker.opacity = this.opacity;
        plannerSticker.svgUrl = this.svgUrl;
        plannerSticker.height = this.height;


        plannerSticker.stickerType = this.stickerType;
        // Elements are cloned one by one. An element whose clone fails is dropped with a printed
        // trace, and the clone as a whole still goes ahead.
        plannerSticker.svgColors = copySvgColors(this.svgColors);
        plannerSticker.stickerIndex = this.stickerIndex;
        plannerSticker.isStickerVisible = this.isStickerVisible;
        plannerSticker.isReEdited = this.isReEdited;
        plannerSticker.isStickerLock = this.isStickerLock;
        plannerSticker.fontName = this.fontName;
        plannerSticker.size = this.size;
        plannerSticker.fontColor = this.fontColor;
        plannerSticker.bullet = this.bullet;
        plannerSticker.textStyle = this.textStyle;

        plannerSticker.textAlign = this.textAlign;
        plannerSticker.isTextBold = this.isTextBold;
        plannerSticker.isTextItalic = this.isTextItalic;
        plannerSticker.isTextStrike = this.isTextStrike;
        plannerSticker.isUnderline = this.isUnderline;

        plannerSticker.docWidth = this.docWidth;
        plannerSticker.docHeight = this.docHeight;
        plannerSticker.status = this.status;
        plannerSticker.svgName = this.svgName;
        plannerSticker.plannerDate = this.plannerDate;
        plannerSticker.plannerType = this.plannerType;
        plannerSticker.firstDayOfWeek = this.firstDayOfWeek;
        plannerSticker.hourMultiplier = this.hourMultiplier;
        plannerSticker.maxWeekDay = this.maxWeekDay;
        plannerSticker.plannerTexts = copyTextItems(this.plannerTexts);
        plannerSticker.hourText = copyTextItems(this.hourText);
        plannerSticker.dowText = copyTextItems(this.dowText);
        plannerSticker.dayText = copyTextItems(this.dayText);
        plannerSticker.mltDateText = copyTextItems(this.mltDateText);
        plannerSticker.woyText = copyTextItems(this.woyText);
        plannerSticker.monthText = copyTextItems(this.monthText);
        plannerSticker.datePickerText = copyTextItems(this.datePickerText);
        plannerSticker.timePickerText = copyTextItems(this.timePickerText);
        plannerSticker.headingText = copyTextItems(this.headingText);
        plannerSticker.svgVersion = this.svgVersion;
        plannerSticker.uploadedImg = this.uploadedImg;
        // No try block surrounds this, unlike in setAllValues, so an exception thrown by
        // IndexHolder.clone leaves this method and no sticker is returned.
        if (obInteractive != null) {
            plannerSticker.obInteractive = this.obInteractive.clone();
        } else {
            plannerSticker.obInteractive = null;
        }
        plannerSticker.hyperLinks = copyHyperLink(this.hyperLinks);
        plannerSticker.monthWeekDays = copyMonthWeekDays(this.monthWeekDays);
        plannerSticker.calendarEvents = copyCalendarEvents(this.calendarEvents);
        // The primitive ints are copied last. Order does not matter, because each line writes a
        // single field of the new object.
        plannerSticker.srcPageIndex = this.srcPageIndex;
        plannerSticker.customIndex = this.customIndex;
        plannerSticker.highlightWeekend = this.highlightWeekend;
        plannerSticker.dayCount = this.dayCount;
        return plannerSticker;
    }
}
