/*
 * Holds one catalog record as a Gson-mapped bean. Each field is bound to a snake_case JSON key
 * through @SerializedName and marked @Expose. Fields are read and written only through plain
 * getters and setters, none of which check or convert values.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogRecord implements Serializable {

    /**
     * The boxed Integer fields stay null when their key is missing from the JSON, so callers must
     * check before unboxing.
     */
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("category_id")
    @Expose
    private Integer category_id;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    /**
     * Country code, advertise list and search category start as null, and Gson leaves nulls out of
     * its output by default unless they are set.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode = null;

    @SerializedName("advertise_id_list")
    @Expose
    private ArrayList<Integer> advIdList = null;

    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;

    @SerializedName("blog_id")
    @Expose
    private Integer blogId;

    @SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;

    /**
     * A primitive starting at 1: Gson builds the object through the implicit no-arg constructor,
     * so a missing key leaves 1. Since the field can never be null, it is always written.
     */
    @SerializedName("is_template")
    @Expose
    private int isTemplate = 1;

    @SerializedName("search_category")
    @Expose
    private String searchCategory = null;

    @SerializedName("page")
    @Expose
    private Integer page;

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    /**
     * The getter and setter pass the list reference itself, so changes made through a returned
     * list show in this record.
     */
    public ArrayList<Integer> getAdvIdList() {
        return this.advIdList;
    }

    public Integer getBlogId() {
        return this.blogId;
    }

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public Integer getCategoryId() {
        return this.category_id;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public Integer getIsCacheEnable() {
        return this.isCacheEnable;
    }

    public int getIsTemplate() {
        return this.isTemplate;
    }

    public Integer getItemCount() {
        return this.itemCount;
    }

    public Integer getJsonId() {
        return this.jsonId;
    }

    public String getLastSyncTime() {
        return this.lastSyncTime;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getPlatform() {
        return this.platform;
    }

    public String getSearchCategory() {
        return this.searchCategory;
    }

    public String getSubCategoryId() {
        return this.subCategoryId;
    }

    public void setAdvIdList(ArrayList<Integer> arrayList) {
        this.advIdList = arrayList;
    }

    public void setBlogId(Integer num) {
        this.blogId = num;
    }

    public void setCatalogId(Integer num) {
        this.catalogId = num;
    }

    public void setCategoryId(Integer num) {
        this.category_id = num;
    }

    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setCountryCode(String str) {
        this.countryCode = str;
    }

    public void setIsCacheEnable(Integer num) {
        this.isCacheEnable = num;
    }

    public void setIsTemplate(int i) {
        this.isTemplate = i;
    }

    public void setItemCount(Integer num) {
        this.itemCount = num;
    }

    public void setJsonId(Integer num) {
        this.jsonId = num;
    }

    public void setLastSyncTime(String str) {
        this.lastSyncTime = str;
    }

    public void setPage(Integer num) {
        this.page = num;
    }

    public void setPlatform(Integer num) {
        this.platform = num;
    }

    public void setSearchCategory(String str) {
        this.searchCategory = str;
    }

    public void setSubCategoryId(String str) {
        this.subCategoryId = str;
    }
}
