package unnamed;

import java.util.ArrayList;

/**
 * Category list response; its payload arrives under the "data" key.
 */
public class CategoryResponse extends BaseResponse {

    @JsonField("data")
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

        @JsonField("category_list")
        @ExposeField
        private ArrayList<CategoryImageItem> categoryList;

        @JsonField("is_next_page")
        @ExposeField
        private Boolean nextPage;

        @JsonField("total_record")
        @ExposeField
        private Integer totalRecord;

        @JsonField("link_list")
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
