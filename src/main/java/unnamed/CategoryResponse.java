/*
 * Gson model of a paged category reply. Its data key maps to a CategoryData with the category
 * list, the is_next_page flag, the total_record count and the link list. Only the category list
 * has a getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CategoryResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private CategoryData response;

    public CategoryData getResponse() {
        return response;
    }

    public void setResponse(CategoryData response) {
        this.response = response;
    }

    public class CategoryData {

        @SerializedName("category_list")
        @Expose
        private ArrayList<CategoryImageItem> categoryList;

        @SerializedName("is_next_page")
        @Expose
        private Boolean nextPage;

        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        @SerializedName("link_list")
        @Expose
        private ArrayList<Object> linkList = null;

        /**
         * Returns the raw list, so callers cast each element to CategoryImageItem; null when
         * category_list was absent.
         */
        public final ArrayList getCategoryList() {
            return this.categoryList;
        }
    }
}
