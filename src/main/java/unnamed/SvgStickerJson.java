/*
 * Holds a sticker's position, size, rotation, flip, colour, list and link data as a Gson model:
 * each field is bound to its JSON key through SerializedName and marked with Expose. Fields with
 * initial values keep them when a key is absent, because Gson can build the object through the
 * no-argument constructor. Getters and setters hand references in and out without copying. The two
 * copy paths, clone and setAllValues, both rebuild the three lists element by element and
 * duplicate the values array, so a copy and its source can change independently. setAllValues
 * additionally turns NaN angles into zero.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class SvgStickerJson  implements Serializable, Cloneable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("size")
    @Expose
    private Float shapeSize;

    @SerializedName("sticker_image")
    @Expose
    private String stickerImage;

    /**
     * The three angles start at 0, but a JSON null still sets them to null, and setAllValues
     * unboxes them, so a null angle in its source throws NullPointerException there.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0d;

    @SerializedName("xAngle")
    @Expose
    private Double xAngle = 0d;

    @SerializedName("yAngle")
    @Expose
    private Double yAngle = 0d;

    /**
     * isFlipHorizontal and isFlipVertical come from different JSON keys than
     * flipX_isFlipHorizontal and flipY_isFlipVertical below and are stored separately. Nothing in
     * this class keeps the two pairs in step, and every copy path carries all four.
     */
    @SerializedName("flip_horizontal")
    @Expose
    private Boolean isFlipHorizontal=false;

    @SerializedName("flip_vertical")
    @Expose
    private Boolean isFlipVertical=false;

    @SerializedName("flipX")
    @Expose
    private Boolean flipX_isFlipHorizontal=false;
    @SerializedName("flipY")
    @Expose
    private Boolean flipY_isFlipVertical=false;
    @SerializedName("height")
    @Expose
    private Float height;

    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("left")
    @Expose
    private Float xPos_left;

    @SerializedName("top")
    @Expose
    private Float yPos_top;

    @SerializedName("opacity")
    @Expose
    private Integer opacity=100;

    @SerializedName("isReEdited")
    @Expose
    private Boolean isReEdited=false;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("isStickerVisible")
    @Expose
    private Boolean isStickerVisible = true;

    @SerializedName("isStickerLock")
    @Expose
    private Boolean isStickerLock=false;
    /**
     * Starts as a nine-element array, but setValues can replace it with any array or with null.
     * clone calls values.clone() without a null check and so throws NullPointerException when
     * values is null, while setAllValues passes a null array through.
     */
    @SerializedName("values")
    @Expose
    private float[] values=new float[9];
    @SerializedName("colors")
    @Expose
    private ArrayList<SvgColor> svgColors;
    /**
     * Defaults to -1 when the key is absent.
     */
    @SerializedName("index")
    @Expose
    private Integer stickerIndex=-1;
    @SerializedName("svg_name")
    @Expose
    private String svgName;

    @SerializedName("pak_index")
    @Expose
    private Integer pakIndex;

    @SerializedName("layer_index")
    @Expose
    private Integer layer_index;


    @SerializedName("scaleX")
    @Expose
    private Float scaleX;
    @SerializedName("scaleY")
    @Expose
    private Float scaleY;
    @SerializedName("sticker_type")
    @Expose
    private int stickerType=2;
    @SerializedName("selected_shape_sub_category_id")
    @Expose
    private int selectedShapeSubCategoryId=0;
    @SerializedName("is_planner_svg")
    @Expose
    private Boolean isPlannerSVG = false;

    @SerializedName("uploaded_img")
    @Expose
    private String uploadedImg;

    @SerializedName("hyperlink")
    @Expose
    private ArrayList<TextHighlight> hyperLinks;

    /**
     * Like svgColors and hyperLinks, this list starts null; after clone or setAllValues, a null
     * list in the source becomes an empty list in the copy.
     */
    @SerializedName("calendar_events")
    @Expose
    private ArrayList<TextHighlight> calendarEvents = null;

    public SvgStickerJson() {
    }

    /**
     * Sets only id; every other field keeps its declared default.
     */
    public SvgStickerJson(Integer id) {
        this.id = id;
    }

    /**
     * Builds a new list holding a clone of each element, so edits to the copies do not reach the
     * source entries. A null source yields an empty list, never null. An element whose clone
     * throws CloneNotSupportedException is logged and skipped, so the result can be shorter than
     * the source: three entries with one failing give a two-entry list.
     */
    public static ArrayList copyCalendarEvents(ArrayList<TextHighlight> list) {
        ArrayList result = new ArrayList();
        if (list != null) {
            Iterator<TextHighlight> it = list.iterator();
            while (it.hasNext()) {
                try {
                    result.add(it.next().clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Uses the same element-by-element cloning as copyCalendarEvents, for SvgColor entries: null
     * in gives an empty list out, and failing elements are skipped.
     */
    public static ArrayList copySvgColors(ArrayList<SvgColor> list) {
        ArrayList result = new ArrayList();
        if (list != null) {
            Iterator<SvgColor> it = list.iterator();
            while (it.hasNext()) {
                try {
                    result.add(it.next().clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Works like copyCalendarEvents but returns a typed list; the hyperlink and calendar-event
     * lists both hold TextHighlight entries and are copied the same way.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> list) {
        ArrayList<TextHighlight> result = new ArrayList<>();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                try {
                    result.add(((TextHighlight) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public SvgStickerJson clone() throws CloneNotSupportedException {
        // super.clone already copies every field by reference, so the scalar and String fields
        // hold the right values. The lists and the values array are then replaced with fresh
        // copies so the clone does not share them with this object.
        SvgStickerJson obj = (SvgStickerJson) super.clone();
        obj.id = this.id;
        obj.shapeSize = this.shapeSize;
        obj.stickerImage = this.stickerImage;
        // Angles are copied unchanged here, NaN included; only setAllValues replaces NaN with 0.
        obj.angle = this.angle;
        obj.xAngle = this.xAngle;
        obj.yAngle = this.yAngle;
        obj.height = this.height;
        obj.width = this.width;
        obj.opacity = this.opacity;
        obj.isReEdited = this.isReEdited;
        obj.status = this.status;
        obj.isStickerVisible = this.isStickerVisible;
        obj.isStickerLock = this.isStickerLock;
        obj.stickerIndex = this.stickerIndex;
        obj.isFlipHorizontal = this.isFlipHorizontal;
        obj.isFlipVertical = this.isFlipVertical;
        obj.svgName = this.svgName;
        obj.pakIndex = this.pakIndex;
        obj.layer_index = this.layer_index;
        obj.scaleX = this.scaleX;
        obj.scaleY = this.scaleY;
        obj.xPos_left = this.xPos_left;
        obj.yPos_top = this.yPos_top;
        obj.flipX_isFlipHorizontal = this.flipX_isFlipHorizontal;
        obj.flipY_isFlipVertical = this.flipY_isFlipVertical;
        obj.stickerType = this.stickerType;
        obj.selectedShapeSubCategoryId = this.selectedShapeSubCategoryId;
        obj.isPlannerSVG = this.isPlannerSVG;
        obj.uploadedImg = this.uploadedImg;
        obj.svgColors = copySvgColors(this.svgColors);
        obj.values = this.values.clone();
        obj.hyperLinks = copyHyperLink(this.hyperLinks);
        obj.calendarEvents = copyCalendarEvents(this.calendarEvents);
        return obj;
    }

    public Double getAngle() {
        return this.angle;
    }

    public ArrayList<TextHighlight> getCalendarEvents() {
        return this.calendarEvents;
    }

    public Boolean getFlipX_isFlipHorizontal() {
        return this.flipX_isFlipHorizontal;
    }

    public Boolean getFlipY_isFlipVertical() {
        return this.flipY_isFlipVertical;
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

    public Integer getLayer_index() {
        return this.layer_index;
    }

    public Integer getOpacity() {
        return this.opacity;
    }

    public Integer getPakIndex() {
        return this.pakIndex;
    }

    public Boolean getPlannerSVG() {
        return this.isPlannerSVG;
    }

    public Boolean getReEdited() {
        return this.isReEdited;
    }

    public Float getScaleX() {
        return this.scaleX;
    }

    public Float getScaleY() {
        return this.scaleY;
    }

    public int getSelectedShapeSubCategoryId() {
        return this.selectedShapeSubCategoryId;
    }

    public Float getShapeSize() {
        return this.shapeSize;
    }

    public Integer getStatus() {
        return this.status;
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

    /**
     * Returns the stored list itself, so changes made through it alter this object; the static
     * copy helpers give an independent list.
     */
    public ArrayList<SvgColor> getSvgColors() {
        return this.svgColors;
    }

    public String getSvgName() {
        return this.svgName;
    }

    public String getUploadedImg() {
        return this.uploadedImg;
    }

    /**
     * Returns the live array; writing into it changes this object's values.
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

    public Double getYAngle() {
        return this.yAngle;
    }

    public Float getxPos_Left() {
        return this.xPos_left;
    }

    public Float getyPos_Top() {
        return this.yPos_top;
    }

    /**
     * Overwrites every field of this object with the values from svgStickerJson. The three lists
     * are copied. The values array is copied as well, so the two objects do not share it.
     */
    public void setAllValues(SvgStickerJson svgStickerJson) {
        setId(svgStickerJson.getId());
        setShapeSize(svgStickerJson.getShapeSize());
        // Unboxing to double throws NullPointerException if the source angle is null. NaN is
        // replaced with 0.0, so a source xAngle of NaN arrives here as 0.0, while 37.5 passes
        // unchanged.
        double xAngle = svgStickerJson.getXAngle();
        if (Double.isNaN(xAngle)) {
            xAngle = 0.0;
        }
        setXAngle(xAngle);
        double yAngle = svgStickerJson.getYAngle();
        if (Double.isNaN(yAngle)) {
            yAngle = 0.0;
        }
        setYAngle(yAngle);
        double angle = svgStickerJson.getAngle();
        if (Double.isNaN(angle)) {
            angle = 0.0;
        }
        setAngle(angle);
        setHeight(svgStickerJson.getHeight());
        setWidth(svgStickerJson.getWidth());
        setStickerImage(svgStickerJson.getStickerImage());
        setOpacity(svgStickerJson.getOpacity());
        setReEdited(svgStickerJson.getReEdited());
        setStatus(svgStickerJson.getStatus());
        setStickerVisible(svgStickerJson.getStickerVisible());
        setStickerLock(svgStickerJson.getStickerLock());
        setStickerIndex(svgStickerJson.getStickerIndex());
        setIsFlipVertical(svgStickerJson.getIsFlipVertical());
        setIsFlipHorizontal(svgStickerJson.getIsFlipHorizontal());
        // Copied rather than shared; a null source list becomes an empty list here, and elements
        // that fail to clone are dropped.
        setSvgColors(copySvgColors(svgStickerJson.getSvgColors()));
        setPakIndex(svgStickerJson.getPakIndex());
        setLayer_index(svgStickerJson.getLayer_index());
        setSvgName(svgStickerJson.getSvgName());
        setScaleY(svgStickerJson.getScaleY());
        setScaleX(svgStickerJson.getScaleX());
        setFlipX_isFlipHorizontal(svgStickerJson.getFlipX_isFlipHorizontal());
        setFlipY_isFlipVertical(svgStickerJson.getFlipY_isFlipVertical());
        setxPos_Left(svgStickerJson.getxPos_Left());
        setyPos_Top(svgStickerJson.getyPos_Top());
        setStickerType(svgStickerJson.getStickerType());
        setSelectedShapeSubCategoryId(svgStickerJson.getSelectedShapeSubCategoryId());
        setPlannerSVG(svgStickerJson.getPlannerSVG());
        // The array is cloned when present so both objects keep separate arrays; null stays null.
        setValues(svgStickerJson.getValues() == null ? null : svgStickerJson.getValues().clone());
        setUploadedImg(svgStickerJson.getUploadedImg());
        setHyperLinks(copyHyperLink(svgStickerJson.getHyperLinks()));
        setCalendarEvents(copyCalendarEvents(svgStickerJson.getCalendarEvents()));
    }

    public void setAngle(Double d) {
        this.angle = d;
    }

    public void setCalendarEvents(ArrayList<TextHighlight> arrayList) {
        this.calendarEvents = arrayList;
    }

    public void setFlipX_isFlipHorizontal(Boolean bool) {
        this.flipX_isFlipHorizontal = bool;
    }

    public void setFlipY_isFlipVertical(Boolean bool) {
        this.flipY_isFlipVertical = bool;
    }

    public void setHeight(Float f) {
        this.height = f;
    }

    public void setHyperLinks(ArrayList<TextHighlight> arrayList) {
        this.hyperLinks = arrayList;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public void setIsFlipHorizontal(Boolean bool) {
        this.isFlipHorizontal = bool;
    }

    public void setIsFlipVertical(Boolean bool) {
        this.isFlipVertical = bool;
    }

    public void setLayer_index(Integer num) {
        this.layer_index = num;
    }

    public void setOpacity(Integer num) {
        this.opacity = num;
    }

    public void setPakIndex(Integer num) {
        this.pakIndex = num;
    }

    public void setPlannerSVG(Boolean bool) {
        this.isPlannerSVG = bool;
    }

    public void setReEdited(Boolean bool) {
        this.isReEdited = bool;
    }

    public void setScaleX(Float f) {
        this.scaleX = f;
    }

    public void setScaleY(Float f) {
        this.scaleY = f;
    }

    public void setSelectedShapeSubCategoryId(int i) {
        this.selectedShapeSubCategoryId = i;
    }

    public void setShapeSize(Float f) {
        this.shapeSize = f;
    }

    public void setStatus(Integer num) {
        this.status = num;
    }

    public void setStickerImage(String str) {
        this.stickerImage = str;
    }

    public void setStickerIndex(Integer num) {
        this.stickerIndex = num;
    }

    public void setStickerLock(Boolean bool) {
        this.isStickerLock = bool;
    }

    public void setStickerType(int i) {
        this.stickerType = i;
    }

    public void setStickerVisible(Boolean bool) {
        this.isStickerVisible = bool;
    }

    public void setSvgColors(ArrayList<SvgColor> arrayList) {
        this.svgColors = arrayList;
    }

    public void setSvgName(String str) {
        this.svgName = str;
    }

    public void setUploadedImg(String str) {
        this.uploadedImg = str;
    }

    /**
     * Stores the given array without copying, so later writes by the caller show through in this
     * object.
     */
    public void setValues(float[] fArr) {
        this.values = fArr;
    }

    public void setWidth(Float f) {
        this.width = f;
    }

    public void setXAngle(Double d) {
        this.xAngle = d;
    }

    public void setYAngle(Double d) {
        this.yAngle = d;
    }

    public void setxPos_Left(Float f) {
        this.xPos_left = f;
    }

    public void setyPos_Top(Float f) {
        this.yPos_top = f;
    }

    @Override
    public String toString() {
        // Lists every field. values goes through Arrays.toString because an array's own toString
        // shows only its type and hash, while the lists print through their elements' toString.
        StringBuilder sb = new StringBuilder();
        sb.append("SvgJson{");
        sb.append("id=");
        sb.append(this.id);
        sb.append(", stickerIndex=");
        sb.append(this.stickerIndex);
        sb.append(", xPos_left=");
        sb.append(this.xPos_left);
        sb.append(", yPos_top=");
        sb.append(this.yPos_top);
        sb.append(", stickerImage='");
        sb.append(this.stickerImage);
        sb.append('\'');
        sb.append(", angle=");
        sb.append(this.angle);
        sb.append(", xAngle=");
        sb.append(this.xAngle);
        sb.append(", yAngle=");
        sb.append(this.yAngle);
        sb.append(", isFlipHorizontal=");
        sb.append(this.isFlipHorizontal);
        sb.append(", isFlipVertical=");
        sb.append(this.isFlipVertical);
        sb.append(", flipX_isFlipHorizontal=");
        sb.append(this.flipX_isFlipHorizontal);
        sb.append(", flipY_isFlipVertical=");
        sb.append(this.flipY_isFlipVertical);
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
        sb.append(", isStickerVisible=");
        sb.append(this.isStickerVisible);
        sb.append(", isStickerLock=");
        sb.append(this.isStickerLock);
        sb.append(", values=");
        sb.append(Arrays.toString(this.values));
        sb.append(", shapeSize=");
        sb.append(this.shapeSize);
        sb.append(", svgColors=");
        sb.append(this.svgColors);
        sb.append(", svgName='");
        sb.append(this.svgName);
        sb.append('\'');
        sb.append(", pakIndex=");
        sb.append(this.pakIndex);
        sb.append(", layer_index=");
        sb.append(this.layer_index);
        sb.append(", scaleX=");
        sb.append(this.scaleX);
        sb.append(", scaleY=");
        sb.append(this.scaleY);
        sb.append(", stickerType=");
        sb.append(this.stickerType);
        sb.append(", selectedShapeSubCategoryId=");
        sb.append(this.selectedShapeSubCategoryId);
        sb.append(", hyperLinks ");
        sb.append(this.hyperLinks);
        sb.append("', calendarEvents ");
        sb.append(this.calendarEvents);
        sb.append("', isPlannerSVG=");
        sb.append(this.isPlannerSVG);
        sb.append(", uploadedImg=");
        sb.append(this.uploadedImg);
        sb.append('}');
        return sb.toString();
    }
}
