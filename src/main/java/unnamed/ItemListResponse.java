/*
 * Gson model for a paged tag-list reply. The outer object carries code, message and cause, and
 * data holds the page's tags, a next-page flag and a total count.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListResponse implements Serializable {
    @Expose
    @SerializedName("cause")
    private String cause;
    @Expose
    @SerializedName("code")
    private Integer code;
    /**
     * Null when nothing fills it, so callers check it before using the getters of TagData.
     */
    @Expose
    @SerializedName("data")
    private TagData data;
    @Expose
    @SerializedName("message")
    private String message;


    public String getCause() {
        return this.cause;
    }

    public Integer getCode() {
        return this.code;
    }

    public TagData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }


    public void setCause(String str) {
        this.cause = str;
    }

    public void setCode(Integer num) {
        this.code = num;
    }

    public void setData(TagData tagData) {
        this.data = tagData;
    }

    public void setMessage(String str) {
        this.message = str;
    }

  /**
   * A non-static inner class, so each instance is tied to an enclosing ItemListResponse.
   * totalRecord has no getter here.
   */
  public class TagData {
        @Expose
        @SerializedName("is_next_page")
        private Boolean nextPage;
        @Expose
        @SerializedName("tag_list")
        private ArrayList<TagItem> tags;
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        public final Boolean getNextPage() {
            return this.nextPage;
        }

        /**
         * Returns the raw list, so callers cast elements to TagItem. It is null when tag_list was
         * absent.
         */
        public final ArrayList getTags() {
            return this.tags;
        }
    }
}
