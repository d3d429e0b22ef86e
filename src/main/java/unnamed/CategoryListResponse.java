/*
 * Models a Gson-parsed response whose "data" object carries one page of categories, the total
 * count, a next-page flag, a link list and a base URL for the categories' resources. Every field
 * is a reference or boxed type, so a key that is absent from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryListResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data response;

    public Data getResponse() {
        return response;
    }

    public void setResponse(Data response) {
        this.response = response;
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing CategoryListResponse.
     */
    public class Data {
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        /**
         * Boxed, so a missing "is_next_page" reads as null rather than false.
         */
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("link_list")
        @Expose
        private ArrayList<Object> linkList;
        @SerializedName("category_list")
        @Expose
        private ArrayList<Category> categoryList;

        /**
         * Returns the held list itself, so changes made through it show in this object; it is null
         * when "category_list" was absent.
         */
        public final ArrayList<Category> getCategoryList() {
            return this.categoryList;
        }

        @SerializedName("prefix_url")
        @Expose
        private String prefixUrl;

        /** The base URL of the listed categories' resources ("prefix_url"); may be null. */
        public final String getPrefixUrl() {
            return this.prefixUrl;
        }
    }
}
