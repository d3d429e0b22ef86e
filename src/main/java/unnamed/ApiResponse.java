package unnamed;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response envelope with code, message, cause and tag data.
 */
public class ApiResponse implements Serializable {

    @Expose("cause")
    @ExposeField
    private String cause;
    @Expose("code")
    @ExposeField
    private Integer code;
    @Expose("data")
    @ExposeField
    private TagData data;
    @Expose("message")
    @ExposeField
    private String message;

    public String getCause() {
        return cause;
    }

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
     * One page of tags; total_record is parsed but has no getter.
     */
    public class TagData {

        @Expose("is_next_page")
        @ExposeField
        private Boolean nextPage;

        @Expose("tag_list")
        @ExposeField
        private ArrayList<TagItem> tagList;

        @Expose("total_record")
        @ExposeField
        private Integer totalRecord;

        /**
         * Nullable; unboxing a missing value throws.
         */
        public final Boolean getNextPage() {
            return this.nextPage;
        }

        /**
         * Raw list that is null when the response has no tag_list.
         */
        public final ArrayList getTagList() {
            return this.tagList;
        }
    }
}
