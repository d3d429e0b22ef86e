/*
 * Holds the position, size, tilt and rotation, state flags, file references and document size of
 * one PDF item on a page. Gson serializes it under the names given in @SerializedName. clone and
 * setAllValues each copy all 21 fields, and both deep-copy the hyperlink list through
 * copyHyperLink, so copies never share TextHighlight objects. clone keeps a null list null, while
 * setAllValues turns a null source list into an empty one.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PdfJson implements Serializable, Cloneable
{
    @Expose
    @SerializedName("yAngle")
    private float yAngle = 0f;
    @Expose
    @SerializedName("xAngle")
    private float xAngle = 0f;
    @Expose
    @SerializedName("layer_index")
    private int layerIndex;
    @Expose
    @SerializedName("width")
    private float width;
    @Expose
    @SerializedName("height")
    private float height;
    @Expose
    @SerializedName("angle")
    private double angle = 0;
    /**
     * The id is boxed, so an item built with the no-argument constructor has a null id until one
     * is set.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * x and y are written to and read from JSON as left and top.
     */
    @Expose
    @SerializedName("left")
    private float x;
    @Expose
    @SerializedName("top")
    private float y;
    @Expose
    @SerializedName("pdfFile")
    private String pdfFile;
    @Expose
    @SerializedName("uploaded_img")
    private String uploadedImg;
    @Expose
    @SerializedName("sticker_type")
    private int stickerType = 34;
    /**
     * The index starts at -1 until one is assigned. Its accessors use Integer, so passing null to
     * setStickerIndex throws NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("index")
    private int stickerIndex = -1;
    /**
     * The three flags are primitives behind Boolean accessors. A null Boolean passed to their
     * setters fails on unboxing, and this includes a call from setAllValues.
     */
    @Expose
    @SerializedName("isStickerVisible")
    private boolean isStickerVisible = true;
    @Expose
    @SerializedName("isReEdited")
    private boolean isReEdited = false;
    @Expose
    @SerializedName("isStickerLock")
    private boolean isStickerLock = true;
    /**
     * Opacity starts at 100, and the setter enforces no range.
     */
    @Expose
    @SerializedName("opacity")
    private int opacity = 100;
    @Expose
    @SerializedName("docWidth")
    private float docWidth;
    @Expose
    @SerializedName("docHeight")
    private float docHeight;
    /**
     * The list is null when it is absent from the JSON or set that way. clone keeps that null, but
     * setAllValues replaces it with an empty list.
     */
    @Expose
    @SerializedName("hyperlinks")
    private ArrayList<TextHighlight> hyperLinks;

    public PdfJson() {
    }

    /**
     * Only the id is set; every other field keeps its declared default.
     */
    public PdfJson(Integer pdfId) {
        this.id = pdfId;
    }

    /**
     * Copies the list deeply by cloning each link, so the copy and the source never share
     * TextHighlight objects. A null list gives an empty list, not null. A link that fails to clone is
     * dropped after its stack trace is printed, so the result can be shorter than the input.
     */
    public static ArrayList<TextHighlight> copyHyperLink(ArrayList<TextHighlight> list) {


        ArrayList<TextHighlight> hyperLinks = new ArrayList<>();
        if (list != null) {

            for (TextHighlight hyperLink : list) {

                try {
                    hyperLinks.add(hyperLink.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return hyperLinks;
    }

    @Override
    public PdfJson clone() throws CloneNotSupportedException {

        // super.clone already copies every field shallowly, so the setters below write back the
        // same values. Only the hyperlink list gets a new object.
        PdfJson cloned = (PdfJson) super.clone();
        cloned.setYAngle(yAngle);
        cloned.setXAngle(xAngle);
        cloned.setHeight(height);
        cloned.setAngle(angle);
        cloned.setId(id);
        cloned.setStatus(status);
        cloned.setX(x);
        cloned.setWidth(width);
        cloned.setY(y);
        cloned.setLayerIndex(layerIndex);
        cloned.setPdfFile(pdfFile);
        cloned.setUploadedImg(uploadedImg);
        cloned.setStickerType(stickerType);
        cloned.setStickerIndex(stickerIndex);
        cloned.setStickerVisible(isStickerVisible);
        cloned.setReEdited(isReEdited);
        cloned.setStickerLock(isStickerLock);
        cloned.setOpacity(opacity);
        cloned.setDocHeight(docHeight);
        cloned.setDocWidth(docWidth);
        if (hyperLinks != null) {
            cloned.setHyperLinks(copyHyperLink(hyperLinks));
        } else {
            cloned.setHyperLinks(null);
        }
        return cloned;
    }

    public double getAngle() {
        return angle;
    }

    public float getDocHeight() {
        return docHeight;
    }

    public float getDocWidth() {
        return docWidth;
    }

    public float getHeight() {
        return height;
    }

    public ArrayList<TextHighlight> getHyperLinks() {
        return hyperLinks;
    }

    public Integer getId() {
        return id;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public int getStatus() {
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

    public String getUploadedImg() {
        return uploadedImg;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getXAngle() {
        return xAngle;
    }

    public float getY() {
        return y;
    }

    public float getYAngle() {
        return yAngle;
    }

    /**
     * Overwrites this object in place with another item's values, so existing references to this
     * instance see the change. A null argument throws NullPointerException at the first getter.
     */
    public void setAllValues(PdfJson pdfJson) {
        setYAngle(pdfJson.getYAngle());
        setXAngle(pdfJson.getXAngle());
        setHeight(pdfJson.getHeight());
        setAngle(pdfJson.getAngle());
        setId(pdfJson.getId());
        setStatus(pdfJson.getStatus());
        setX(pdfJson.getX());
        setWidth(pdfJson.getWidth());
        setY(pdfJson.getY());
        setLayerIndex(pdfJson.getLayerIndex());
        setPdfFile(pdfJson.getPdfFile());
        setUploadedImg(pdfJson.getUploadedImg());
        // Links are cloned, so later edits to the source's TextHighlight objects do not reach this
        // item.
        setHyperLinks(copyHyperLink(pdfJson.getHyperLinks()));
        setStickerType(pdfJson.getStickerType());
        setStickerIndex(pdfJson.getStickerIndex());
        setStickerVisible(pdfJson.getStickerVisible());
        setReEdited(pdfJson.getReEdited());
        setStickerLock(pdfJson.getStickerLock());
        setOpacity(pdfJson.getOpacity());
        setDocHeight(pdfJson.getDocHeight());
        setDocWidth(pdfJson.getDocWidth());
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setDocHeight(float docHeight) {
        this.docHeight = docHeight;
    }

    public void setDocWidth(float docWidth) {
        this.docWidth = docWidth;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHyperLinks(ArrayList<TextHighlight> hyperLinks) {
        this.hyperLinks = hyperLinks;
    }

    public void setId(Integer printJobId) {
        this.id = printJobId;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public void setReEdited(Boolean reEdited) {
        this.isReEdited = reEdited;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.isStickerLock = stickerLock;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.isStickerVisible = stickerVisible;
    }

    public void setUploadedImg(String uploadedImg) {
        this.uploadedImg = uploadedImg;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setXAngle(float xAngle) {
        this.xAngle = xAngle;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setYAngle(float yAngle) {
        this.yAngle = yAngle;
    }
}
