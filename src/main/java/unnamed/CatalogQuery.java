/*
 * Holds the filter and paging values for a catalog request as a plain bean that Gson maps to and
 * from JSON through the SerializedName keys. Every setter stores its argument without checks.
 * Because every field is marked Expose, each one is kept even by a Gson instance built to exclude
 * fields without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Query parameters, each sent under the snake_case key named in its SerializedName. isTemplate, itemCount
 * and page are primitives, so they read as 0 until set and are never null. The Integer fields stay
 * null until a setter runs, which keeps "unset" separate from an explicit 0.
 */
public class CatalogQuery implements Serializable {

    /**
     * A null Integer is left out of Gson output by default, unless serializeNulls is set, so an
     * unset catalogId sends no catalog_id key at all.
     */
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    /**
     * Being an int, is_template is always written, as 0 if never set, so it cannot be left out the
     * way the Integer keys can.
     */
    @SerializedName("is_template")
    @Expose
    private int isTemplate;

    @SerializedName("item_count")
    @Expose
    private int itemCount;

    /**
     * Kept as text; the setter neither parses nor checks its format.
     */
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    /**
     * No range is enforced: page and itemCount take whatever the caller passes, including 0 or
     * negative values.
     */
    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    @SerializedName("search_category")
    @Expose
    private String searchCategory;

    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    /**
     * Getters return the stored value as is. The Integer ones can return null, so unboxing them
     * into an int throws NullPointerException.
     */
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
