/*
 * Gson-mapped template record: every field is a nullable Integer or String, and the getters and
 * setters pass values through with no checks or defaults.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A serializable bean. Each field is mapped by its SerializedName name, so changing a key string
 * breaks reading that field. Adding or renaming fields changes the default serialized form,
 * because the class declares no serialVersionUID.
 */
public class TemplateDetails implements Serializable {
    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    /**
     * Boxed Integer, so a missing "height" key leaves null rather than 0; callers unboxing it must
     * check first.
     */
    @Expose
    @SerializedName("height")
    private Integer height;
    /**
     * img_id may be null when the key is missing; nothing here keeps ids unique.
     */
    @Expose
    @SerializedName("img_id")
    private Integer imgId;
    /**
     * Unlike the Integer flags below, is_featured is held as a String, so comparisons must use
     * string values.
     */
    @Expose
    @SerializedName("is_featured")
    private String isFeatured;
    /**
     * is_free arrives as an Integer; a missing key reads as null, not as 0.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_ios_free")
    private Integer isIosFree;
    /**
     * Kept independent of json_data: setting one never changes the other.
     */
    @Expose
    @SerializedName("is_json_data")
    private Integer isJsonData;
    @Expose
    @SerializedName("is_portrait")
    private Integer isPortrait;
    /**
     * Raw string as received; nothing here parses or validates it.
     */
    @Expose
    @SerializedName("json_data")
    private String jsonData;
    /**
     * Kept as one string; this class does not split it into images.
     */
    @Expose
    @SerializedName("multiple_images")
    private String multipleImages;
    @Expose
    @SerializedName("original_img")
    private String originalImg;
    /**
     * A second size pair, separate from height and width; the class keeps no relation between
     * them.
     */
    @Expose
    @SerializedName("original_img_height")
    private Integer originalImgHeight;
    @Expose
    @SerializedName("original_img_width")
    private Integer originalImgWidth;
    /**
     * Held as one string and not checked against total_pages.
     */
    @Expose
    @SerializedName("pages_sequence")
    private String pagesSequence;
    @Expose
    @SerializedName("search_category")
    private String searchCategory;
    @Expose
    @SerializedName("svg_image")
    private String svgImage;
    @Expose
    @SerializedName("template_name")
    private String templateName;
    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    /**
     * Boxed and unchecked, so null, zero or negative values pass through.
     */
    @Expose
    @SerializedName("total_pages")
    private Integer totalPages;
    /**
     * Pairs with height; either may be null on its own.
     */
    @Expose
    @SerializedName("width")
    private Integer width;

    /**
     * Getters return the stored field as is, null when the key was absent or never set.
     */
    public String getCompressedImg() {
        return this.compressedImg;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Integer getImgId() {
        return this.imgId;
    }

    public String getIsFeatured() {
        return this.isFeatured;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public Integer getIsIosFree() {
        return this.isIosFree;
    }

    public Integer getIsJsonData() {
        return this.isJsonData;
    }

    public Integer getIsPortrait() {
        return this.isPortrait;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public String getMultipleImages() {
        return this.multipleImages;
    }

    public String getOriginalImg() {
        return this.originalImg;
    }

    public Integer getOriginalImgHeight() {
        return this.originalImgHeight;
    }

    public Integer getOriginalImgWidth() {
        return this.originalImgWidth;
    }

    public String getPagesSequence() {
        return this.pagesSequence;
    }

    public String getSearchCategory() {
        return this.searchCategory;
    }

    public String getSvgImage() {
        return this.svgImage;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public String getThumbnailImg() {
        return this.thumbnailImg;
    }

    public Integer getTotalPages() {
        return this.totalPages;
    }

    public Integer getWidth() {
        return this.width;
    }

    /**
     * Setters store the value without checks, so passing null clears a field.
     */
    public void setCompressedImg(String str) {
        this.compressedImg = str;
    }

    public void setHeight(Integer num) {
        this.height = num;
    }

    public void setImgId(Integer num) {
        this.imgId = num;
    }

    public void setIsFeatured(String str) {
        this.isFeatured = str;
    }

    public void setIsFree(Integer num) {
        this.isFree = num;
    }

    public void setIsIosFree(Integer num) {
        this.isIosFree = num;
    }

    public void setIsJsonData(Integer num) {
        this.isJsonData = num;
    }

    public void setIsPortrait(Integer num) {
        this.isPortrait = num;
    }

    public void setJsonData(String str) {
        this.jsonData = str;
    }

    public void setMultipleImages(String str) {
        this.multipleImages = str;
    }

    public void setOriginalImg(String str) {
        this.originalImg = str;
    }

    public void setOriginalImgHeight(Integer num) {
        this.originalImgHeight = num;
    }

    public void setOriginalImgWidth(Integer num) {
        this.originalImgWidth = num;
    }

    public void setPagesSequence(String str) {
        this.pagesSequence = str;
    }

    public void setSearchCategory(String str) {
        this.searchCategory = str;
    }

    public void setSvgImage(String str) {
        this.svgImage = str;
    }

    public void setTemplateName(String str) {
        this.templateName = str;
    }

    public void setThumbnailImg(String str) {
        this.thumbnailImg = str;
    }

    public void setTotalPages(Integer num) {
        this.totalPages = num;
    }

    public void setWidth(Integer num) {
        this.width = num;
    }
}
