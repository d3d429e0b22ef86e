/*
 * Models one sticker placed on a page, together with its Gson mapping: each field carries a JSON
 * key, and because a no-arg constructor exists, the initializers here supply the values for keys a
 * parsed document omits. There are two copy paths: clone builds a separate instance, while
 * setAllValues overwrites an existing one from another. Both give the target its own values array
 * and its own hyperlink and calendar event lists. They differ on path drawing data, which clone
 * copies element by element and setAllValues shares. The drawable is shared by both paths and is
 * transient, so neither Java serialization nor Gson's default settings write it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class StickerJson implements Serializable, Cloneable {

    /**
     * Holds the rendered image in memory only; copies point at the same Drawable object rather
     * than a new one.
     */
    @Expose
    @SerializedName("drawable")
    transient private Drawable drawable;
    /**
     * Null until a position is assigned; the boxed getters return that null, so callers that unbox
     * must check first.
     */
    @Expose
    @SerializedName("xPos")
    private Float xPos = null;
    @Expose
    @SerializedName("yPos")
    private Float yPos = null;
    /**
     * Rotation values default to 0; setAllValues turns a NaN from the source into 0.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0d;
    @Expose
    @SerializedName("xAngle")
    private Double xAngle = 0d;
    @Expose
    @SerializedName("yAngle")
    private Double yAngle = 0d;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("width")
    private Float width;
    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;

    /**
     * Defaults to 100 for newly built stickers and for JSON without an opacity key.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal = false;
    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical = false;
    @Expose
    @SerializedName("isStickerColorChange")
    private Boolean isStickerColorChange = false;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = false;
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible=true;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock = false;
    /**
     * Created per instance, so two stickers never start out sharing an array; both copy paths keep
     * it that way by copying it.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];
    /**
     * Defaults to -1 when no index is given.
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex = -1;
    @Expose
    @SerializedName("is_drawing_sticker")
    private boolean isDrawingSticker = false;
    /**
     * Integer flags rather than booleans: isFree starts at 1 and isSvg at 0.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree = 1;
    @Expose
    @SerializedName("is_svg")
    private Integer isSvg = 0;
    @Expose
    @SerializedName("is_planner_svg")
    private Boolean isPlannerSVG = false;

    /**
     * Starts at 25 for new stickers and for JSON without sticker_type.
     */
    @Expose
    @SerializedName("sticker_type")
    private int stickerType = 25;
    @Expose
    @SerializedName("selected_sticker_sub_category_id")
    private int selectedStickerSubCategoryId = 0;
    /**
     * Null when the JSON gives no layer index; both copy paths copy the reference as is.
     */
    @Expose
    @SerializedName("layer_index")
    private Integer layer_index = null;

    @Expose
    @SerializedName("uploaded_img")
    private String uploadedImg;

    /**
     * Null unless drawing data is present.
     */
    @Expose
    @SerializedName("drawing_data")
    private List<DrawingPathData> pathDrawingData = null;

    /**
     * Hyperlinks and calendar events start as null; the copy helpers below give copies empty lists
     * instead.
     */
    @Expose
    @SerializedName("hyperlink")
    private ArrayList<TextHighlight> hyperLinks = null;

    @Expose
    @SerializedName("calendar_events")
    private ArrayList<TextHighlight> calendarEvents = null;

    public StickerJson() {
    }


    /**
     * Sets only the id; every other field keeps its initializer value.
     */
    public StickerJson(Integer id) {
        this.id = id;
    }

    /**
     * Builds a new list of cloned entries and returns an empty list, not null, for a null
     * argument. The parameter is a raw list, so each element is cast to TextHighlight as it is
     * read, and an element of another type throws ClassCastException out of the method. An element
     * whose clone throws CloneNotSupportedException is logged and left out, so three entries with
     * one failure give a two-entry list.
     */
    public static ArrayList copyCalendarEvents(ArrayList calendarEvents) {
        ArrayList<TextHighlight> textHighlights = new ArrayList<>();
        if (calendarEvents != null) {
            Iterator<TextHighlight> it = calendarEvents.iterator();
            while (it.hasNext()) {
                try {
                    textHighlights.add(it.next().clone());
                }catch (CloneNotSupportedException e){
                    e.printStackTrace();
                }
            }
        }
        return textHighlights;
    }

    /**
     * Works like copyCalendarEvents but with a typed list: null gives an empty list, and entries
     * whose clone fails are skipped, so the result can be shorter than the input.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> hyperLinks) {
        ArrayList<TextHighlight> links = new ArrayList<>();
        if (hyperLinks != null) {
            Iterator<TextHighlight> it = hyperLinks.iterator();

            while (it.hasNext()) {
                try {
                    links.add(it.next().clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return links;
    }

    public Double getAngle() {
        return angle;
    }

    /**
     * Returns the stored list itself, which may be null; edits made through it change this
     * sticker.
     */
    public ArrayList<TextHighlight> getCalendarEvents() {
        return calendarEvents;
    }

    public String getColor() {
        return color;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Float getHeight() {
        return height;
    }

    public ArrayList<TextHighlight> getHyperLinks() {
        return hyperLinks;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsFlipHorizontal() {
        return isFlipHorizontal;
    }

    public Boolean getIsFlipVertical() {
        return isFlipVertical;
    }

    public void setIsFlipHorizontal(Boolean flipHorizontal) {
        isFlipHorizontal = flipHorizontal;
    }

    public void setIsFlipVertical(Boolean flipVertical) {
        isFlipVertical = flipVertical;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsSvg() {
        return isSvg;
    }

    public Integer getLayer_index() {
        return layer_index;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public List<DrawingPathData> getPathDrawingData() {
        return pathDrawingData;
    }

    public Boolean getPlannerSVG() {
        return isPlannerSVG;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public int getSelectedStickerSubCategoryId() {
        return selectedStickerSubCategoryId;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getStickerColorChange() {
        return isStickerColorChange;
    }

    public String getStickerImage() {
        return stickerImage;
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

    public String getUploadedImg() {
        return uploadedImg;
    }

    /**
     * Returns the live array, so writes through it change this sticker's values.
     */
    public float[] getValues() {
        return values;
    }

    public Float getWidth() {
        return width;
    }

    public Double getXAngle() {
        return xAngle;
    }

    public Float getXPos() {
        return xPos;
    }

    public Double getYAngle() {
        return yAngle;
    }

    public Float getYPos() {
        return yPos;
    }

    public boolean isDrawingSticker() {
        return isDrawingSticker;
    }

    /**
     * Copies every field from the given sticker, including id and the transient drawable. The
     * path data list is shared with the source. The values array is copied; hyperlinks and calendar
     * events get fresh element-wise copies.
     */
    public void setAllValues(StickerJson stickerJson) {
        setId(stickerJson.getId());
        setXPos(stickerJson.getXPos());
        setYPos(stickerJson.getYPos());
        // Each angle is unboxed into a primitive before the NaN test, so a null angle in the
        // source throws NullPointerException. A NaN becomes 0: a source xAngle of NaN leaves this
        // sticker with 0.0.
        double f = stickerJson.getXAngle();
        setXAngle(Double.isNaN(f) ? 0 : f);
        f = stickerJson.getYAngle();
        setYAngle(Double.isNaN(f) ? 0 : f);
        f = stickerJson.getAngle();
        setAngle(Double.isNaN(f) ? 0 : f);
        setHeight(stickerJson.getHeight());
        setWidth(stickerJson.getWidth());
        setStickerImage(stickerJson.getStickerImage());
        setColor(stickerJson.getColor());
        setStickerColorChange(stickerJson.getStickerColorChange());
        setOpacity(stickerJson.getOpacity());
        setReEdited(stickerJson.getReEdited());
        setStatus(stickerJson.getStatus());
        setDrawable(stickerJson.getDrawable());
        setStickerVisible(stickerJson.getStickerVisible());
        setStickerLock(stickerJson.getStickerLock());
        setStickerIndex(stickerJson.getStickerIndex());
        setIsFlipVertical(stickerJson.getIsFlipVertical());
        setIsFlipHorizontal(stickerJson.getIsFlipHorizontal());
        // A null source array is kept as null; any other array is copied so the two stickers do
        // not share it.
        setValues(stickerJson.getValues() == null ? null : stickerJson.getValues().clone());
        setDrawingSticker(stickerJson.isDrawingSticker());
        setIsFree(stickerJson.getIsFree());
        setIsSvg(stickerJson.getIsSvg());
        setPlannerSVG(stickerJson.getPlannerSVG());
        setStickerType(stickerJson.getStickerType());
        setSelectedStickerSubCategoryId(stickerJson.getSelectedStickerSubCategoryId());
        setLayer_index(stickerJson.getLayer_index());
        setUploadedImg(stickerJson.getUploadedImg());
        setPathDrawingData(stickerJson.getPathDrawingData());
        // Because the helpers turn a null list into an empty one, both lists on this sticker are
        // non-null after this call even when the source's were null.
        setHyperLinks(copyHyperLink(stickerJson.getHyperLinks()));
        setCalendarEvents(copyCalendarEvents(stickerJson.getCalendarEvents()));
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        isDrawingSticker = drawingSticker;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
        this.hyperLinks = hyperLinks;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFree(Integer free) {
        isFree = free;
    }

    public void setIsSvg(Integer svg) {
        isSvg = svg;
    }

    public void setLayer_index(Integer layer_index) {
        this.layer_index = layer_index;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setPathDrawingData(List<DrawingPathData> pathDrawingData) {
        this.pathDrawingData = pathDrawingData;
    }

    public void setPlannerSVG(Boolean plannerSVG) {
        isPlannerSVG = plannerSVG;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public void setSelectedStickerSubCategoryId(int selectedStickerSubCategoryId) {
        this.selectedStickerSubCategoryId = selectedStickerSubCategoryId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        isStickerColorChange = stickerColorChange;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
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

    public void setUploadedImg(String uploadedImg) {
        this.uploadedImg = uploadedImg;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public void setXAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    /**
     * Arrays.toString prints the array contents rather than its identity; the drawable and lists
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "StickerJson{" +
                "id=" + id +
                ", stickerIndex=" + stickerIndex +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", stickerImage='" + stickerImage + '\'' +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", height=" + height +
                ", width=" + width +
                ", opacity=" + opacity +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", drawable=" + drawable +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", values=" + Arrays.toString(values) +
                ", isDrawingSticker=" + isDrawingSticker +
                ", isFree=" + isFree +
                ", isSvg=" + isSvg +
                ", isPlannerSVG=" + isPlannerSVG +
                ", hyperLinks " + hyperLinks +
                "', calendarEvents " + calendarEvents +
                "', stickerType=" + stickerType +
                ", selectedStickerSubCategoryId=" + selectedStickerSubCategoryId +
                ", uploadedImg=" + uploadedImg +
                ", pathDrawingData=" + pathDrawingData +
                '}';
    }

    /**
     * Returns a sticker whose mutable containers are new: the values array, the path list and both
     * highlight lists are copied. Strings, boxed values and the drawable remain shared references.
     */
    @Override
    public StickerJson clone() throws CloneNotSupportedException {
        StickerJson clone = null;
        // super.clone already makes a shallow field-by-field copy, so xAngle and yAngle, which are
        // not reassigned below, hold the source values. The assignments that follow keep the same
        // references; only the array and the lists are replaced afterwards.
        clone =  (StickerJson) super.clone();
        clone.id = this.id ;
        clone.xPos = this.xPos;
        clone.yPos= this.yPos;
        clone.stickerImage= this.stickerImage;
        clone.angle= this.angle;
        clone.height= this.height;
        clone.width= this.width;
        clone.color= this.color;
        clone.isStickerColorChange= this.isStickerColorChange;
        clone.opacity=  this.opacity;
        clone.isReEdited= this.isReEdited;
        clone.status = this.status;
        // The drawable is shared, not copied, so both stickers draw from the same Drawable object.
        clone.drawable= this.drawable;
        clone.isStickerVisible= this.isStickerVisible;
        clone.isStickerLock = this.isStickerLock;
        clone.stickerIndex= this.stickerIndex;
        clone.isFlipHorizontal= this.isFlipHorizontal;
        clone.isFlipVertical = this.isFlipVertical;
        clone.isFree= this.isFree;
        clone.isDrawingSticker=this.isDrawingSticker;
        clone.isSvg= this.isSvg;
        clone.isPlannerSVG= this.isPlannerSVG;
        clone.stickerType= this.stickerType;
        clone.selectedStickerSubCategoryId= this.selectedStickerSubCategoryId;
        // values must be non-null here; a null array makes this call throw NullPointerException.
        clone.values= this.values.clone();
        clone.layer_index= this.layer_index;
        clone.uploadedImg= this.uploadedImg;

        // A null path list stays null in the clone, unlike the hyperlink and calendar lists, which
        // become empty. A path entry whose clone fails is logged and dropped.
        ArrayList<DrawingPathData> pathDatas = null;
        if (pathDrawingData != null) {
            pathDatas = new ArrayList<>();
            Iterator<DrawingPathData> it = pathDrawingData.iterator();
            while (it.hasNext()) {
                try {
                    pathDatas.add(it.next().clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        clone.pathDrawingData = pathDatas;
        clone.hyperLinks = copyHyperLink(hyperLinks);
        clone.calendarEvents = copyCalendarEvents(calendarEvents) ;
        return clone;
    }
}
