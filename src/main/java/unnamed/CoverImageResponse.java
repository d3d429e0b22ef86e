/*
 * Gson model of a paged cover-image response: data holds a ContentPage with a next-page flag, a
 * total record count and the catalog and content lists.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CoverImageResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ContentPage data;

    public ContentPage getData() {
        return data;
    }

    public void setData(ContentPage data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing response.
     */
    public class ContentPage implements Serializable {
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        @SerializedName("catalog_list")
        @Expose
        private ArrayList<Category> catalogList = null;
        @SerializedName("content_list")
        @Expose
        private ArrayList<ContentItem> contentList = null;

        public ArrayList<Category> getCatalogList() {
            return catalogList;
        }

        public ArrayList<ContentItem> getContentList() {
            return contentList;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setCatalogList(ArrayList<Category> catalogList) {
            this.catalogList = catalogList;
        }

        public void setContentList(ArrayList<ContentItem> contentList) {
            this.contentList = contentList;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
