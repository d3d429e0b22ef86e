/*
 * Gson model of a template response: the inherited UserResponse part plus a data object. That
 * object holds a template's page count and page order, several image sizes, image-related strings,
 * integer flags, search and description text, and raw json_data. Gson fills the private fields by
 * reflection from the keys named in @SerializedName, without calling the setters. @Expose marks
 * every field for a Gson instance built to include only exposed fields. Each getter and setter
 * reads or replaces one field with no checks or conversion, so every value is whatever the JSON
 * held, or null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson also reads any fields that UserResponse maps from the same JSON object that holds data.
 */
public class TemplateResponse extends UserResponse {
    /**
     * Stays null when the JSON has no data key or it holds null, so callers must check it before
     * reaching TemplateData.
     */
    @SerializedName("data")
    @Expose
    private TemplateData data;

    /**
     * 
     * @return
     *     The data
     */
    public TemplateData getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(TemplateData data) {
        this.data = data;
    }



    /**
     * Declared as an inner class rather than a static nested one, so code elsewhere needs a
     * TemplateResponse instance to create one with new.
     */
    public class TemplateData implements Serializable {

        /**
         * Every number here is a boxed Integer, so a missing key gives null rather than 0, and
         * unboxing such a getter's result into an int throws NullPointerException. A fractional
         * JSON number such as 2.5 makes Gson fail the whole parse for an Integer field.
         */
        @SerializedName("total_pages")
        @Expose
        private Integer totalPages;
        /**
         * The page order arrives as one string. Nothing here splits or checks it, so its layout is
         * whatever the JSON supplies.
         */
        @SerializedName("pages_sequence")
        @Expose
        private String pagesSequence;
        /**
         * Height and width are separate fields with no link between them. Nothing here derives one
         * from the other or checks that either is positive.
         */
        @SerializedName("height")
        @Expose
        private Integer height;
        @SerializedName("width")
        @Expose
        private Integer width;
        /**
         * Kept as a raw string; this class does no joining with other strings.
         */
        @SerializedName("prefix_url")
        @Expose
        private String prefixUrl;
        @SerializedName("multiple_images")
        @Expose
        private String multipleImages;
        /**
         * The is_ flags are Integers, not booleans, so Gson rejects a JSON true or false for them.
         * Which numbers count as set is not decided in this class.
         */
        @SerializedName("is_free")
        @Expose
        private Integer isFree;
        @SerializedName("is_featured")
        @Expose
        private Integer isFeatured;
        @SerializedName("is_portrait")
        @Expose
        private Integer isPortrait;
        @SerializedName("sample_image")
        @Expose
        private String sampleImage;
        /**
         * Three size pairs sit side by side (cover, original and original cover), each a width and
         * height returned unchanged by their getters.
         */
        @SerializedName("cover_img_height")
        @Expose
        private Integer coverImgHeight;
        @SerializedName("cover_img_width")
        @Expose
        private Integer coverImgWidth;
        @SerializedName("original_img_height")
        @Expose
        private Integer originalImgHeight;
        @SerializedName("original_img_width")
        @Expose
        private Integer originalImgWidth;
        @SerializedName("original_cover_img_height")
        @Expose
        private Integer originalCoverImgHeight;
        @SerializedName("original_cover_img_width")
        @Expose
        private Integer originalCoverImgWidth;
        /**
         * Stored exactly as received, like the other image strings; an empty string and null stay
         * distinct.
         */
        @SerializedName("cover_webp_img")
        @Expose
        private String coverWebpImg;
        @SerializedName("template_name")
        @Expose
        private String templateName;
        /**
         * Declared as Object, so Gson chooses the Java type from the JSON shape: an object becomes
         * a LinkedTreeMap, an array an ArrayList, a number a Double and a string a String. A
         * nested number 7 therefore reads back as 7.0.
         */
        @SerializedName("json_data")
        @Expose
        private Object jsonData;
        /**
         * Boxed like the other numbers, so it is null when json_id is absent.
         */
        @SerializedName("json_id")
        @Expose
        private Integer jsonId;
        /**
         * Free text kept as received; no getter turns null into an empty string or the reverse.
         */
        @SerializedName("search_category")
        @Expose
        private String searchCategory;
        @SerializedName("template_description")
        @Expose
        private String templateDescription;

        /**
         *
         * @return
         *     The totalPages
         */
        public Integer getTotalPages() {
            return totalPages;
        }

        /**
         *
         * @param totalPages
         *     The total_pages
         */
        public void setTotalPages(Integer totalPages) {
            // Setters accept null and overwrite without checks. Gson does not call them, so they
            // matter only to code that builds or edits a template in memory.
            this.totalPages = totalPages;
        }

        /**
         *
         * @return
         *     The pagesSequence
         */
        public String getPagesSequence() {
            return pagesSequence;
        }

        /**
         *
         * @param pagesSequence
         *     The pages_sequence
         */
        public void setPagesSequence(String pagesSequence) {
            this.pagesSequence = pagesSequence;
        }

        /**
         *
         * @return
         *     The height
         */
        public Integer getHeight() {
            return height;
        }

        /**
         *
         * @param height
         *     The height
         */
        public void setHeight(Integer height) {
            this.height = height;
        }

        /**
         *
         * @return
         *     The width
         */
        public Integer getWidth() {
            return width;
        }

        /**
         *
         * @param width
         *     The width
         */
        public void setWidth(Integer width) {
            this.width = width;
        }

        /**
         *
         * @return
         *     The prefixUrl
         */
        public String getPrefixUrl() {
            return prefixUrl;
        }

        /**
         *
         * @param prefixUrl
         *     The prefix_url
         */
        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }

        /**
         *
         * @return
         *     The multipleImages
         */
        public String getMultipleImages() {
            return multipleImages;
        }

        /**
         *
         * @param multipleImages
         *     The multiple_images
         */
        public void setMultipleImages(String multipleImages) {
            this.multipleImages = multipleImages;
        }

        /**
         *
         * @return
         *     The isFree
         */
        public Integer getIsFree() {
            return isFree;
        }

        /**
         *
         * @param isFree
         *     The is_free
         */
        public void setIsFree(Integer isFree) {
            this.isFree = isFree;
        }

        /**
         *
         * @return
         *     The isFeatured
         */
        public Integer getIsFeatured() {
            return isFeatured;
        }

        /**
         *
         * @param isFeatured
         *     The is_featured
         */
        public void setIsFeatured(Integer isFeatured) {
            this.isFeatured = isFeatured;
        }

        /**
         *
         * @return
         *     The isPortrait
         */
        public Integer getIsPortrait() {
            return isPortrait;
        }

        /**
         *
         * @param isPortrait
         *     The is_portrait
         */
        public void setIsPortrait(Integer isPortrait) {
            this.isPortrait = isPortrait;
        }

        /**
         *
         * @return
         *     The sampleImage
         */
        public String getSampleImage() {
            return sampleImage;
        }

        /**
         *
         * @param sampleImage
         *     The sample_image
         */
        public void setSampleImage(String sampleImage) {
            this.sampleImage = sampleImage;
        }

        /**
         *
         * @return
         *     The coverImgHeight
         */
        public Integer getCoverImgHeight() {
            return coverImgHeight;
        }

        /**
         *
         * @param coverImgHeight
         *     The cover_img_height
         */
        public void setCoverImgHeight(Integer coverImgHeight) {
            this.coverImgHeight = coverImgHeight;
        }

        /**
         *
         * @return
         *     The coverImgWidth
         */
        public Integer getCoverImgWidth() {
            return coverImgWidth;
        }

        /**
         *
         * @param coverImgWidth
         *     The cover_img_width
         */
        public void setCoverImgWidth(Integer coverImgWidth) {
            this.coverImgWidth = coverImgWidth;
        }

        /**
         *
         * @return
         *     The originalImgHeight
         */
        public Integer getOriginalImgHeight() {
            return originalImgHeight;
        }

        /**
         *
         * @param originalImgHeight
         *     The original_img_height
         */
        public void setOriginalImgHeight(Integer originalImgHeight) {
            this.originalImgHeight = originalImgHeight;
        }

        /**
         *
         * @return
         *     The originalImgWidth
         */
        public Integer getOriginalImgWidth() {
            return originalImgWidth;
        }

        /**
         *
         * @param originalImgWidth
         *     The original_img_width
         */
        public void setOriginalImgWidth(Integer originalImgWidth) {
            this.originalImgWidth = originalImgWidth;
        }

        /**
         *
         * @return
         *     The originalCoverImgHeight
         */
        public Integer getOriginalCoverImgHeight() {
            return originalCoverImgHeight;
        }

        /**
         *
         * @param originalCoverImgHeight
         *     The original_cover_img_height
         */
        public void setOriginalCoverImgHeight(Integer originalCoverImgHeight) {
            this.originalCoverImgHeight = originalCoverImgHeight;
        }

        /**
         *
         * @return
         *     The originalCoverImgWidth
         */
        public Integer getOriginalCoverImgWidth() {
            return originalCoverImgWidth;
        }

        /**
         *
         * @param originalCoverImgWidth
         *     The original_cover_img_width
         */
        public void setOriginalCoverImgWidth(Integer originalCoverImgWidth) {
            this.originalCoverImgWidth = originalCoverImgWidth;
        }

        /**
         *
         * @return
         *     The coverWebpImg
         */
        public String getCoverWebpImg() {
            return coverWebpImg;
        }

        /**
         *
         * @param coverWebpImg
         *     The cover_webp_img
         */
        public void setCoverWebpImg(String coverWebpImg) {
            this.coverWebpImg = coverWebpImg;
        }

        /**
         *
         * @return
         *     The templateName
         */
        public String getTemplateName() {
            return templateName;
        }

        /**
         *
         * @param templateName
         *     The template_name
         */
        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        /**
         *
         * @return
         *     The jsonData
         */
        public Object getJsonData() {
            // Returns the structure Gson built for json_data, so callers must cast it according to
            // the JSON shape described at the field.
            return jsonData;
        }

        /**
         *
         * @param jsonData
         *     The json_data
         */
        public void setJsonData(Object jsonData) {
            // Accepts any object, and Gson serializes whatever is stored here by its runtime type
            // under json_data.
            this.jsonData = jsonData;
        }

        /**
         *
         * @return
         *     The jsonId
         */
        public Integer getJsonId() {
            return jsonId;
        }

        /**
         *
         * @param jsonId
         *     The json_id
         */
        public void setJsonId(Integer jsonId) {
            this.jsonId = jsonId;
        }

        /**
         *
         * @return
         *     The searchCategory
         */
        public String getSearchCategory() {
            return searchCategory;
        }

        /**
         *
         * @param searchCategory
         *     The search_category
         */
        public void setSearchCategory(String searchCategory) {
            this.searchCategory = searchCategory;
        }

        /**
         *
         * @return
         *     The templateDescription
         */
        public String getTemplateDescription() {
            return templateDescription;
        }

        /**
         *
         * @param templateDescription
         *     The template_description
         */
        public void setTemplateDescription(String templateDescription) {
            this.templateDescription = templateDescription;
        }

    }
}
