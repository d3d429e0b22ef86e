/*
 * Gson model of a paged tag-list reply. The exposed fields map the JSON keys cause, code, data and
 * message, and data holds a TagData with the tag items, the is_next_page flag and the total_record
 * count. Any key missing from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ApiResponse implements Serializable {

    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private TagData data;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCause() {
        return cause;
    }

    /**
     * Boxed Integer, so a reply without a code returns null, and unboxing it throws
     * NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public TagData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(TagData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so creating one by hand in Java needs an enclosing ApiResponse
     * instance.
     */
    public class TagData {

        @SerializedName("is_next_page")
        @Expose
        private Boolean nextPage;

        @SerializedName("tag_list")
        @Expose
        private ArrayList<TagItem> tagList;

        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        /**
         * Nullable Boolean; unboxing it into a boolean when is_next_page was absent throws
         * NullPointerException.
         */
        public final Boolean getNextPage() {
            return this.nextPage;
        }

        /**
         * Returns the raw list, so callers cast each element to TagItem themselves; null when
         * tag_list was absent.
         */
        public final ArrayList getTagList() {
            return this.tagList;
        }

        /**
         * The same is_next_page flag as {@link #getNextPage()}, under the name the item-catalog
         * listener reads; nullable.
         */
        public final Boolean isLastPage() {
            return this.nextPage;
        }

        /** The tag list ({@link #getTagList()}) under the name the suggested-tags listener reads. */
        public final ArrayList getItems() {
            return this.tagList;
        }
    }
}
