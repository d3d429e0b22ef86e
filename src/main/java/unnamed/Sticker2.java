/*
 * Holds one sticker's position, size, angles, look and attached data as a bean that Gson maps to
 * and from JSON through the @SerializedName keys. Both constructors set the same defaults, so a
 * new sticker starts visible, unlocked and unflipped, at opacity 100, with a zeroed nine-element
 * values array. clone() and setAllValues() copy one sticker's state into another: both copy the
 * values array and rebuild the hyperlink and calendar-event lists element by element, but only
 * clone() copies the drawing path list. The Drawable field is transient, so Gson and Java
 * serialization both skip it and it is null on a loaded sticker.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Sticker2 implements Serializable, Cloneable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;
    @Expose
    @SerializedName("angle")
    private Double angle;
    @Expose
    @SerializedName("xAngle")
    private Double xAngle;
    @Expose
    @SerializedName("yAngle")
    private Double yAngle;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("isStickerColorChange")
    private Boolean isStickerColorChange;

    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Transient, so it never reaches JSON or a serialized stream; clone() and setAllValues() pass
     * the same Drawable object along rather than copying it.
     */
    @Expose
    @SerializedName(value = "drawable")
    private transient Drawable drawable;
    @Expose
    @SerializedName(value = "isStickerVisible")
    private Boolean isStickerVisible;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock;
    @Expose
    @SerializedName("index")
    private Integer stickerIndex;
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal;
    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical;
    /**
     * Both constructors create nine zeroed floats here, and clone() copies the array, so a sticker
     * must keep a non-null array to be cloned.
     */
    @Expose
    @SerializedName("values")
    private float[] values;
    @Expose
    @SerializedName("is_drawing_sticker")
    private boolean isDrawingSticker;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("is_svg")
    private Integer isSvg;

    @Expose
    @SerializedName("is_planner_svg")
    private Boolean isPlannerSVG;

    @Expose
    @SerializedName("sticker_type")
    private int stickerType;

    @Expose
    @SerializedName("selected_sticker_sub_category_id")
    private int selectedStickerSubCategoryId;
    @Expose
    @SerializedName("hyperlink")
    private ArrayList<TextHighlight> hyperLinks;
    @Expose
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents;

    @Expose
    @SerializedName("uploaded_img")
    private String uploadedImg;
    @Expose
    @SerializedName("layer_index")
    private Integer layer_index;

    /**
     * Null until set; clone() builds a list of cloned entries, while setAllValues() stores the
     * source's list itself.
     */
    @Expose
    @SerializedName("drawing_data")
    private List<DrawingPathData> pathDrawingData;

    /**
     * Fields not set here, such as id, positions, size, image, color, status, layer index,
     * hyperLinks and pathDrawingData, start as null.
     */
    public Sticker2() {
        angle = 0.0;
        xAngle = 0.0;
        yAngle = 0.0;
        isFlipHorizontal = false;
        isFlipVertical = false;
        isStickerColorChange = false;
        opacity = 100;
        isReEdited = false;
        isStickerVisible = true;
        isStickerLock = false;
        values = new float[9];
        stickerIndex = -1;
        isDrawingSticker = false;
        isFree = 1;
        isSvg = 0;
        isPlannerSVG = false;
        stickerType = 25;
        selectedStickerSubCategoryId = 0;
        calendarEvents = null;
    }

    /**
     * Same defaults as the no-argument constructor, plus the given id, which may be null.
     */
    public Sticker2(Integer id) {
        angle = 0.0;
        xAngle = 0.0;
        yAngle = 0.0;
        isFlipHorizontal = false;
        isFlipVertical = false;
        isStickerColorChange = false;
        opacity = 100;
        isReEdited = false;
        isStickerVisible = true;
        isStickerLock = false;
        values = new float[9];
        stickerIndex = -1;
        isDrawingSticker = false;
        isFree = 1;
        isSvg = 0;
        isPlannerSVG = false;
        stickerType = 25;
        selectedStickerSubCategoryId = 0;
        calendarEvents = null;
        this.id = id;
    }

    /**
     * Builds a new list holding a clone of each TextHighlight. A null input gives an empty list,
     * not null. An element whose clone throws CloneNotSupportedException is printed and left out,
     * so the result can be shorter than the input. The list is raw, so an element that is not a
     * TextHighlight fails the cast with ClassCastException, which is not caught.
     */
    public static ArrayList copyCalendarEvents(ArrayList calendarEvents2) {
        ArrayList newCalendarEvents = new ArrayList();
        if (calendarEvents2 != null) {
            Iterator it = calendarEvents2.iterator();
            while (it.hasNext()) {
                try {
                    newCalendarEvents.add(((TextHighlight) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return newCalendarEvents;
    }

    /**
     * Same element-by-element copy as copyCalendarEvents but typed. Null input gives an empty
     * list, and elements whose clone fails are skipped.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> hyperLinks2) {
        ArrayList<TextHighlight> newHyperLinks = new ArrayList<>();
        if (hyperLinks2 != null) {
            Iterator it = hyperLinks2.iterator();
            while (it.hasNext()) {
                try {
                    newHyperLinks.add(((TextHighlight) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return newHyperLinks;
    }

    /**
     * super.clone() already copies every field by reference, including xAngle and yAngle, which
     * are not reassigned below. The explicit assignments keep those same references. The real work
     * is replacing the mutable parts (values, path data, hyperlinks, calendar events) with fresh
     * copies, so that editing them on the clone leaves the original alone.
     */
    @Override
    public Sticker2 clone() throws CloneNotSupportedException {
        Sticker2 clone = (Sticker2) super.clone();
        clone.id = this.id;
        clone.xPos = this.xPos;
        clone.yPos = this.yPos;
        clone.stickerImage = this.stickerImage;
        clone.angle = this.angle;
        clone.height = this.height;
        clone.width = this.width;
        clone.color = this.color;
        clone.isStickerColorChange = this.isStickerColorChange;
        clone.opacity = this.opacity;
        clone.isReEdited = this.isReEdited;
        clone.status = this.status;
        clone.drawable = this.drawable;
        clone.isStickerVisible = this.isStickerVisible;
        clone.isStickerLock = this.isStickerLock;
        clone.stickerIndex = this.stickerIndex;
        clone.isFlipHorizontal = this.isFlipHorizontal;
        clone.isFlipVertical = this.isFlipVertical;
        clone.isFree = this.isFree;
        clone.isDrawingSticker = this.isDrawingSticker;
        clone.isSvg = this.isSvg;
        clone.isPlannerSVG = this.isPlannerSVG;
        clone.stickerType = this.stickerType;
        clone.selectedStickerSubCategoryId = this.selectedStickerSubCategoryId;
        // Requires values to be non-null, as both constructors leave it. The copy keeps later
        // writes to the original's array from moving the clone.
        clone.values = this.values.clone();
        clone.layer_index = this.layer_index;
        clone.uploadedImg = this.uploadedImg;
        // Each DrawingPathData is cloned into a new ArrayList. A null list stays null, and an
        // entry whose clone throws is printed and dropped.
        List<DrawingPathData> drawingPathData = this.pathDrawingData;
        ArrayList<DrawingPathData> pathDrawingData2 = null;
        if (drawingPathData != null) {
            pathDrawingData2 = new ArrayList<>();
            for (DrawingPathData clone2 : drawingPathData) {
                try {
                    pathDrawingData2.add(clone2.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.pathDrawingData = pathDrawingData2;
        // These helpers never return null, so a clone of a fresh sticker has empty lists where the
        // original had null.
        clone.hyperLinks = copyHyperLink(this.hyperLinks);
        clone.calendarEvents = copyCalendarEvents(this.calendarEvents);
        return clone;
    }

    public Double getAngle() {
        return this.angle;
    }

    /**
     * Null on a freshly constructed sticker. After clone() or setAllValues() it is a non-null
     * list, possibly empty.
     */
    public ArrayList<TextHighlight> getCalendarEvents() {
        return this.calendarEvents;
    }

    public String getColor() {
        return this.color;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public Float getHeight() {
        return this.height;
    }

    public ArrayList<TextHighlight> getHyperLinks() {
        return this.hyperLinks;
    }

    public Integer getId() {
        return this.id;
    }

    public Boolean getIsFlipHorizontal() {
        return this.isFlipHorizontal;
    }

    public Boolean getIsFlipVertical() {
        return this.isFlipVertical;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public Integer getIsSvg() {
        return this.isSvg;
    }

    public Integer getLayer_index() {
        return this.layer_index;
    }

    public Integer getOpacity() {
        return this.opacity;
    }

    public List<DrawingPathData> getPathDrawingData() {
        return this.pathDrawingData;
    }

    public Boolean getPlannerSVG() {
        return this.isPlannerSVG;
    }

    public Boolean getReEdited() {
        return this.isReEdited;
    }

    public int getSelectedStickerSubCategoryId() {
        return this.selectedStickerSubCategoryId;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Boolean getStickerColorChange() {
        return this.isStickerColorChange;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public Integer getStickerIndex() {
        return this.stickerIndex;
    }

    public Boolean getStickerLock() {
        return this.isStickerLock;
    }

    public int getStickerType() {
        return this.stickerType;
    }

    public Boolean getStickerVisible() {
        return this.isStickerVisible;
    }

    public String getUploadedImg() {
        return this.uploadedImg;
    }

    /**
     * Returns the live array, so writes into it change this sticker directly.
     */
    public float[] getValues() {
        return this.values;
    }

    public Float getWidth() {
        return this.width;
    }

    public Double getXAngle() {
        return this.xAngle;
    }

    public Float getXPos() {
        return this.xPos;
    }

    public Double getYAngle() {
        return this.yAngle;
    }

    public Float getYPos() {
        return this.yPos;
    }

    public boolean isDrawingSticker() {
        return this.isDrawingSticker;
    }

    /**
     * Overwrites every serialized field of this sticker with the values from newValues. newValues
     * must be non-null, and its xAngle, yAngle and angle must be non-null, because each one is
     * unboxed to a double before the NaN check.
     */
    public void setAllValues(Sticker2 newValues) {
        setId(newValues.getId());
        setXPos(newValues.getXPos());
        setYPos(newValues.getYPos());
        // A NaN angle is stored as 0.0. For example, an xAngle of NaN becomes 0.0, while 45.0
        // passes through unchanged. The same rule is applied below to yAngle and angle.
        double xAngle2 = newValues.getXAngle();
        if (Double.isNaN(xAngle2)) {
            xAngle2 = 0.0d;
        }
        setXAngle(xAngle2);
        double yAngle2 = newValues.getYAngle();
        if (Double.isNaN(yAngle2)) {
            yAngle2 = 0.0d;
        }
        setYAngle(yAngle2);
        double angle2 = newValues.getAngle();
        if (Double.isNaN(angle2)) {
            angle2 = 0.0d;
        }
        setAngle(angle2);
        setHeight(newValues.getHeight());
        setWidth(newValues.getWidth());
        setStickerImage(newValues.getStickerImage());
        setColor(newValues.getColor());
        setStickerColorChange(newValues.getStickerColorChange());
        setOpacity(newValues.getOpacity());
        setReEdited(newValues.getReEdited());
        setStatus(newValues.getStatus());
        // The Drawable object is shared with newValues, not copied.
        setDrawable(newValues.getDrawable());
        setStickerVisible(newValues.getStickerVisible());
        setStickerLock(newValues.getStickerLock());
        setStickerIndex(newValues.getStickerIndex());
        setIsFlipVertical(newValues.getIsFlipVertical());
        setIsFlipHorizontal(newValues.getIsFlipHorizontal());
        // The path list is taken by reference, so later edits through either sticker show up in
        // both; the values array, links and events are copied.
        setValues(newValues.getValues() == null ? null : newValues.getValues().clone());
        setDrawingSticker(newValues.isDrawingSticker());
        setIsFree(newValues.getIsFree());
        setIsSvg(newValues.getIsSvg());
        setPlannerSVG(newValues.getPlannerSVG());
        setStickerType(newValues.getStickerType());
        setSelectedStickerSubCategoryId(newValues.getSelectedStickerSubCategoryId());
        setLayer_index(newValues.getLayer_index());
        setUploadedImg(newValues.getUploadedImg());
        setPathDrawingData(newValues.getPathDrawingData());
        // A null hyperlink or calendar-event list on newValues becomes an empty list here, as in
        // clone().
        setHyperLinks(copyHyperLink(newValues.getHyperLinks()));
        setCalendarEvents(copyCalendarEvents(newValues.getCalendarEvents()));
    }

    public void setAngle(Double angle2) {
        this.angle = angle2;
    }

    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents2) {
        this.calendarEvents = calendarEvents2;
    }

    public void setColor(String color2) {
        this.color = color2;
    }

    public void setDrawable(Drawable drawable2) {
        this.drawable = drawable2;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        this.isDrawingSticker = drawingSticker;
    }

    public void setHeight(Float height2) {
        this.height = height2;
    }

    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks2) {
        this.hyperLinks = hyperLinks2;
    }

    public void setId(Integer id2) {
        this.id = id2;
    }

    public void setIsFlipHorizontal(Boolean flipHorizontal) {
        this.isFlipHorizontal = flipHorizontal;
    }

    public void setIsFlipVertical(Boolean flipVertical) {
        this.isFlipVertical = flipVertical;
    }

    public void setIsFree(Integer free) {
        this.isFree = free;
    }

    public void setIsSvg(Integer svg) {
        this.isSvg = svg;
    }

    public void setLayer_index(Integer layer_index2) {
        this.layer_index = layer_index2;
    }

    public void setOpacity(Integer opacity2) {
        this.opacity = opacity2;
    }

    /**
     * Stores the given reference; later changes to that list are seen by this sticker.
     */
    public void setPathDrawingData(List<DrawingPathData> pathDrawingData2) {
        this.pathDrawingData = pathDrawingData2;
    }

    public void setPlannerSVG(Boolean plannnerSVG) {
        this.isPlannerSVG = plannnerSVG;
    }

    public void setReEdited(Boolean reEdited) {
        this.isReEdited = reEdited;
    }

    public void setSelectedStickerSubCategoryId(int selectedStickerSubCategoryId2) {
        this.selectedStickerSubCategoryId = selectedStickerSubCategoryId2;
    }

    public void setStatus(Integer status2) {
        this.status = status2;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.isStickerColorChange = stickerColorChange;
    }

    public void setStickerImage(String stickerImage2) {
        this.stickerImage = stickerImage2;
    }

    public void setStickerIndex(Integer stickerIndex2) {
        this.stickerIndex = stickerIndex2;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.isStickerLock = stickerLock;
    }

    public void setStickerType(int stickerType2) {
        this.stickerType = stickerType2;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.isStickerVisible = stickerVisible;
    }

    public void setUploadedImg(String uploadedImg2) {
        this.uploadedImg = uploadedImg2;
    }

    /**
     * Accepts null and stores the array as given, without copying. clone() then needs a non-null
     * array.
     */
    public void setValues(float[] values2) {
        this.values = values2;
    }

    public void setWidth(Float width2) {
        this.width = width2;
    }

    public void setXAngle(Double xAngle2) {
        this.xAngle = xAngle2;
    }

    public void setXPos(Float xPos2) {
        this.xPos = xPos2;
    }

    public void setYAngle(Double yAngle2) {
        this.yAngle = yAngle2;
    }

    public void setYPos(Float yPos2) {
        this.yPos = yPos2;
    }

    /**
     * Builds a one-line debug string labelled StickerJson. It leaves out color,
     * isStickerColorChange, both flip flags and layer_index. values goes through Arrays.toString
     * so that its numbers appear instead of the array's identity, and the lists and the Drawable
     * print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StickerJson{id=");
        sb.append(this.id);
        sb.append(", stickerIndex=");
        sb.append(this.stickerIndex);
        sb.append(", xPos=");
        sb.append(this.xPos);
        sb.append(", yPos=");
        sb.append(this.yPos);
        sb.append(", stickerImage='");
        sb.append(this.stickerImage);
        sb.append('\'');
        sb.append(", angle=");
        sb.append(this.angle);
        sb.append(", xAngle=");
        sb.append(this.xAngle);
        sb.append(", yAngle=");
        sb.append(this.yAngle);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", opacity=");
        sb.append(this.opacity);
        sb.append(", isReEdited=");
        sb.append(this.isReEdited);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", drawable=");
        sb.append(this.drawable);
        sb.append(", isStickerVisible=");
        sb.append(this.isStickerVisible);
        sb.append(", isStickerLock=");
        sb.append(this.isStickerLock);
        sb.append(", values=");
        sb.append(Arrays.toString(this.values));
        sb.append(", isDrawingSticker=");
        sb.append(this.isDrawingSticker);
        sb.append(", isFree=");
        sb.append(this.isFree);
        sb.append(", isSvg=");
        sb.append(this.isSvg);
        sb.append(", isPlannerSVG=");
        sb.append(this.isPlannerSVG);
        sb.append(", hyperLinks ");
        sb.append(this.hyperLinks);
        sb.append("', calendarEvents ");
        sb.append(this.calendarEvents);
        sb.append("', stickerType=");
        sb.append(this.stickerType);
        sb.append(", selectedStickerSubCategoryId=");
        sb.append(this.selectedStickerSubCategoryId);
        sb.append(", uploadedImg=");
        sb.append(this.uploadedImg);
        sb.append(", pathDrawingData=");
        sb.append(this.pathDrawingData);
        sb.append('}');
        return sb.toString();
    }
}
