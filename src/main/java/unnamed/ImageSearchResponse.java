/*
 * Gson model for an image search reply. BaseResponse is extended with a data object whose result
 * list holds ImageItem entries, and each entry maps one JSON image record by the snake_case keys
 * in @SerializedName. Both nested classes are static, so Gson can build them without an outer
 * instance. They are also Serializable, so they can go through Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageSearchResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return this.data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Stays null when the JSON has no result key, so callers must check it before iterating.
         */
        @Expose
        @SerializedName("result")
        private ArrayList<ImageItem> result;

        public ArrayList<ImageItem> getResult() {
            return this.result;
        }

        public void setResult(ArrayList<ImageItem> result) {
            this.result = result;
        }
    }

    /**
     * Has getters only; Gson fills its fields through reflection, since there are no setters.
     */
    public static class ImageItem implements Serializable {
        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;
        /**
         * Numbers are boxed Integers, so a missing key stays null rather than becoming 0, and
         * unboxing such a value throws.
         */
        @Expose
        @SerializedName("content_id")
        private Integer contentId;
        @Expose
        @SerializedName("content_type")
        private Integer contentType;
        @Expose
        @SerializedName("height")
        private Integer height;
        @Expose
        @SerializedName("image_extension")
        private Integer imageExtension;
        @Expose
        @SerializedName("is_active")
        private Integer isActive;
        @Expose
        @SerializedName("orientation")
        private Integer orientation;
        @Expose
        @SerializedName("original_img")
        private String originalImg;
        @Expose
        @SerializedName("search_tags")
        private String searchTags;
        @Expose
        @SerializedName("svg_file")
        private String svgFile;
        @Expose
        @SerializedName("thumbnail_img")
        private String thumbnailImg;
        @Expose
        @SerializedName("update_time")
        private String updateTime;
        @Expose
        @SerializedName("width")
        private Integer width;

        /**
         * Each getter returns the raw field, which is null for any key absent from the JSON.
         */
        public String getCompressedImg() {
            return this.compressedImg;
        }

        public Integer getContentId() {
            return this.contentId;
        }

        public Integer getContentType() {
            return this.contentType;
        }

        public Integer getHeight() {
            return this.height;
        }

        public Integer getImageExtension() {
            return this.imageExtension;
        }

        public Integer getIsActive() {
            return this.isActive;
        }

        public Integer getOrientation() {
            return this.orientation;
        }

        public String getOriginalImg() {
            return this.originalImg;
        }

        public String getSearchTags() {
            return this.searchTags;
        }

        public String getSvgFile() {
            return this.svgFile;
        }

        public String getThumbnailImg() {
            return this.thumbnailImg;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public Integer getWidth() {
            return this.width;
        }
    }
}
