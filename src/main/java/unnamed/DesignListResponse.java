/*
 * Gson model of a paged design list: the response wraps a data object whose exposed fields map the
 * JSON keys data, is_next_page, result, total_non_folder_record and total_records. Both classes
 * are serializable and expose plain getters and setters, and setAllValues merges another response
 * into this one. Every wrapped value is a boxed type or a list, so it stays null when its key is
 * absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class DesignListResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName(value = "data")
    private DesignListData data;

    public DesignListData getData() {
        return data;
    }

    /**
     * Only a non-null data object is copied over; a null argument or null data leaves this
     * instance as it was, so a merge never clears data.
     */
    public void setAllValues(DesignListResponse object) {
        if (object == null)
            return;
        if (object.getData() != null) {
            data = object.getData();
        }
    }

    public void setData(DesignListData data) {
        this.data = data;
    }


    public static class DesignListData implements Serializable {

        @Expose
        @SerializedName(value = "is_next_page")
        private Boolean isNextPage;

        @Expose
        @SerializedName(value = "result")
        private ArrayList<MultiPageJsonList> result = null;

        @Expose
        @SerializedName(value = "total_non_folder_record")
        private Integer totalNonFolderRecord;

        @Expose
        @SerializedName(value = "total_records")
        private Integer totalRecord;

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        /**
         * The result list is exposed under a different name than its JSON key, and the same list
         * reference is returned, so changes through it affect this object.
         */
        public ArrayList<MultiPageJsonList> getMyDesignList() {
            return result;
        }

        public Integer getTotalNonFolderRecord() {
            return totalNonFolderRecord;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public void setMyDesignList(ArrayList<MultiPageJsonList> result) {
            this.result = result;
        }

        public void setTotalNonFolderRecord(Integer totalNonFolderRecord) {
            this.totalNonFolderRecord = totalNonFolderRecord;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }

    }

}
