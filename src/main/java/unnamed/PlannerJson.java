/*
 * Holds the state of one placed item as a flat set of fields that Gson maps to and from JSON keys,
 * with plain getters and setters as the only access path. There are two copy paths. clone() starts
 * from Object.clone() and then swaps every list, and the obInteractive holder, for fresh copies.
 * setAllValues() overwrites this existing instance field by field from another instance. Both send
 * lists through the static copy helpers, which clone each element and turn a null list into an
 * empty one. No method checks values, so defaults come only from the field initializers.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets super.clone() in clone() return a field-for-field copy
 * instead of throwing CloneNotSupportedException.
 */
public class PlannerJson implements Serializable, Cloneable {

  @Expose
  @SerializedName("visible")
  private Boolean visible;

  @Expose
  @SerializedName("src")
  private String src;
  /**
   * Because the class has a public no-arg constructor, Gson can build instances through it, and an
   * initializer like this one then survives deserialization when the key is missing from the JSON.
   */
  @Expose
  @SerializedName("sticker_type")
  private int stickerType = 33;
  /**
   * The Java name differs from its JSON key "index", so searches for the key will not find the
   * field name.
   */
  @Expose
  @SerializedName("index")
  private Integer stickerIndex = -1;

  @Expose
  @SerializedName("isStickerVisible")
  private Boolean isStickerVisible = true;

  @Expose
  @SerializedName("isReEdited")
  private Boolean isReEdited = false;

  @Expose
  @SerializedName("isStickerLock")
  private Boolean isStickerLock = true;

  /**
   * Unlike the neighbouring sticker flags, this Boolean has no initializer and stays null until
   * set or read from JSON.
   */
  @Expose
  @SerializedName("is_planner_svg")
  private Boolean isPlannerSvg;

  /**
   * A boxed Float, so a missing key leaves null rather than 0. Any code that unboxes it into a
   * float must handle that null first.
   */
  @Expose
  @SerializedName("top")
  private Float top;

  @Expose
  @SerializedName("left")
  private Float left;

  @Expose
  @SerializedName("uploadFrom")
  private String uploadFrom;

  @Expose
  @SerializedName("scaleX")
  private Float scaleX;

  @Expose
  @SerializedName("scaleY")
  private Float scaleY;

  @Expose
  @SerializedName("width")
  private Float width;

  @Expose
  @SerializedName("layer_index")
  private Integer layerIndex;

  /**
   * A primitive, so it can never be null and reads as 0 when the key is absent.
   */
  @Expose
  @SerializedName("angle")
  private double angle = 0;

  @Expose
  @SerializedName("uniqueIdForReminder")
  private String uniqueIdForReminder;

  @Expose
  @SerializedName("pak_index")
  private Integer pakIndex;

  @Expose
  @SerializedName("flipX")
  private Boolean flipX;

  @Expose
  @SerializedName("flipY")
  private Boolean flipY;

  @Expose
  @SerializedName("opacity")
  private Integer opacity = 100;

  /**
   * Stored under the JSON key "class" rather than a key matching the field name. toString() prints
   * it twice, once labelled class and once labelled svgUrl.
   */
  @Expose
  @SerializedName("class")
  private String svgUrl;

  @Expose
  @SerializedName("id")
  private Integer id;

  @Expose
  @SerializedName("height")
  private Float height;

  /**
   * Each element is cloned, not shared, when the object goes through clone() or setAllValues().
   */
  @Expose
  @SerializedName("colors")
  private ArrayList<SvgColor> svgColors;

  @Expose
  @SerializedName("text_style")
  private Integer textStyle = 0;

  /**
   * Serialized as "color" and starts as a hex colour string, which is kept when the key is absent.
   */
  @Expose
  @SerializedName("color")
  private String fontColor = "#000000";

  /**
   * Serialized under "fontPath" and holds a path string, not a display name, despite the field
   * name.
   */
  @Expose
  @SerializedName("fontPath")
  private String fontName = "fonts/Open Sans Regular.ttf";

  /**
   * A primitive float, so it is 0 when the key is absent, unlike the boxed Float geometry fields.
   */
  @Expose
  @SerializedName("size")
  private float size;

  @Expose
  @SerializedName("alignment")
  private Integer textAlign;

  /**
   * Despite the "is" prefix this is an Integer, stored exactly as given. The italic and strike
   * fields work the same way.
   */
  @Expose
  @SerializedName("text_bold")
  private Integer isTextBold;

  @Expose
  @SerializedName("text_italic")
  private Integer isTextItalic;

  @Expose
  @SerializedName("isUnderline")
  private Boolean isUnderline = false;

  @Expose
  @SerializedName("status")
  private Integer status;

  @Expose
  @SerializedName("bullet")
  private String bullet;

  @Expose
  @SerializedName("text_strike")
  private Integer isTextStrike;
  /**
   * Explicitly null, which matches the default. After clone() or setAllValues() it becomes an
   * empty list instead.
   */
  @Expose
  @SerializedName("calendar_events")
  private ArrayList<TextHighlight> calendarEvents = null;
  @Expose
  @SerializedName("planner_text")
  private ArrayList<PlannerText> plannerTexts;

  /**
   * A primitive, like docHeight, so an absent key yields 0.
   */
  @Expose
  @SerializedName("docWidth")
  private float docWidth;

  @Expose
  @SerializedName("docHeight")
  private float docHeight;

  @Expose
  @SerializedName("planner_date")
  private long plannerDate;

  @Expose
  @SerializedName("svg_name")
  private String svgName;

  @Expose
  @SerializedName("planner_type")
  private String plannerType;

  @Expose
  @SerializedName("svg_version")
  private String svgVersion;

  @Expose
  @SerializedName("first_day_of_week")
  private int firstDayOfWeek = 2;

  @Expose
  @SerializedName("hour_multiplier")
  private float hourMultiplier;

  @Expose
  @SerializedName("maxWeekDay")
  private int maxWeekDay = 7;

  /**
   * One of ten PlannerText lists, all copied through copyTextItems in both copy paths.
   */
  @Expose
  @SerializedName("hour_text")
  private ArrayList<PlannerText> hourText;

  @Expose
  @SerializedName("dow_text")
  private ArrayList<PlannerText> dowText;

  @Expose
  @SerializedName("day_text")
  private ArrayList<PlannerText> dayText;

  @Expose
  @SerializedName("mlt_date_text")
  private ArrayList<PlannerText> mltDateText;

  @Expose
  @SerializedName("woy_text")
  private ArrayList<PlannerText> woyText;

  @Expose
  @SerializedName("month_text")
  private ArrayList<PlannerText> monthText;

  @Expose
  @SerializedName("date_picker_text")
  private ArrayList<PlannerText> datePickerText;

  @Expose
  @SerializedName("time_picker_text")
  private ArrayList<PlannerText> timePickerText;

  /**
   * Starts at -1 rather than 0, and customIndex does the same, so a missing key leaves -1.
   */
  @Expose
  @SerializedName("src_page_index")
  private int srcPageIndex = -1;

  @Expose
  @SerializedName("custom_index")
  private int customIndex = -1;

  @Expose
  @SerializedName("hyperlink")
  private ArrayList<TextHighlight> hyperLinks;

  @Expose
  @SerializedName("monthWeekDay")
  private ArrayList<PageBookmark> monthWeekDays;

  @Expose
  @SerializedName("uploaded_img")
  private String uploadedImg;

  /**
   * The only non-list reference that clone() and setAllValues() copy deeply. Every other non-list
   * field is shared or immutable.
   */
  @Expose
  @SerializedName("obInteractive")
  private IndexHolder obInteractive;

  @Expose
  @SerializedName("day_count")
  private int dayCount;

  @Expose
  @SerializedName("highlight")
  private int highlightWeekend;

  @Expose
  @SerializedName("heading_text")
  private ArrayList<PlannerText> headingText;

  /**
   * Leaves every field at its initializer. This is the state Gson starts from when it uses this
   * constructor.
   */
  public PlannerJson() {
  }

  /**
   * Sets only id. All other fields keep their initializer values.
   */
  public PlannerJson(Integer id) {
    this.id = id;
  }

  /**
   * Returns a new list in any case: null input gives an empty list. An element whose clone()
   * throws CloneNotSupportedException is logged and dropped. For example, three colours where the
   * second fails yield a two-element list in the original order. A null element throws an uncaught
   * NullPointerException. The raw return type means assigning the result to ArrayList<SvgColor>
   * compiles only with an unchecked conversion.
   */
  public static ArrayList copySvgColors(ArrayList<SvgColor> arrayList) {
    ArrayList<SvgColor> copy = new ArrayList<>();
    if (arrayList != null) {
      for (SvgColor svgColor : arrayList) {
        try {
          SvgColor clone = svgColor.clone();
          copy.add(clone);
        } catch (CloneNotSupportedException e) {
          // Only prints the trace. The caller gets no signal that the returned list is shorter
          // than the input.
          e.printStackTrace();
        }
      }
    }
    return copy;
  }

  /**
   * Same contract as copySvgColors for PlannerText elements. How deep each element copy goes
   * depends on PlannerText's own clone().
   */
  public static ArrayList copyTextItems(ArrayList<PlannerText> arrayList) {
    ArrayList<PlannerText> copy = new ArrayList<>();
    if (arrayList != null) {
      for (PlannerText textItem : arrayList) {
        try {
          PlannerText clone = textItem.clone();
          copy.add(clone);
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
    }
    return copy;
  }

  /**
   * Same null-to-empty and skip-on-failure rules as the other helpers. Its body matches
   * copyHyperLink, since both copy TextHighlight lists.
   */
  public static ArrayList<TextHighlight> copyCalendarEvents(ArrayList<TextHighlight> arrayList) {
    ArrayList<TextHighlight> copy = new ArrayList<>();
    if (arrayList != null) {
      for (TextHighlight calendarEvent : arrayList) {
        try {
          TextHighlight clone = calendarEvent.clone();
          copy.add(clone);
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
    }
    return copy;
  }

  /**
   * Has the same effect as copyCalendarEvents. It is kept as a separate name for the hyperlink
   * field.
   */
  public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> arrayList) {
    ArrayList<TextHighlight> copy = new ArrayList<>();
    if (arrayList != null) {
      for (TextHighlight hyperLink : arrayList) {
        try {
          TextHighlight clone = hyperLink.clone();
          copy.add(clone);
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
    }
    return copy;
  }

  /**
   * Deep copy for PageBookmark entries. Null input gives an empty list, and elements that fail to
   * clone are skipped.
   */
  public static ArrayList<PageBookmark> copyMonthWeekDays(ArrayList<PageBookmark> arrayList) {
    ArrayList<PageBookmark> copy = new ArrayList<>();
    if (arrayList != null) {
      // A null element reaches monthWeekDay.clone() and throws NullPointerException, which the
      // catch below does not handle.
      for (PageBookmark monthWeekDay : arrayList) {
        try {
          PageBookmark clone = monthWeekDay.clone();
          copy.add(clone);
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
    }
    return copy;
  }

  @Override
  public PlannerJson clone() throws CloneNotSupportedException {
    // super.clone() already copies every field shallowly. The scalar setters below reassign the
    // same values, and only the list and obInteractive lines actually change what the copy holds.
    PlannerJson svgFile = (PlannerJson) super.clone();
    svgFile.setTop(top);
    svgFile.setLeft(left);
    svgFile.setVisible(visible);
    svgFile.setSrc(src);
    svgFile.setScaleX(scaleX);
    svgFile.setScaleY(scaleY);
    svgFile.setIsPlannerSvg(isPlannerSvg);
    svgFile.setUploadFrom(uploadFrom);
    svgFile.setWidth(width);
    svgFile.setLayerIndex(layerIndex);
    svgFile.setAngle(angle);
    svgFile.setPakIndex(pakIndex);
    svgFile.setFlipX(flipX);
    svgFile.setId(id);
    svgFile.setUniqueIdForReminder(uniqueIdForReminder);
    svgFile.setFlipY(flipY);
    svgFile.setOpacity(opacity);
    svgFile.setSvgUrl(svgUrl);
    svgFile.setHeight(height);
    svgFile.setStickerType(stickerType);
    // Replaces the list shared with the source with a new one. If svgColors was null, the copy now
    // holds an empty list, so Gson writes [] for it instead of leaving the key out as it does for
    // null fields by default.
    svgFile.setSvgColors(PlannerJson.copySvgColors(svgColors));
    svgFile.setStickerIndex(stickerIndex);
    svgFile.setStickerVisible(isStickerVisible);
    svgFile.setStickerLock(isStickerLock);
    svgFile.setReEdited(isReEdited);
    svgFile.setFontName(fontName);
    svgFile.setSize(size);
    svgFile.setFontColor(fontColor);
    svgFile.setBullet(bullet);
    svgFile.setTextStyle(textStyle);
    svgFile.setTextAlign(textAlign);
    svgFile.setIsTextBold(isTextBold);
    svgFile.setIsTextItalic(isTextItalic);
    svgFile.setIsTextStrike(isTextStrike);
    svgFile.setUnderline(isUnderline);
    svgFile.setDocWidth(docWidth);
    svgFile.setDocHeight(docHeight);
    svgFile.setStatus(status);
    svgFile.setSvgName(svgName);
    svgFile.setPlannerDate(plannerDate);
    svgFile.setPlannerType(plannerType);
    svgFile.setFirstDayOfWeek(firstDayOfWeek);
    svgFile.setHourMultiplier(hourMultiplier);
    svgFile.setMaxWeekDay(maxWeekDay);
    // Every PlannerText list is replaced here and in the following lines, so edits to the copy's
    // text items do not reach the source.
    svgFile.setPlannerTexts(PlannerJson.copyTextItems(plannerTexts));
    svgFile.setHourText(PlannerJson.copyTextItems(hourText));
    svgFile.setDowText(PlannerJson.copyTextItems(dowText));
    svgFile.setDayText(PlannerJson.copyTextItems(dayText));
    svgFile.setMltDateText(PlannerJson.copyTextItems(mltDateText));
    svgFile.setWoyText(PlannerJson.copyTextItems(woyText));
    svgFile.setMonthText(PlannerJson.copyTextItems(monthText));
    svgFile.setDatePickerText(PlannerJson.copyTextItems(datePickerText));
    svgFile.setTimePickerText(PlannerJson.copyTextItems(timePickerText));
    svgFile.setHeadingText(PlannerJson.copyTextItems(headingText));
    svgFile.setSvgVersion(svgVersion);
    svgFile.setUploadedImg(uploadedImg);
    // Clones the holder only when present. An exception from obInteractive.clone() is not caught
    // here and ends the whole clone() call, unlike element failures inside the list helpers.
    if (obInteractive != null) {
      svgFile.setObInteractive(obInteractive.clone());
    } else {
      svgFile.setObInteractive(null);
    }
    svgFile.setHyperLinks(PlannerJson.copyHyperLink(hyperLinks));
    // A null calendarEvents in the source turns into an empty list in the copy, so the two differ
    // when serialized.
    svgFile.setCalendarEvents(PlannerJson.copyCalendarEvents(calendarEvents));
    svgFile.setMonthWeekDays(PlannerJson.copyMonthWeekDays(monthWeekDays));
    svgFile.setSrcPageIndex(srcPageIndex);
    svgFile.setCustomIndex(customIndex);
    svgFile.setHighlightWeekend(highlightWeekend);
    svgFile.setDayCount(dayCount);
    // The result shares strings and boxed values with this object, which is harmless because those
    // types are immutable.
    return svgFile;
  }

  public Boolean getReEdited() {
    return isReEdited;
  }

  public void setReEdited(Boolean reEdited) {
    isReEdited = reEdited;
  }

  public Integer getStickerIndex() {
    return stickerIndex;
  }

  public void setStickerIndex(Integer stickerIndex) {
    this.stickerIndex = stickerIndex;
  }

  public int getStickerType() {
    return stickerType;
  }

  public void setStickerType(int stickerType) {
    this.stickerType = stickerType;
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

  /**
   * Returns the live list, not a copy, so changes made through it alter this object directly. The
   * other list getters behave the same way.
   */
  public ArrayList<SvgColor> getSvgColors() {
    return svgColors;
  }

  public void setSvgColors(ArrayList<SvgColor> svgColors) {
    this.svgColors = svgColors;
  }

  public Float getTop() {
    return top;
  }

  public void setTop(Float top) {
    this.top = top;
  }

  public Float getLeft() {
    return left;
  }

  public void setLeft(Float left) {
    this.left = left;
  }

  public String getUploadFrom() {
    return uploadFrom;
  }

  public void setUploadFrom(String uploadFrom) {
    this.uploadFrom = uploadFrom;
  }

  public Float getScaleX() {
    return scaleX;
  }

  public void setScaleX(Float scaleX) {
    this.scaleX = scaleX;
  }

  public Float getScaleY() {
    return scaleY;
  }

  public void setScaleY(Float scaleY) {
    this.scaleY = scaleY;
  }

  public Float getWidth() {
    return width;
  }

  public void setWidth(Float width) {
    this.width = width;
  }

  public Integer getLayerIndex() {
    return layerIndex;
  }

  public void setLayerIndex(Integer layerIndex) {
    this.layerIndex = layerIndex;
  }

  public double getAngle() {
    return angle;
  }

  public void setAngle(double angle) {
    this.angle = angle;
  }

  public String getUniqueIdForReminder() {
    return uniqueIdForReminder;
  }

  public void setUniqueIdForReminder(String uniqueIdForReminder) {
    this.uniqueIdForReminder = uniqueIdForReminder;
  }

  public Integer getPakIndex() {
    return pakIndex;
  }

  public void setPakIndex(Integer pakIndex) {
    this.pakIndex = pakIndex;
  }

  /**
   * May return null, because flipX has no initializer. isFlipY() behaves the same.
   */
  public Boolean isFlipX() {
    return flipX;
  }

  public void setFlipX(Boolean flipX) {
    this.flipX = flipX;
  }

  public Boolean isFlipY() {
    return flipY;
  }

  public void setFlipY(Boolean flipY) {
    this.flipY = flipY;
  }

  public Integer getOpacity() {
    return opacity;
  }

  public void setOpacity(Integer opacity) {
    this.opacity = opacity;
  }

  public String getSvgUrl() {
    return svgUrl;
  }

  public void setSvgUrl(String svgUrl) {
    this.svgUrl = svgUrl;
  }

  /**
   * Returns the stored Boolean, which is null until it is set or read from JSON.
   */
  public Boolean isVisible() {
    return visible;
  }

  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  public String getSrc() {
    return src;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  /**
   * Returns null when the key was absent, so checks should compare against Boolean.TRUE rather
   * than unbox.
   */
  public Boolean isPlannerSvg() {
    return isPlannerSvg;
  }

  public void setIsPlannerSvg(Boolean isPlannerSvg) {
    this.isPlannerSvg = isPlannerSvg;
  }

  public Float getHeight() {
    return height;
  }

  public void setHeight(Float height) {
    this.height = height;
  }

  public Integer getTextStyle() {
    return textStyle;
  }

  public void setTextStyle(Integer textStyle) {
    this.textStyle = textStyle;
  }

  public String getFontColor() {
    return fontColor;
  }

  public void setFontColor(String fontColor) {
    this.fontColor = fontColor;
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

  public Integer getTextAlign() {
    return textAlign;
  }

  public void setTextAlign(Integer textAlign) {
    this.textAlign = textAlign;
  }

  public Integer getIsTextBold() {
    return isTextBold;
  }

  public void setIsTextBold(Integer textBold) {
    isTextBold = textBold;
  }

  public Integer getIsTextItalic() {
    return isTextItalic;
  }

  public void setIsTextItalic(Integer textItalic) {
    isTextItalic = textItalic;
  }

  public String getBullet() {
    return bullet;
  }

  public void setBullet(String bullet) {
    this.bullet = bullet;
  }

  public Integer getIsTextStrike() {
    return isTextStrike;
  }

  public void setIsTextStrike(Integer textStrike) {
    isTextStrike = textStrike;
  }

  public Boolean getUnderline() {
    return isUnderline;
  }

  public void setUnderline(Boolean underline) {
    isUnderline = underline;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  /**
   * Overwrites this instance in place, so references already held to it see the new values. Every
   * field is taken from originalJson, and every list is deep-copied through the static helpers. A
   * null argument throws NullPointerException on the first getter call, before any field changes.
   */
  public void setAllValues(PlannerJson originalJson) {
    setId(originalJson.getId());
    setUniqueIdForReminder(originalJson.getUniqueIdForReminder());
    setStickerType(originalJson.getStickerType());
    setVisible(originalJson.isVisible());
    setSrc(originalJson.getSrc());
    setScaleX(originalJson.getScaleX());
    setScaleY(originalJson.getScaleY());
    setIsPlannerSvg(originalJson.isPlannerSvg());
    setLeft(originalJson.getLeft());
    setTop(originalJson.getTop());
    setWidth(originalJson.getWidth());
    setHeight(originalJson.getHeight());
    setAngle(originalJson.getAngle());
    setOpacity(originalJson.getOpacity());
    setUploadFrom(originalJson.getUploadFrom());
    setLayerIndex(originalJson.getLayerIndex());
    setPakIndex(originalJson.getPakIndex());
    setFlipX(originalJson.isFlipX());
    setFlipY(originalJson.isFlipY());
    setSvgUrl(originalJson.getSvgUrl());
    // A null source list leaves an empty list here, not null, matching clone().
    setSvgColors(PlannerJson.copySvgColors(originalJson.getSvgColors()));
    setStickerIndex(originalJson.getStickerIndex());
    setStickerVisible(originalJson.getStickerVisible());
    setStickerLock(originalJson.getStickerLock());
    setReEdited(originalJson.getReEdited());
    setFontName(originalJson.getFontName());
    setSize(originalJson.getSize());
    setFontColor(originalJson.getFontColor());
    setBullet(originalJson.getBullet());
    setTextStyle(originalJson.getTextStyle());
    setTextAlign(originalJson.getTextAlign());
    setIsTextBold(originalJson.getIsTextBold());
    setIsTextItalic(originalJson.getIsTextItalic());
    setIsTextStrike(originalJson.getIsTextStrike());
    setUnderline(originalJson.getUnderline());
    setStatus(originalJson.getStatus());
    // The text lists are copied rather than assigned, so later edits to originalJson's text items
    // do not show up in this object.
    setPlannerTexts(PlannerJson.copyTextItems(originalJson.getPlannerTexts()));
    setDocWidth(originalJson.getDocWidth());
    setDocHeight(originalJson.getDocHeight());
    setSvgName(originalJson.getSvgName());
    setPlannerDate(originalJson.getPlannerDate());
    setFirstDayOfWeek(originalJson.getFirstDayOfWeek());
    setHourMultiplier(originalJson.getHourMultiplier());
    setPlannerType(originalJson.getPlannerType());
    setMaxWeekDay(originalJson.getMaxWeekDay());
    setHourText(PlannerJson.copyTextItems(originalJson.getHourText()));
    setDowText(PlannerJson.copyTextItems(originalJson.getDowText()));
    setDayText(PlannerJson.copyTextItems(originalJson.getDayText()));
    setMltDateText(PlannerJson.copyTextItems(originalJson.getMltDateText()));
    setWoyText(PlannerJson.copyTextItems(originalJson.getWoyText()));
    setMonthText(PlannerJson.copyTextItems(originalJson.getMonthText()));
    setDatePickerText(PlannerJson.copyTextItems(originalJson.getDatePickerText()));
    setTimePickerText(PlannerJson.copyTextItems(originalJson.getTimePickerText()));
    setHeadingText(PlannerJson.copyTextItems(originalJson.getHeadingText()));
    setSvgVersion(originalJson.getSvgVersion());
    setUploadedImg(originalJson.getUploadedImg());
    // The clone of obInteractive is guarded by a catch of Throwable, so a failure there is only
    // logged and the remaining fields are still copied. When the source's obInteractive is null,
    // this object's value is cleared as well.
    try {
      // If the clone below throws, the setter is never reached and this object keeps its previous
      // obInteractive while the later fields are still copied.
      if (originalJson.getObInteractive() != null) {
        setObInteractive(originalJson.getObInteractive().clone());
      } else {
        setObInteractive(null);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    setHyperLinks(PlannerJson.copyHyperLink(originalJson.getHyperLinks()));
    setCalendarEvents(PlannerJson.copyCalendarEvents(originalJson.getCalendarEvents()));
    setMonthWeekDays(PlannerJson.copyMonthWeekDays(originalJson.getMonthWeekDays()));
    setSrcPageIndex(originalJson.getSrcPageIndex());
    setCustomIndex(originalJson.getCustomIndex());
    setHighlightWeekend(originalJson.getHighlightWeekend());
    setDayCount(originalJson.getDayCount());
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public float getDocWidth() {
    return docWidth;
  }

  public void setDocWidth(float docWidth) {
    this.docWidth = docWidth;
  }

  public float getDocHeight() {
    return docHeight;
  }

  public void setDocHeight(float docHeight) {
    this.docHeight = docHeight;
  }

  public String getSvgName() {
    return svgName;
  }

  public void setSvgName(String svgName) {
    this.svgName = svgName;
  }

  @Override
  public String toString() {
    // Prints only part of the fields. Font, text-style and most text-list fields are missing, so
    // two objects that differ only there print the same. Lists are rendered through their
    // elements' toString().
    return "PlannerJson{id = '" + id + "',stickerIndex = " + stickerIndex + "',visible = '"
        + visible + "'" + ",src = '" + src + "'" + ",colors = '" + svgColors + "'" + ",scaleX = '"
        + scaleX + "'" + ",scaleY = '" + scaleY + "'" + ",is_planner_svg = '" + isPlannerSvg + "'"
        + ",top = '" + top + "'" + ",left = '" + left + "'" + ",uploadFrom = '" + uploadFrom + "'"
        + ",width = '" + width + "'" + ",layer_index = '" + layerIndex + "'" + ",angle = '" + angle
        + "'" + ",pak_index = '" + pakIndex + "'" + ",flipX = '" + flipX + "'"
        + ",uniqueIdForReminder = '" + uniqueIdForReminder + "'" + ",flipY = '" + flipY + "'"
        + ",opacity = '" + opacity + "'" + ",class = '" + svgUrl + "'" + ",height = '" + height
        + "'"
        + ",isStickerVisible = " + isStickerVisible + "',isReEdited = " + isReEdited
        + "',svgName = " + svgName
        + "',svgUrl = " + svgUrl + "',plannerType = " + plannerType + "',plannerDate "
        + plannerDate + "',svgVersion " + svgVersion + "',hyperLinks " + hyperLinks
        + "',calendarEvents " + calendarEvents
        + "',datePickerText " + datePickerText + "',timePickerText " + timePickerText
        + "',headingText " + headingText
        + "',uploadedImg " + uploadedImg + "',srcPageIndex " + srcPageIndex
        + "',highlightWeekend " + highlightWeekend + "'}";
  }

  public long getPlannerDate() {
    return plannerDate;
  }

  public void setPlannerDate(long plannerDate) {
    this.plannerDate = plannerDate;
  }

  public String getPlannerType() {
    return plannerType;
  }

  public void setPlannerType(String plannerType) {
    this.plannerType = plannerType;
  }

  public ArrayList<TextHighlight> getCalendarEvents() {
    return calendarEvents;
  }

  public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
    this.calendarEvents = calendarEvents;
  }

  public ArrayList<PlannerText> getPlannerTexts() {
    return plannerTexts;
  }

  public void setPlannerTexts(ArrayList<PlannerText> plannerTexts) {
    this.plannerTexts = plannerTexts;
  }

  public String getSvgVersion() {
    return svgVersion;
  }

  public void setSvgVersion(String svgVersion) {
    this.svgVersion = svgVersion;
  }

  public int getFirstDayOfWeek() {
    return firstDayOfWeek;
  }

  public void setFirstDayOfWeek(int firstDayOfWeek) {
    this.firstDayOfWeek = firstDayOfWeek;
  }

  public float getHourMultiplier() {
    return hourMultiplier;
  }

  public void setHourMultiplier(float hourMultiplier) {
    this.hourMultiplier = hourMultiplier;
  }

  public ArrayList<PlannerText> getHourText() {
    return hourText;
  }

  public void setHourText(ArrayList<PlannerText> hourText) {
    this.hourText = hourText;
  }

  public ArrayList<PlannerText> getDowText() {
    return dowText;
  }

  public void setDowText(ArrayList<PlannerText> dowText) {
    this.dowText = dowText;
  }

  public ArrayList<PlannerText> getDayText() {
    return dayText;
  }

  public void setDayText(ArrayList<PlannerText> dayText) {
    this.dayText = dayText;
  }

  public ArrayList<PlannerText> getMltDateText() {
    return mltDateText;
  }

  public void setMltDateText(ArrayList<PlannerText> mltDateText) {
    this.mltDateText = mltDateText;
  }

  public ArrayList<PlannerText> getWoyText() {
    return woyText;
  }

  public void setWoyText(ArrayList<PlannerText> woyText) {
    this.woyText = woyText;
  }

  public ArrayList<PlannerText> getMonthText() {
    return monthText;
  }

  public void setMonthText(ArrayList<PlannerText> monthText) {
    this.monthText = monthText;
  }

  public String getUploadedImg() {
    return uploadedImg;
  }

  public void setUploadedImg(String uploadedImg) {
    this.uploadedImg = uploadedImg;
  }

  /**
   * Returns the held reference itself. Only clone() and setAllValues() produce a separate copy.
   */
  public IndexHolder getObInteractive() {
    return obInteractive;
  }

  /**
   * Stores the given reference without copying, so the caller and this object share it.
   */
  public void setObInteractive(IndexHolder obInteractive) {
    this.obInteractive = obInteractive;
  }

  public ArrayList<TextHighlight> getHyperLinks() {
    return hyperLinks;
  }

  public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
    this.hyperLinks = hyperLinks;
  }

  public ArrayList<PlannerText> getDatePickerText() {
    return datePickerText;
  }

  public void setDatePickerText(ArrayList<PlannerText> datePickerText) {
    this.datePickerText = datePickerText;
  }

  public ArrayList<PlannerText> getTimePickerText() {
    return timePickerText;
  }

  public void setTimePickerText(ArrayList<PlannerText> timePickerText) {
    this.timePickerText = timePickerText;
  }

  public int getSrcPageIndex() {
    return srcPageIndex;
  }

  public void setSrcPageIndex(int srcPageIndex) {
    this.srcPageIndex = srcPageIndex;
  }

  public int getCustomIndex() {
    return customIndex;
  }

  public void setCustomIndex(int customIndex) {
    this.customIndex = customIndex;
  }

  public ArrayList<PageBookmark> getMonthWeekDays() {
    return monthWeekDays;
  }

  /**
   * Stores the caller's list as is. A separate copy only appears when this object is cloned or
   * used as the source of setAllValues().
   */
  public void setMonthWeekDays(ArrayList<PageBookmark> monthWeekDays) {
    this.monthWeekDays = monthWeekDays;
  }

  public int getMaxWeekDay() {
    return maxWeekDay;
  }

  public void setMaxWeekDay(int maxWeekDay) {
    this.maxWeekDay = maxWeekDay;
  }

  public int getHighlightWeekend() {
    return highlightWeekend;
  }

  /**
   * Stores the int as given. It is written under the JSON key "highlight", not under its field
   * name.
   */
  public void setHighlightWeekend(int highlightWeekend) {
    this.highlightWeekend = highlightWeekend;
  }

  public int getDayCount() {
    return dayCount;
  }

  public void setDayCount(int dayCount) {
    this.dayCount = dayCount;
  }

  public ArrayList<PlannerText> getHeadingText() {
    return headingText;
  }

  public void setHeadingText(ArrayList<PlannerText> headingText) {
    this.headingText = headingText;
  }
}
