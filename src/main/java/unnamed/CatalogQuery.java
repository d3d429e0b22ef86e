package unnamed;

import java.io.Serializable;

/**
 * Query parameters, each sent under the snake_case key named in its JsonKey. isTemplate, itemCount
 * and page are primitives, so they read as 0 until set and are never null. The Integer fields stay
 * null until a setter runs, which keeps "unset" separate from an explicit 0.
 */
public class CatalogQuery implements Serializable {

    @JsonKey("catalog_id")
    @ConfigField
    private Integer catalogId;

    @JsonKey("country_code")
    @ConfigField
    private String countryCode;

    @JsonKey("is_featured")
    @ConfigField
    private Integer isFeatured;

    @JsonKey("is_free")
    @ConfigField
    private Integer isFree;

    /**
     * Unlike isFeatured and isFree, this flag is a primitive int, so it cannot be null.
     */
    @JsonKey("is_template")
    @ConfigField
    private int isTemplate;

    @JsonKey("item_count")
    @ConfigField
    private int itemCount;

    @JsonKey("last_sync_time")
    @ConfigField
    private String lastSyncTime;

    @JsonKey("page")
    @ConfigField
    private int page;

    @JsonKey("platform")
    @ConfigField
    private Integer platform;

    @JsonKey("search_category")
    @ConfigField
    private String searchCategory;

    @JsonKey("sub_category_id")
    @ConfigField
    private Integer subCategoryId;

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public Integer getIsFeatured() {
        return this.isFeatured;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public int getIsTemplate() {
        return this.isTemplate;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public String getLastSyncTime() {
        return this.lastSyncTime;
    }

    public int getPage() {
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

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPage(int page) {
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

}
