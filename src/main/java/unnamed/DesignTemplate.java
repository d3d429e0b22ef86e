/*
 * Gson model for a template response: the data key of the JSON body becomes a TemplateInfo, whose
 * fields each bind to one snake_case key through SerializedName. Every field carries Expose, which
 * matters only when the Gson instance is built to skip fields without it. Numeric fields are boxed
 * Integers, so a missing or null key leaves null rather than 0, and callers must check before
 * unboxing. Getters and setters read and write the fields directly, with no conversion or
 * validation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DesignTemplate extends BaseResponse {

    /**
     * Null when the body has no data key or the key holds JSON null.
     */
    @Expose
    @SerializedName("data")
    private TemplateInfo data;

    public TemplateInfo getData() {
        return data;
    }

    public void setData(TemplateInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing DesignTemplate,
     * and Java serialization of a TemplateInfo writes that enclosing object as well.
     */
    public class TemplateInfo implements Serializable {
        /**
         * Null whenever total_pages is absent from the JSON.
         */
        @Expose
        @SerializedName("total_pages")
        private Integer totalPages;
        @Expose
        @SerializedName("json_id")
        private Integer jsonId;
        /**
         * Kept as the raw string from the response; no trimming or defaulting happens here.
         */
        @Expose
        @SerializedName("template_name")
        private String templateName;
        @Expose
        @SerializedName("cover_webp_img")
        private String coverWebpImg;
        @Expose
        @SerializedName("sample_image")
        private String sampleImage;
        /**
         * The three dimension pairs (original image, cover image and original cover image) are
         * read independently, so one width may be present while its height is null.
         */
        @Expose
        @SerializedName("original_img_width")
        private Integer originalImgWidth;
        @Expose
        @SerializedName("original_img_height")
        private Integer originalImgHeight;
        @Expose
        @SerializedName("cover_img_width")
        private Integer coverImgWidth;
        @Expose
        @SerializedName("cover_img_height")
        private Integer coverImgHeight;
        @Expose
        @SerializedName("original_cover_img_width")
        private Integer originalCoverImgWidth;
        @Expose
        @SerializedName("original_cover_img_height")
        private Integer originalCoverImgHeight;
        /**
         * Stored exactly as received; this class does not parse pages_sequence or multiple_images
         * into lists.
         */
        @Expose
        @SerializedName("pages_sequence")
        private String pagesSequence;
        @Expose
        @SerializedName("multiple_images")
        private String multipleImages;
        /**
         * Stored as received; nothing in this class joins it with the image fields.
         */
        @Expose
        @SerializedName("prefix_url")
        private String prefixUrl;
        /**
         * is_free, is_portrait and is_featured arrive as integers rather than booleans, and only
         * the value the server sent is kept; a missing key gives null.
         */
        @Expose
        @SerializedName("is_free")
        private Integer isFree;
        @Expose
        @SerializedName("search_category")
        private String searchCategory;
        @Expose
        @SerializedName("template_description")
        private String templateDescription;
        @Expose
        @SerializedName("is_portrait")
        private Integer isPortrait;
        @Expose
        @SerializedName("is_featured")
        private Integer isFeatured;
        /**
         * width and height are separate from the image dimension fields above and bind to the
         * plain width and height keys.
         */
        @Expose
        @SerializedName("width")
        private Integer width;
        /**
         * Typed Object, so with default Gson settings a JSON object becomes a Map, an array a
         * List, a number a Double, a string a String and a boolean a Boolean.
         */
        @Expose
        @SerializedName("json_data")
        private Object jsonData;
        @Expose
        @SerializedName("height")
        private Integer height;

        /**
         * Returns null when the response omitted total_pages; unboxing that straight into an int
         * throws NullPointerException.
         */
        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public Integer getJsonId() {
            return jsonId;
        }

        public void setJsonId(Integer jsonId) {
            this.jsonId = jsonId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getCoverWebpImg() {
            return coverWebpImg;
        }

        public void setCoverWebpImg(String coverWebpImg) {
            this.coverWebpImg = coverWebpImg;
        }

        public String getSampleImage() {
            return sampleImage;
        }

        public void setSampleImage(String sampleImage) {
            this.sampleImage = sampleImage;
        }

        public Integer getOriginalImgWidth() {
            return originalImgWidth;
        }

        public void setOriginalImgWidth(Integer originalImgWidth) {
            this.originalImgWidth = originalImgWidth;
        }

        public Integer getOriginalImgHeight() {
            return originalImgHeight;
        }

        public void setOriginalImgHeight(Integer originalImgHeight) {
            this.originalImgHeight = originalImgHeight;
        }

        public Integer getCoverImgWidth() {
            return coverImgWidth;
        }

        public void setCoverImgWidth(Integer coverImgWidth) {
            this.coverImgWidth = coverImgWidth;
        }

        public Integer getCoverImgHeight() {
            return coverImgHeight;
        }

        public void setCoverImgHeight(Integer coverImgHeight) {
            this.coverImgHeight = coverImgHeight;
        }

        public Integer getOriginalCoverImgWidth() {
            return originalCoverImgWidth;
        }

        public void setOriginalCoverImgWidth(Integer originalCoverImgWidth) {
            this.originalCoverImgWidth = originalCoverImgWidth;
        }

        public Integer getOriginalCoverImgHeight() {
            return originalCoverImgHeight;
        }

        public void setOriginalCoverImgHeight(Integer originalCoverImgHeight) {
            this.originalCoverImgHeight = originalCoverImgHeight;
        }

        public String getPagesSequence() {
            return pagesSequence;
        }

        public void setPagesSequence(String pagesSequence) {
            this.pagesSequence = pagesSequence;
        }

        public String getMultipleImages() {
            return multipleImages;
        }

        public void setMultipleImages(String multipleImages) {
            this.multipleImages = multipleImages;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public void setIsFree(Integer isFree) {
            this.isFree = isFree;
        }

        public String getSearchCategory() {
            return searchCategory;
        }

        public void setSearchCategory(String searchCategory) {
            this.searchCategory = searchCategory;
        }

        public String getTemplateDescription() {
            return templateDescription;
        }

        public void setTemplateDescription(String templateDescription) {
            this.templateDescription = templateDescription;
        }

        public Integer getIsPortrait() {
            return isPortrait;
        }

        public void setIsPortrait(Integer isPortrait) {
            this.isPortrait = isPortrait;
        }

        public Integer getIsFeatured() {
            return isFeatured;
        }

        public void setIsFeatured(Integer isFeatured) {
            this.isFeatured = isFeatured;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        /**
         * Returns whatever Gson built for json_data, so callers must check its runtime type (Map,
         * List, String, Number or Boolean) before casting.
         */
        public Object getJsonData() {
            return jsonData;
        }

        /**
         * Accepts any object; Gson writes it by its runtime type if this template is serialized.
         */
        public void setJsonData(Object jsonData) {
            this.jsonData = jsonData;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }
    }
}
