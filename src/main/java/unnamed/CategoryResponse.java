package unnamed;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;

/**
 * Category list response; its payload arrives under the "data" key.
 */
public class CategoryResponse extends BaseResponse {

    @Expose("data")
    @ExposeField
    private CategoryData response;

    public CategoryData getResponse() {
        return response;
    }

    public void setResponse(CategoryData response) {
        this.response = response;
    }

    /**
     * Only categoryList has an accessor; the paging fields are parsed but not exposed.
     */
    public class CategoryData {

        @Expose("category_list")
        @ExposeField
        private ArrayList<CategoryImageItem> categoryList;

        @Expose("is_next_page")
        @ExposeField
        private Boolean nextPage;

        @Expose("total_record")
        @ExposeField
        private Integer totalRecord;

        @Expose("link_list")
        @ExposeField
        private ArrayList<Object> linkList = null;

        /**
         * Raw list that is null when the response has no category_list.
         */
        public final ArrayList getCategoryList() {
            return this.categoryList;
        }
    }
}
