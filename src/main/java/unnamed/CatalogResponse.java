/*
 * Serializable response model whose cause, code, data and message are bound to the JSON keys of
 * the same names, each with a plain getter and setter. Its data part, ErrorData, carries an image
 * list and a prefix URL, though only the list has a getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CatalogResponse implements Serializable {
    @Expose
    @SerializedName("cause")
    private String cause;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("data")
    private ErrorData data;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing CatalogResponse.
     */
    public class ErrorData {
        @Expose
        @SerializedName("image_list")
        private ArrayList<TemplateDetails> imageList;
        @Expose
        @SerializedName("prefix_url")
        private String prefixUrl;

        /**
         * Returns the stored list itself, untyped, so callers cast its elements to
         * TemplateDetails.
         */
        public final ArrayList getImageList() {
            return this.imageList;
        }

        /** The image list ({@link #getImageList}) under the name the cover pickers read. */
        public final ArrayList getItems() {
            return this.imageList;
        }
    }

    public String getCause() {
        return this.cause;
    }

    public Integer getCode() {
        return this.code;
    }

    public ErrorData getData() {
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

    public void setData(ErrorData errorData) {
        this.data = errorData;
    }

    public void setMessage(String str) {
        this.message = str;
    }
}
