package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The body is serialized under the JsonKey names. Every field except isTemplate is a reference
 * type that stays null until set.
 */
public class CatalogRequestBody implements Serializable {

    /**
     * The field name differs from getPackageName and setPackageName; the JSON key is package_name
     * either way.
     */
    @JsonKey("package_name")
    @ConfigField
    private String package_name;

    @JsonKey("json_id")
    @ConfigField
    private Integer jsonId;

    @JsonKey("is_multipage")
    @ConfigField
    private Integer isMultipage;

    /**
     * Explicitly null until setAdvIdList is called.
     */
    @JsonKey("advertise_id_list")
    @ConfigField
    private ArrayList<Integer> advIdList = null;

    /**
     * A primitive with default 1, so it is never null and is sent as 1 unless changed.
     */
    @JsonKey("is_template")
    @ConfigField
    private int isTemplate = 1;

    @JsonKey("blog_id")
    @ConfigField
    private Integer blogId;

    @JsonKey("user_type")
    @ConfigField
    private String userType;

    @JsonKey("platform")
    @ConfigField
    private Integer platform;

    @JsonKey("last_sync_time")
    @ConfigField
    private String lastSyncTime;

    @JsonKey("is_cache_enable")
    @ConfigField
    private Integer isCacheEnable;

    @JsonKey("catalog_id")
    @ConfigField
    private Integer catalogId;

    /**
     * template_ids and catalog_ids keep field names that match their snake_case keys.
     */
    @JsonKey("template_ids")
    @ConfigField
    private ArrayList<Integer> template_ids;

    @JsonKey("country_code")
    @ConfigField
    private String countryCode;

    @JsonKey("sub_category_id")
    @ConfigField
    private Integer subCategoryId;

    @JsonKey("catalog_ids")
    @ConfigField
    private Map<String, ArrayList<Integer>> catalog_ids;

    @JsonKey("search_category")
    @ConfigField
    private String searchCategory;

    @JsonKey("category_name")
    @ConfigField
    private String categoryName;

    @JsonKey("item_count")
    @ConfigField
    private Integer itemCount;

    @JsonKey("page")
    @ConfigField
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
