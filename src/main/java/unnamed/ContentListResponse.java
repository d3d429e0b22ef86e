/*
 * Gson model of a list reply: data wraps one page of catalog entries and content items plus paging
 * fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ContentListResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ContentListData data;

    public ContentListData getData() {
        return this.data;
    }

    public void setData(ContentListData contentListData) {
        this.data = contentListData;
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing ContentListResponse.
     */
    public class ContentListData implements Serializable {
        /**
         * Both lists start null and stay null when the reply omits their keys, so callers must
         * handle null as well as empty.
         */
        @Expose
        @SerializedName("catalog_list")
        private ArrayList<CategoryImageItem> catalogList = null;

        @Expose
        @SerializedName("content_list")
        private ArrayList<ImageItem> contentList = null;

        /**
         * isNextPage and totalRecord are boxed, so an absent key reads as null rather than false
         * or 0.
         */
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        public ArrayList<CategoryImageItem> getCatalogList() {
            return this.catalogList;
        }

        public ArrayList<ImageItem> getContentList() {
            return this.contentList;
        }

        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }

        public void setCatalogList(ArrayList<CategoryImageItem> arrayList) {
            this.catalogList = arrayList;
        }

        public void setContentList(ArrayList<ImageItem> arrayList) {
            this.contentList = arrayList;
        }

        public void setIsNextPage(Boolean bool) {
            this.isNextPage = bool;
        }

        public void setTotalRecord(Integer num) {
            this.totalRecord = num;
        }
    }
}
