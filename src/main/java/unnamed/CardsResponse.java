/*
 * Gson model of a cards response: a data object wraps a list of card images, each mapping
 * snake_case JSON keys to ids, sizes, flags and image path strings. A Gson built to require Expose
 * reads only the Expose fields, under their SerializedName keys. The nested classes are
 * Serializable, so whole instances can be written with Java serialization. Card taps reach the
 * screen through the nested listener interface.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class CardsResponse extends BaseResponse {

    /**
     * Stays null when the JSON has no "data" key, because Gson leaves absent fields unset.
     */
    @Expose
    @SerializedName("data")
    private ResultData data;

    public ResultData getData() {
        return this.data;
    }

    public void setData(ResultData resultData) {
        this.data = resultData;
    }

    /**
     * Numeric fields are boxed Integers, so a missing or JSON null value stays null rather than 0.
     * Unboxing a getter's result without a null check throws NullPointerException.
     */
    public static class CardImage implements Serializable {

        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;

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

    public static class ResultData implements Serializable {

        /**
         * Null when "result" is absent. An empty JSON array gives an empty list.
         */
        @Expose
        @SerializedName("result")
        private ArrayList<CardImage> result;

        public ArrayList<CardImage> getResult() {
            return this.result;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getResult.
         */
        public void setResult(ArrayList<CardImage> arrayList) {
            this.result = arrayList;
        }
    }

    /**
     * What a screen showing the content cards implements to hear a card tapped
     * (PW_MCMContentActivity, which McmContentFragment calls).
     */
    public interface CardClickListener {
        void onItemClick(CardImage cardImage);
    }
}
