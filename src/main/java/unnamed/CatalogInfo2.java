/*
 * Plain data holder for catalog settings that Gson maps to and from JSON. Each field is tied to a
 * snake_case key through @SerializedName and marked with @Expose for Gson setups that only handle
 * exposed fields. Getters and setters pass values straight through with no checks or copies. The
 * boxed Integer fields and the String fields stay null until they are set or filled from JSON.
 * isTemplate is a primitive that starts at 1. Implementing Serializable lets whole instances be
 * written by Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class CatalogInfo2 implements Serializable {
    /**
     * Starts null rather than empty, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("advertise_id_list")
    private ArrayList<Integer> advIdList = null;
    @Expose
    @SerializedName("blog_id")
    private Integer blogId;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    /**
     * Maps each string key to its own list of integer ids, read from a JSON object whose values
     * are integer arrays.
     */
    @Expose
    @SerializedName("catalog_ids")
    private Map<String, ArrayList<Integer>> catalog_ids;

    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Boxed, so an absent JSON key reads back as null rather than 0; unboxing it without a check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("is_cache_enable")
    private Integer isCacheEnable;
    @Expose
    @SerializedName("is_multipage")
    private Integer isMultipage;
    /**
     * Primitive with a default of 1. Because the class has a no-argument constructor, Gson keeps
     * this 1 when the key is absent, and an explicit JSON value replaces it.
     */
    @Expose
    @SerializedName("is_template")
    private int isTemplate = 1;
    @Expose
    @SerializedName("item_count")
    private Integer itemCount;
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;
    /**
     * Kept as the raw JSON text; nothing here parses or validates it as a time.
     */
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;
    /**
     * The field name follows the JSON key, but its accessors are getPackageName and
     * setPackageName.
     */
    @Expose
    @SerializedName("package_name")
    private String package_name;
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("platform")
    private Integer platform;
    @Expose
    @SerializedName("search_category")
    private String searchCategory;
    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;
    @Expose
    @SerializedName("user_type")
    private String userType;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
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

    /**
     * Returns the stored map, not a copy.
     */
    public Map<String, ArrayList<Integer>> getCatalog_ids() {
        return this.catalog_ids;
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

    public Integer getIsMultipage() {
        return this.isMultipage;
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

    public String getPackageName() {
        return this.package_name;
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

    public Integer getSubCategoryId() {
        return this.subCategoryId;
    }

    public String getUserType() {
        return this.userType;
    }

    /**
     * Stores the given list reference; later changes the caller makes appear here.
     */
    public void setAdvIdList(ArrayList<Integer> advIdList) {
        this.advIdList = advIdList;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalog_ids(Map<String, ArrayList<Integer>> catalog_ids) {
        this.catalog_ids = catalog_ids;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }

    public void setIsMultipage(Integer isMultipage) {
        this.isMultipage = isMultipage;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
