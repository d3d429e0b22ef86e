/*
 * Gson-mapped reply for a catalog listing: the top-level "data" object holds a content type name,
 * a list of catalog items and a total record count, and each @SerializedName binds a field to its
 * snake_case JSON key. Both nested classes are Serializable, so a parsed ResponseData and its
 * items can go through Java serialization as one object graph.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentCatalogResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public static class ResponseData implements Serializable {
        @Expose
        @SerializedName("content_type_name")
        private String contentTypeName;
        @Expose
        @SerializedName("result")
        private ArrayList<CatalogItem> result;
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        public String getContentTypeName() {
            return contentTypeName;
        }

        public ArrayList<CatalogItem> getResult() {
            return result;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }
    }

    public static class CatalogItem implements Serializable {
        @Expose
        @SerializedName("catalog_id")
        private Integer catalogId;
        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;
        /**
         * Flags are boxed Integer, so an absent key leaves null, and unboxing that null into an
         * int throws NullPointerException.
         */
        @Expose
        @SerializedName("is_active")
        private Integer isActive;
        @Expose
        @SerializedName("is_free")
        private Integer isFree;
        @Expose
        @SerializedName("is_ios_free")
        private Integer isIosFree;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Image fields keep each string exactly as received; nothing here resolves or checks them.
         */
        @Expose
        @SerializedName("original_img")
        private String originalImg;
        @Expose
        @SerializedName("search_tags")
        private String searchTags;
        @Expose
        @SerializedName("thumbnail_img")
        private String thumbnailImg;
        @Expose
        @SerializedName("update_time")
        private String updateTime;

        public Integer getCatalogId() {
            return catalogId;
        }

        public String getCompressedImg() {
            return compressedImg;
        }

        public Integer getIsActive() {
            return isActive;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public Integer getIsIosFree() {
            return isIosFree;
        }

        public String getName() {
            return name;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public String getSearchTags() {
            return searchTags;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
