/*
 * Holds one font catalog as exchanged in JSON through Gson, plus two runtime-only fields (the
 * loaded Typeface and the expanded state) that carry no @Expose. Gson uses the no-argument
 * constructor, and the id constructor builds a placeholder with only the id set. setAllValues
 * refreshes an existing instance in place from another one, so references already held to this
 * object see the new data. Besides the getters and setters, it offers only toString, which prints
 * every field, including the runtime-only ones.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontCatalog implements Serializable {
    /**
     * Boxed, so it stays null when the JSON omits it or the no-argument constructor is used.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("webp_thumbnail_img")
    private String webpThumbnailImg;

    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;

    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;

    @Expose
    @SerializedName("original_img")
    private String originalImg;
    /**
     * Kept as an Integer exactly as the JSON gives it; no code here turns it into a boolean.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    @Expose

    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Defaults to 0 when the JSON has no is_offline key, because Gson leaves field initialisers in
     * place for missing keys.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;
    /**
     * Null until JSON or a setter provides a list, so readers of getFontList must handle null.
     */
    @Expose
    @SerializedName("font_list")
    private ArrayList<FontItem> fontList = null;

    @Expose
    @SerializedName("is_corrupted_catalog")
    private Boolean isCorruptedCatalog = false;
    /**
     * A primitive boolean, unlike the Boolean corrupted flag, so it is false rather than null when
     * absent.
     */
    @Expose
    @SerializedName("is_successfully_downloaded")
    private boolean isSuccessfullyDownloaded = false;

    /**
     * Boxed and null unless JSON or setTempId supplies it.
     */
    @Expose
    @SerializedName("temp_id")
    private Integer tempId;

    private Typeface typeface;
    /**
     * UI expansion state; setAllValues does not copy it, so it survives a refresh.
     */
    private boolean isExpand = false;

    /**
     * Every other field is null or takes its initialiser default: isOffline 0, corrupted false,
     * downloaded false and fontList null.
     */
    public FontCatalog(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public FontCatalog() {
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    /**
     * Returns the Boolean as stored; it is null only if a caller set null.
     */
    public Boolean getCorruptedCatalog() {
        return isCorruptedCatalog;
    }

    public ArrayList<FontItem> getFontList() {
        return fontList;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public String getName() {
        return name;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getSuccessfullyDownloaded() {
        return isSuccessfullyDownloaded;
    }

    public Integer getTempId() {
        return tempId;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWebpThumbnailImg() {
        return webpThumbnailImg;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Overwrites every field except isExpand with the other catalog's values. updatedCatalog must
     * not be null, and after the call both objects share the same fontList and Typeface instances.
     */
    public void setAllValues(FontCatalog updatedCatalog) {
        name = updatedCatalog.getName();
        catalogId = updatedCatalog.getCatalogId();
        webpThumbnailImg = updatedCatalog.getWebpThumbnailImg();
        thumbnailImg = updatedCatalog.getThumbnailImg();
        compressedImg = updatedCatalog.getCompressedImg();
        originalImg = updatedCatalog.getOriginalImg();
        isFree = updatedCatalog.getIsFree();
        isFeatured = updatedCatalog.getIsFeatured();
        updatedAt = updatedCatalog.getUpdatedAt();
        isOffline = updatedCatalog.getIsOffline();
        fontList = updatedCatalog.getFontList();
        isCorruptedCatalog = updatedCatalog.getCorruptedCatalog();
        typeface = updatedCatalog.getTypeface();
        tempId = updatedCatalog.getTempId();
        isSuccessfullyDownloaded = updatedCatalog.getSuccessfullyDownloaded();
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setCorruptedCatalog(Boolean corruptedCatalog) {
        isCorruptedCatalog = corruptedCatalog;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFontList(ArrayList<FontItem> fontList) {
        this.fontList = fontList;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setSuccessfullyDownloaded(Boolean successfullyDownloaded) {
        isSuccessfullyDownloaded = successfullyDownloaded;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWebpThumbnailImg(String webpThumbnailImg) {
        this.webpThumbnailImg = webpThumbnailImg;
    }

    /**
     * Prints all sixteen fields, including the Typeface and expand state that JSON does not carry;
     * fontList prints through the list's own toString.
     */
    @Override
    public String toString() {
        return "ObFontFamily{" +
                "catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", webpThumbnailImg='" + webpThumbnailImg + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", updatedAt='" + updatedAt + '\'' +
                ", isOffline=" + isOffline +
                ", fontList=" + fontList +
                ", isCorruptedCatalog=" + isCorruptedCatalog +
                ", isSuccessfullyDownloaded=" + isSuccessfullyDownloaded +
                ", tempId=" + tempId +
                ", typeface=" + typeface +
                ", isExpand=" + isExpand +
                '}';
    }
}
