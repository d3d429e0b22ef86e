/*
 * Carries the parameters of a catalogue request, each field mapped by Gson to a snake_case JSON
 * key and marked @Expose for a Gson set to include only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, an Integer or an int, so instances can pass through Java serialization.
 */
public class CatalogInfo implements Serializable {

    /**
     * Boxed, so it stays null until set or read from JSON, and Gson leaves null fields out of its
     * output unless serializeNulls is enabled.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    /**
     * isFeatured and isFree are boxed flags, so an unset null stays distinct from 0.
     */
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    /**
     * Primitive, unlike the boxed flags: an unset value is 0 and is always written, so 0 cannot
     * mean absent here.
     */
    @Expose
    @SerializedName("is_template")
    private int isTemplate;

    @Expose
    @SerializedName("item_count")
    private int itemCount;

    /**
     * Kept as the raw JSON string; nothing here parses it into a time.
     */
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    /**
     * Primitive, so a page never set is sent as 0.
     */
    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("platform")
    private Integer platform;

    @Expose
    @SerializedName("search_category")
    private String searchCategory;

    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;

    /**
     * Getters of boxed fields return null for a field never set, so unboxing the result into an
     * int then throws a NullPointerException.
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

    /*
     * Whether the server may answer from its cache, and the user type, under the keys the other
     * catalogue request (CatalogInfo2) sends them by.
     */
    @Expose
    @SerializedName("is_cache_enable")
    private Integer isCacheEnable;

    @Expose
    @SerializedName("user_type")
    private String userType;

    /**
     * Returns null until set, and Gson then omits the key when serializing.
     */
    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
