/*
 * Gson model of one sticker: each field maps to the JSON key in its @SerializedName, and getters
 * and setters read and write the fields directly. Two paths make copies: setAllValues overwrites
 * this sticker from another, and clone builds a new one. Both give the copy its own values array
 * and new lists built by copySvgColors, copyHyperLink and copyCalendarEvents. Boxed numbers,
 * Booleans and Strings are shared, as those types are immutable. The helpers turn a null list into
 * an empty one, so a copied sticker never holds a null list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class SvgSticker implements Serializable, Cloneable{

    /**
     * Set by the Integer constructor or setId; otherwise null until read from JSON or set.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("size")
    @Expose
    private Float shapeSize;

    /**
     * Starts at 0.0, like yAngle and angle; setAllValues writes 0.0 here whenever the source angle
     * is NaN.
     */
    @SerializedName("xAngle")
    @Expose
    private Double xAngle = 0.0;

    @SerializedName("yAngle")
    @Expose
    private Double yAngle = 0.0;

    @SerializedName("angle")
    @Expose
    private Double angle = 0.0;

    @SerializedName("height")
    @Expose
    private Float height;

    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("sticker_image")
    @Expose
    private String stickerImage;

    /**
     * Starts at 100 until set or read from JSON.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;

    @SerializedName("isReEdited")
    @Expose
    private Boolean isReEdited = false;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("isStickerVisible")
    @Expose
    private Boolean isStickerVisible = true;

    @SerializedName("isStickerLock")
    @Expose
    private Boolean isStickerLock = false;

    /**
     * Starts at -1 until set or read from JSON.
     */
    @SerializedName("index")
    @Expose
    private Integer stickerIndex = -1;

    /**
     * Kept apart from flipX_isFlipHorizontal, which uses the JSON key flipX; this class never
     * syncs the two, and both copy paths carry each over separately.
     */
    @SerializedName("flip_horizontal")
    @Expose
    private Boolean isFlipHorizontal = false;

    /**
     * Paired the same way with flipY_isFlipVertical under the key flipY.
     */
    @SerializedName("flip_vertical")
    @Expose
    private Boolean isFlipVertical = false;

    @SerializedName("flipX")
    @Expose
    private Boolean flipX_isFlipHorizontal = false;

    @SerializedName("flipY")
    @Expose
    private Boolean flipY_isFlipVertical = false;

    @SerializedName("left")
    @Expose
    private Float xPos_left;

    @SerializedName("top")
    @Expose
    private Float yPos_top;

    /**
     * Starts as nine zeros. getValues hands out this array itself and setValues stores the
     * caller's array, so writes through either reach the sticker; only setAllValues and clone give
     * a sticker a separate array.
     */
    @SerializedName("values")
    @Expose
    private float[] values = new float[9];

    /**
     * Null until set; both copy paths replace it with a new list of cloned SvgColor elements.
     */
    @SerializedName("colors")
    @Expose
    private ArrayList<SvgColor> svgColors;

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

    /**
     * A primitive int, unlike most fields, so it is never null; it starts at 2.
     */
    @SerializedName("sticker_type")
    @Expose
    private int stickerType = 2;

    /**
     * Also a primitive int, so it reads 0 when never set.
     */
    @SerializedName("selected_shape_sub_category_id")
    @Expose
    private int selectedShapeSubCategoryId = 0;

    /**
     * Holds the same element type as calendarEvents, and both are copied under the same
     * clone-and-drop rules.
     */
    @SerializedName("hyperlink")
    @Expose
    private ArrayList<TextHighlight> hyperLinks;

    @SerializedName("is_planner_svg")
    @Expose
    private Boolean isPlannerSVG = false;

    @SerializedName("uploaded_img")
    @Expose
    private String uploadedImg;

    /**
     * Null by default, but after setAllValues or clone it is always a list, possibly empty.
     */
    @SerializedName("calendar_events")
    @Expose
    private ArrayList<TextHighlight> calendarEvents = null;

    /**
     * Sets only id; every other field keeps its initializer.
     */
    public SvgSticker(Integer id){
        this.id = id;
    }

    /**
     * Gson builds instances through this no-arg constructor, so the field initializers above act
     * as defaults for keys missing from the JSON.
     */
    public SvgSticker(){

    }

    public Integer getId(){
        return id;
    }

    public Float getShapeSize(){
        return shapeSize;
    }

    public Double getXAngle(){
        return xAngle;
    }

    public Double getYAngle(){
        return yAngle;
    }

    public Double getAngle(){
        return angle;
    }

    public Float getHeight(){
        return height;
    }

    public Float getWidth(){
        return width;
    }

    public String getStickerImage(){
        return stickerImage;
    }

    public Integer getOpacity(){
        return opacity;
    }

    public Boolean getReEdited(){
        return isReEdited;
    }

    public Integer getStatus(){
        return status;
    }

    public Boolean getStickerVisible(){
        return isStickerVisible;
    }

    public Boolean getStickerLock(){
        return isStickerLock;
    }

    public Integer getStickerIndex(){
        return stickerIndex;
    }

    public Boolean getIsFlipHorizontal(){
        return isFlipHorizontal;
    }

    public Boolean getIsFlipVertical(){
        return isFlipVertical;
    }

    public Boolean getFlipX_isFlipHorizontal(){
        return flipX_isFlipHorizontal;
    }

    public Boolean getFlipY_isFlipVertical(){
        return flipY_isFlipVertical;
    }

    public Float getxPos_Left(){
        return xPos_left;
    }

    public Float getyPos_Top(){
        return yPos_top;
    }

    public float[] getValues(){
        return values;
    }

    public ArrayList<SvgColor> getSvgColors(){
        return svgColors;
    }

    public String getSvgName(){
        return svgName;
    }

    public Integer getPakIndex(){
        return pakIndex;
    }

    public Integer getLayer_index(){
        return layer_index;
    }

    public Float getScaleX(){
        return scaleX;
    }

    public Float getScaleY(){
        return scaleY;
    }

    public int getStickerType(){
        return stickerType;
    }

    public int getSelectedShapeSubCategoryId(){
        return selectedShapeSubCategoryId;
    }

    public void setId(Integer id){
        this.id = id;
    }

    public void setShapeSize(Float shapeSize){
        this.shapeSize = shapeSize;
    }

    public void setXAngle(Double xAngle){
        this.xAngle = xAngle;
    }

    public void setYAngle(Double yAngle){
        this.yAngle = yAngle;
    }

    public void setAngle(Double angle){
        this.angle = angle;
    }

    public void setHeight(Float height){
        this.height = height;
    }

    public void setWidth(Float width){
        this.width = width;
    }

    public void setStickerImage(String stickerImage){
        this.stickerImage = stickerImage;
    }

    public void setOpacity(Integer opacity){
        this.opacity = opacity;
    }

    public void setReEdited(Boolean reEdited){
        this.isReEdited = reEdited;
    }

    public void setStatus(Integer status){
        this.status = status;
    }

    public void setStickerVisible(Boolean stickerVisible){
        this.isStickerVisible = stickerVisible;
    }

    public void setStickerLock(Boolean stickerLock){
        this.isStickerLock = stickerLock;
    }

    public void setStickerIndex(Integer stickerIndex){
        this.stickerIndex = stickerIndex;
    }

    public void setIsFlipHorizontal(Boolean flipHorizontal){
        this.isFlipHorizontal = flipHorizontal;
    }

    public void setIsFlipVertical(Boolean flipVertical){
        this.isFlipVertical = flipVertical;
    }

    public void setFlipX_isFlipHorizontal(Boolean flipX_isFlipHorizontal){
        this.flipX_isFlipHorizontal = flipX_isFlipHorizontal;
    }

    public void setFlipY_isFlipVertical(Boolean flipY_isFlipVertical){
        this.flipY_isFlipVertical = flipY_isFlipVertical;
    }

    public void setxPos_Left(Float xPos_Left){
        this.xPos_left = xPos_Left;
    }

    public void setyPos_Top(Float yPos_Top){
        this.yPos_top = yPos_Top;
    }

    public void setValues(float[] values){
        this.values = values;
    }

    /**
     * Stores the caller's list as is; only the copy paths build a new one.
     */
    public void setSvgColors(ArrayList<SvgColor> svgColors){
        this.svgColors = svgColors;
    }

    public void setSvgName(String svgName){
        this.svgName = svgName;
    }

    public void setPakIndex(Integer pakIndex){
        this.pakIndex = pakIndex;
    }

    public void setLayer_index(Integer layer_index){
        this.layer_index = layer_index;
    }

    public void setScaleX(Float scaleX){
        this.scaleX = scaleX;
    }

    public void setScaleY(Float scaleY){
        this.scaleY = scaleY;
    }

    public void setStickerType(int stickerType){
        this.stickerType = stickerType;
    }

    public void setSelectedShapeSubCategoryId(int selectedShapeSubCategoryId){
        this.selectedShapeSubCategoryId = selectedShapeSubCategoryId;
    }

    /**
     * Overwrites every field of this sticker from svgSticker. Boxed values and Strings are
     * assigned by reference, while the values array and the three lists get fresh copies, so later
     * edits to one sticker's array or lists do not reach the other. A null values array stays
     * null.
     */
    public void setAllValues(SvgSticker svgSticker){
        this.setId(svgSticker.getId());
        this.setShapeSize(svgSticker.getShapeSize());
        // Each angle is unboxed into a primitive double before the NaN test, so the source's
        // xAngle, yAngle and angle must be non-null; NaN becomes 0.0 and any other number is kept,
        // e.g. 45.0 stays 45.0.
        double value = svgSticker.getXAngle();
        this.setXAngle(Double.isNaN(value)? 0.0 :value);
        value = svgSticker.getYAngle();
        this.setYAngle(Double.isNaN(value)? 0.0 :value);
        value = svgSticker.getAngle();
        this.setAngle(Double.isNaN(value)? 0.0 :value);
        this.setHeight(svgSticker.getHeight());
        this.setWidth(svgSticker.getWidth());
        this.setStickerImage(svgSticker.getStickerImage());
        this.setOpacity(svgSticker.getOpacity());
        this.setReEdited(svgSticker.getReEdited());
        this.setStatus(svgSticker.getStatus());
        this.setStickerVisible(svgSticker.getStickerVisible());
        this.setStickerLock(svgSticker.getStickerLock());
        this.setStickerIndex(svgSticker.getStickerIndex());
        this.setIsFlipVertical(svgSticker.getIsFlipVertical());
        this.setIsFlipHorizontal(svgSticker.getIsFlipHorizontal());
        this.setSvgColors(copySvgColors(svgSticker.getSvgColors()));
        this.setPakIndex(svgSticker.getPakIndex());
        this.setLayer_index(svgSticker.getLayer_index());
        this.setSvgName(svgSticker.getSvgName());
        this.setScaleY(svgSticker.getScaleY());
        this.setScaleX(svgSticker.getScaleX());
        this.setFlipX_isFlipHorizontal(svgSticker.getFlipX_isFlipHorizontal());
        this.setFlipY_isFlipVertical(svgSticker.getFlipY_isFlipVertical());
        this.setxPos_Left(svgSticker.getxPos_Left());
        this.setyPos_Top(svgSticker.getyPos_Top());
        this.setStickerType(svgSticker.getStickerType());
        this.setSelectedShapeSubCategoryId(svgSticker.getSelectedShapeSubCategoryId());
        this.setPlannerSVG(svgSticker.getPlannerSVG());
        // The values array is copied, so after this call each sticker holds its own array.
        this.setValues(svgSticker.getValues() == null ? null : svgSticker.getValues().clone());
        this.setUploadedImg(svgSticker.getUploadedImg());
        this.setHyperLinks(copyHyperLink(svgSticker.getHyperLinks()));
        this.setCalendarEvents(copyCalendarEvents(svgSticker.getCalendarEvents()));
    }

    /**
     * Builds a new ArrayList with one clone per element, in order. A null list yields an empty
     * list, and an element whose clone throws CloneNotSupportedException is logged and left out,
     * so the result can be shorter than the input. The list is raw, so each element is cast to
     * TextHighlight, and an element of another type throws ClassCastException out of the method.
     */
    public static ArrayList copyCalendarEvents(ArrayList calendarEvents) {
        ArrayList copiedCalendarEvents = new ArrayList();
        if (calendarEvents != null){
            for(Object calendarEvent : calendarEvents){
                try {
                    copiedCalendarEvents.add(((TextHighlight)calendarEvent).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copiedCalendarEvents;
    }

    /**
     * Same contract for TextHighlight: a new list, empty on null input, with elements that fail to
     * clone dropped.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> hyperLinks) {
        // A new list even for null input, so the result never aliases the caller's list.
        ArrayList<TextHighlight> copyHyperLink = new ArrayList<>();
        if (hyperLinks != null){
            for(TextHighlight h : hyperLinks){

                try {
                    copyHyperLink.add(h.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copyHyperLink;
    }

    /**
     * Same steps for SvgColor elements: a new list, empty on null input, with failed clones
     * dropped and each element cast to SvgColor.
     */
    public static ArrayList copySvgColors(ArrayList svgColors){

        ArrayList copySvgColors = new ArrayList();
        if (svgColors != null){
            for(Object svgColor : svgColors){

                try {
                    copySvgColors.add(((SvgColor)svgColor).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return copySvgColors;
    }

    /**
     * Prints every field under the label SvgJson. values goes through Arrays.toString because an
     * array's own toString shows only its type and hash, and the lists print through their
     * elements' toString.
     */
    @Override
    public String toString(){
        return "SvgJson{" +
                "id=" + id +
                ", stickerIndex=" + stickerIndex+
                ", xPos_left=" + xPos_left+
                ", yPos_top=" + yPos_top+
                ", stickerImage='" + stickerImage + '\'' +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", isFlipHorizontal=" + isFlipHorizontal +
                ", isFlipVertical=" + isFlipVertical +
                ", flipX_isFlipHorizontal=" + flipX_isFlipHorizontal +
                ", flipY_isFlipVertical=" + flipY_isFlipVertical +
                ", height=" + height +
                ", width=" + width +
                ", opacity=" + opacity +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", values=" + Arrays.toString(values) +
                ", shapeSize=" + shapeSize+
                ", svgColors=" + svgColors+
                ", svgName='" + svgName + '\'' +
                ", pakIndex=" + pakIndex+
                ", layer_index=" + layer_index+
                ", scaleX=" + scaleX+
                ", scaleY=" + scaleY+
                ", stickerType=" + stickerType+
                ", selectedShapeSubCategoryId=" + selectedShapeSubCategoryId+
                ", hyperLinks " + hyperLinks+
                "', calendarEvents " + calendarEvents+
                "', isPlannerSVG=" + isPlannerSVG+
                ", uploadedImg=" + uploadedImg +
                '}';
    }

    /**
     * super.clone succeeds because the class implements Cloneable, and it already copies each
     * field by reference; the plain assignments that follow keep those same references. values is
     * cloned without a null check, so it must be non-null when clone is called.
     */
    @Override
    public SvgSticker clone() throws CloneNotSupportedException{
        SvgSticker svgSticker = (SvgSticker) super.clone();
        svgSticker.id = id;
        svgSticker.shapeSize = shapeSize;
        svgSticker.stickerImage = stickerImage;
        svgSticker.angle = angle;
        svgSticker.xAngle = xAngle;
        svgSticker.yAngle = yAngle;
        svgSticker.height = height;
        svgSticker.width = width;

        svgSticker.opacity = opacity;
        svgSticker.isReEdited = isReEdited;
        svgSticker.status = status;
        svgSticker.isStickerVisible = isStickerVisible;
        svgSticker.isStickerLock = isStickerLock;
        svgSticker.stickerIndex = stickerIndex;
        svgSticker.isFlipHorizontal = isFlipHorizontal;
        svgSticker.isFlipVertical = isFlipVertical;

        svgSticker.svgName = svgName;
        svgSticker.pakIndex = pakIndex;
        svgSticker.layer_index = layer_index;
        svgSticker.scaleX = scaleX;
        svgSticker.scaleY = scaleY;
        svgSticker.xPos_left = xPos_left;
        svgSticker.yPos_top = yPos_top;
        svgSticker.flipX_isFlipHorizontal = flipX_isFlipHorizontal;
        svgSticker.flipY_isFlipVertical = flipY_isFlipVertical;
        svgSticker.stickerType = stickerType;
        svgSticker.selectedShapeSubCategoryId = selectedShapeSubCategoryId;
        svgSticker.isPlannerSVG = isPlannerSVG;
        svgSticker.uploadedImg = uploadedImg;

        // These lines make the clone independent: without them the clone and the original would
        // share the lists and the array, so removing a colour from one would remove it from both.
        svgSticker.svgColors = copySvgColors(svgColors);
        svgSticker.values = values.clone(); // making new array of values
        svgSticker.hyperLinks = copyHyperLink(hyperLinks);
        svgSticker.calendarEvents = copyCalendarEvents(calendarEvents);
        return svgSticker;
    }

    public Boolean getPlannerSVG(){
        return isPlannerSVG;
    }

    public String getUploadedImg(){
        return uploadedImg;
    }

    public ArrayList<TextHighlight> getHyperLinks(){
        return hyperLinks;
    }

    public ArrayList<TextHighlight> getCalendarEvents(){
        return calendarEvents;
    }

    public void setPlannerSVG(Boolean plannerSVG){
        this.isPlannerSVG = plannerSVG;
    }
    public void setUploadedImg(String uploadedImg){
        this.uploadedImg = uploadedImg;
    }

    /**
     * Stores the caller's list itself; setAllValues passes a fresh copy here instead.
     */
    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks){
        this.hyperLinks = hyperLinks;
    }

    /**
     * Stores the list as given, including null.
     */
    public void setCalendarEvents(ArrayList<TextHighlight> calendarEvents){
        this.calendarEvents = calendarEvents;
    }
}
