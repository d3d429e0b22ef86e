/*
 * Serializable response model whose cause, code, data and message are bound to the JSON keys of
 * the same names, each with a plain getter and setter. Its data part, ErrorData, carries an image
 * list and a prefix URL, though only the list has a getter.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogResponse implements Serializable {
    @ConfigField
    @JsonKey("cause")
    private String cause;
    @ConfigField
    @JsonKey("code")
    private Integer code;
    @ConfigField
    @JsonKey("data")
    private ErrorData data;
    @ConfigField
    @JsonKey("message")
    private String message;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing CatalogResponse.
     */
    public class ErrorData {
        @ConfigField
        @JsonKey("image_list")
        private ArrayList<TemplateDetails> imageList;
        @ConfigField
        @JsonKey("prefix_url")
        private String prefixUrl;

        /**
         * Returns the stored list itself, untyped, so callers cast its elements to
         * TemplateDetails.
         */
        public final ArrayList getImageList() {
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
