package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The body is serialized under the SerializedName names. Every field except isTemplate is a reference
 * type that stays null until set.
 */
public class CatalogRequestBody implements Serializable {

    /**
     * The field name differs from getPackageName and setPackageName; the JSON key is package_name
     * either way.
     */
    @SerializedName("package_name")
    @Expose
    private String package_name;

    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    @SerializedName("is_multipage")
    @Expose
    private Integer isMultipage;

    /**
     * Explicitly null until setAdvIdList is called.
     */
    @SerializedName("advertise_id_list")
    @Expose
    private ArrayList<Integer> advIdList = null;

    /**
     * A primitive with default 1, so it is never null and is sent as 1 unless changed.
     */
    @SerializedName("is_template")
    @Expose
    private int isTemplate = 1;

    @SerializedName("blog_id")
    @Expose
    private Integer blogId;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    @SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    /**
     * template_ids and catalog_ids keep field names that match their snake_case keys.
     */
    @SerializedName("template_ids")
    @Expose
    private ArrayList<Integer> template_ids;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    @SerializedName("catalog_ids")
    @Expose
    private Map<String, ArrayList<Integer>> catalog_ids;

    @SerializedName("search_category")
    @Expose
    private String searchCategory;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    @SerializedName("page")
    @Expose
    private Integer page;

    /**
     * The getters return the stored lists and map themselves, so changes made through them alter
     * this body.
     */
    public ArrayList<Integer> getAdvIdList() {
        return advIdList;
    }

    public Integer getBlogId() {
        return blogId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public Map<String, ArrayList<Integer>> getCatalog_ids() {
        return catalog_ids;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    public Integer getIsMultipage() {
        return isMultipage;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public String getPackageName() {
        return package_name;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPlatform() {
        return platform;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public ArrayList<Integer> getTemplate_ids() {
        return template_ids;
    }

    public String getUserType() {
        return userType;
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

    /**
     * Any Map is accepted and stored as given, not copied.
     */
    public void setCatalog_ids(Map<String, ArrayList<Integer>> hashMap) {
        this.catalog_ids = hashMap;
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

    public void setIsMultipage(Integer num) {
        this.isMultipage = num;
    }

    public void setIsTemplate(int i10) {
        this.isTemplate = i10;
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

    public void setPackageName(String str) {
        this.package_name = str;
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

    public void setSubCategoryId(Integer num) {
        this.subCategoryId = num;
    }

    public void setTemplate_ids(ArrayList<Integer> arrayList) {
        this.template_ids = arrayList;
    }

    public void setUserType(String str) {
        this.userType = str;
    }
}
