package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    @Expose
    @SerializedName("original_img")
    private String originalImg;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_offline")
    private Integer is_offline;
    @Expose
    @SerializedName("offline_json")
    private String offline_json;

    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Starts null with no empty-list default, so callers of getFeaturedCards must handle null.
     */
    @Expose
    @SerializedName("featured_cards")
    private ArrayList<PageTemplate> featuredCards = null;

    public Category() {
    }

    public Integer getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(Integer is_offline) {
        this.is_offline = is_offline;
    }

    public String getOffline_json() {
        return offline_json;
    }

    public void setOffline_json(String offline_json) {
        this.offline_json = offline_json;
    }

    /**
     * Sets only id, name and the offline fields. Image, icon, free, featured, updated and
     * featured-card fields stay null, and isVirtual stays false.
     */
    public Category(Integer catalogId, String name, Integer is_offline, String offline_json) {
        this.catalogId = catalogId;
        this.name = name;
        this.is_offline = is_offline;
        this.offline_json = offline_json;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public ArrayList<PageTemplate> getFeaturedCards() {
        return featuredCards;
    }

    // Non-API fields
    private boolean isVirtual = false;

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setFeaturedCards(ArrayList<PageTemplate> featuredCards) {
        this.featuredCards = featuredCards;
    }

    /**
     * Leaves out is_offline, offline_json and isVirtual, so two categories differing only in those
     * print the same.
     */
    @Override
    public String toString() {
        return "Category{" +
                "catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", icon='" + icon + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", updatedAt='" + updatedAt + '\'' +
                ", featuredCards=" + featuredCards +
                '}';
    }
}
