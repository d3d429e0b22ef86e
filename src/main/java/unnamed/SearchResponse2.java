/*
 * A Gson model of the card search response. It extends BaseResponse with a "data" object whose
 * SearchData holds the sample cards, categories, templates, sync time, paging flag, total count
 * and URL prefix. With Gson's Expose-only exclusion, only the annotated fields are read or
 * written.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse2 extends BaseResponse {

    /**
     * Filled from the JSON key "data"; it stays null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    public class SearchData implements Serializable {

        /**
         * The JSON key "sample_cards" lands in a field named data, which is separate from the
         * outer class's "data" key.
         */
        @SerializedName("sample_cards")
        @Expose
        private ArrayList<PageDesign> data = null;

        @SerializedName("category_list")
        @Expose
        private ArrayList<Category> categoryList = null;

        /**
         * Elements are untyped, so Gson fills them with its generic forms: maps for objects,
         * lists, strings, doubles or booleans.
         */
        @SerializedName("template_list")
        @Expose
        private ArrayList<Object> templateList = null;

        @SerializedName("last_sync_time")
        @Expose
        private String lastSyncTime;

        /**
         * Boxed values are null when the key is missing, so unboxing getNextPage() or
         * getTotalRecord() directly would throw NullPointerException.
         */
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        @SerializedName("prefix_url")
        @Expose
        private String prefixUrl;

        public ArrayList<Category> getCategoryList() {
            return categoryList;
        }

        public ArrayList<PageDesign> getData() {
            return data;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        /**
         * The accessors for is_next_page are named getNextPage and setNextPage.
         */
        public Boolean getNextPage() {
            return isNextPage;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public ArrayList<Object> getTemplateList() {
            return templateList;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setCategoryList(ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public void setData(ArrayList<PageDesign> data) {
            this.data = data;
        }

        public void setLastSyncTime(String lastSyncTime) {
            this.lastSyncTime = lastSyncTime;
        }

        public void setNextPage(Boolean nextPage) {
            isNextPage = nextPage;
        }

        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }

        public void setTemplateList(ArrayList<Object> templateList) {
            this.templateList = templateList;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }

    }
}
