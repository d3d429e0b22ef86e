/*
 * Gson request body whose three exposed fields are written only through their setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchFilterRequest {
    /**
     * Fields left unset stay null, and Gson's default serialization omits null fields from the
     * JSON.
     */
    @SerializedName("search")
    @Expose
    private String search;

	@SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;

    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    public SearchFilterRequest() {}

    public final void setIsCacheEnable(Integer num) {
		this.isCacheEnable = num;
	}
    public final void setSearch(String str) {
		this.search = str;
	}
    public final void setSubCategoryId(Integer num) {
		this.subCategoryId = num;
	}

    public SearchFilterRequest(int i) {}
}
