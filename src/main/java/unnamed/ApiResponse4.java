/*
 * Holds one API response as Gson maps it: a numeric code, a message, a cause and a data object
 * that carries one page of tags with a total record count and a next-page flag. The top-level
 * fields have setters and getters, while the nested page can only be read.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ApiResponse4 implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("cause")
    @Expose
    private String cause;

    @SerializedName("data")
    @Expose
    private TagPage data;

    public class TagPage implements Serializable {
        @SerializedName("is_next_page")
        private boolean isNextPage;
        @SerializedName("tag_list")
        private ArrayList<TagItem> tagList;
        @SerializedName("total_record")
        private int totalRecord;

        public ArrayList<TagItem> getTagList() {
            return this.tagList;
        }

        public int getTotalRecord() {
            return this.totalRecord;
        }

        /**
         * The page fields are primitives, so a missing is_next_page or total_record reads as false
         * or 0, while a missing top-level code stays null.
         */
        public boolean isIsNextPage() {
            return this.isNextPage;
        }
    }

    public void setCause(String str) {
        this.cause = str;
    }

    public void setCode(Integer num) {
        this.code = num;
    }

    public void setData(TagPage tagPage) {
        this.data = tagPage;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public String getCause() {
        return this.cause;
    }

    public Integer getCode() {
        return this.code;
    }

    public TagPage getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }
}
