/*
 * Holds one image entry from a JSON listing. Gson fills the annotated fields from keys such as
 * img_id and thumbnail_img, the getters and setters read and replace them, and toString prints
 * them in one line for logging. Only fields marked with Expose take part when Gson is set to
 * exclude unmarked fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentItem implements Serializable {
    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    /**
     * Carries no Expose or SerializedName mark, unlike every other field, and has no getter or
     * setter, so code sets and reads it directly.
     */
    public Drawable drawable;
    @Expose
    @SerializedName("height")
    private float height;
    /**
     * Boxed, so it can be null when the constructor gets null or nothing sets it, and getImgId
     * passes that null on.
     */
    @Expose
    @SerializedName("img_id")
    private Integer imgId;
    /**
     * Starts at 1 for objects made with the constructor. A value read for is_free or passed to
     * setIsFree replaces it.
     */
    @Expose
    @SerializedName("is_free")
    private int isFree = 1;
    @Expose
    @SerializedName("original_img")
    private String originalImg;
    /**
     * The full-size image's dimensions are kept apart from the plain height and width fields, and
     * toString prints both pairs.
     */
    @Expose
    @SerializedName("original_img_height")
    private float originalImgHeight;
    @Expose
    @SerializedName("original_img_width")
    private float originalImgWidth;
    @Expose
    @SerializedName("sample_image")
    private String sampleImage;
    @Expose
    @SerializedName("search_category")
    private String searchCategory;
    @Expose
    @SerializedName("template_name")
    private String templateName;
    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    @Expose
    @SerializedName("width")
    private float width;

    /**
     * Sets only the id. The other fields keep their defaults (null strings, 0.0 sizes, isFree 1)
     * until setters or Gson fill them.
     */
    public ContentItem(Integer num) {
        this.imgId = num;
    }

    public String getCompressedImg() {
        return this.compressedImg;
    }

    public float getHeight() {
        return this.height;
    }

    public Integer getImgId() {
        return this.imgId;
    }

    public int getIsFree() {
        return this.isFree;
    }

    public String getOriginalImg() {
        return this.originalImg;
    }

    public float getOriginalImgHeight() {
        return this.originalImgHeight;
    }

    public float getOriginalImgWidth() {
        return this.originalImgWidth;
    }

    public String getSampleImage() {
        return this.sampleImage;
    }

    public String getSearchCategory() {
        return this.searchCategory;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public String getThumbnailImg() {
        return this.thumbnailImg;
    }

    public float getWidth() {
        return this.width;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setHeight(float f) {
        this.height = f;
    }

    public void setImgId(Integer num) {
        this.imgId = num;
    }

    public void setIsFree(int i) {
        this.isFree = i;
    }

    public void setOriginalImg(String str) {
        this.originalImg = str;
    }

    public void setOriginalImgHeight(float f) {
        this.originalImgHeight = f;
    }

    public void setOriginalImgWidth(float f) {
        this.originalImgWidth = f;
    }

    public void setSampleImage(String str) {
        this.sampleImage = str;
    }

    public void setSearchCategory(String str) {
        this.searchCategory = str;
    }

    public void setTemplateName(String str) {
        this.templateName = str;
    }

    public void setThumbnailImg(String str) {
        this.thumbnailImg = str;
    }

    public void setWidth(float f) {
        this.width = f;
    }

    /**
     * Labels the output BgImage and wraps string fields in single quotes, with null strings
     * printed as the word null. For new ContentItem(5) the result starts BgImage{imgId=5,
     * thumbnailImg='null', compressedImg='null' and continues in the same pattern.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BgImage{imgId=");
        sb.append(imgId);
        sb.append(", thumbnailImg='");
        sb.append(thumbnailImg);
        sb.append('\'');
        sb.append(", compressedImg='");
        sb.append(compressedImg);
        sb.append('\'');
        sb.append(", originalImg='");
        sb.append(originalImg);
        sb.append('\'');
        sb.append(", sampleImage='");
        sb.append(sampleImage);
        sb.append('\'');
        // isFree and the four float sizes are printed without quotes, floats in Java's default
        // form such as 0.0.
        sb.append(", isFree=");
        sb.append(isFree);
        sb.append(", height=");
        sb.append(height);
        sb.append(", width=");
        sb.append(width);
        sb.append(", originalImgHeight=");
        sb.append(originalImgHeight);
        sb.append(", originalImgWidth=");
        sb.append(originalImgWidth);
        sb.append(", searchCategory='");
        sb.append(searchCategory);
        sb.append('\'');
        sb.append(", templateName='");
        sb.append(templateName);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
