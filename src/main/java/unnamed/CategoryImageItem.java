/*
 * Gson data model for one catalogue entry. It holds ids, a name, free, featured and offline flags,
 * several image URL variants and a nested list of ImageItem objects. Each field is bound to a
 * snake_case JSON key by @SerializedName and marked with @Expose for a Gson instance that honours
 * that annotation. Getters and setters are plain field access, except the offline pair, which
 * converts between the stored Integer and a boolean.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.Expose;

/**
 * Java serialization of an instance also writes ImageList, so every ImageItem it holds must itself
 * be serializable or writing fails at runtime.
 */
public class CategoryImageItem implements Serializable {
   @SerializedName("category_id")
   @Expose
   private Integer categoryId;
   @SerializedName("sub_category_id")
   @Expose
   private Integer subCategoryId;
   @SerializedName("catalog_id")
   @Expose
   private Integer catalogId;
   @SerializedName("name")
   @Expose
   private String name;
   @SerializedName("is_free")
   @Expose
   private Integer isFree;
   @SerializedName("is_featured")
   @Expose
   private Integer isFeatured;
   /**
    * 0 or 1 as the other catalogue models read is_offline; 0 when the key is absent.
    */
   @SerializedName("is_offline")
   @Expose
   private Integer isOffline = 0;
   @SerializedName("original_img")
   @Expose
   private String originalImg;
   @SerializedName("compressed_img")
   @Expose
   private String compressedImg;
   @SerializedName("thumbnail_img")
   @Expose
   private String thumbnailImg;
   @SerializedName("webp_original_img")
   @Expose
   private String webpOriginalImg;
   @SerializedName("webp_thumbnail_img")
   @Expose
   private String webpThumbnailImg;
   /**
    * Stays null when the JSON has no image_list key and nothing calls setImageList, so callers of
    * getImageList must handle null; the getter hands out this same list, not a copy.
    */
   @SerializedName("image_list")
   @Expose
   private ArrayList<ImageItem> ImageList = null;

   /**
    * Having a no-argument constructor lets Gson build instances through it, which is what makes
    * the isOffline default of 0 take effect for absent keys.
    */
   public CategoryImageItem() {
   }

   /**
    * Sets only the three given fields; every other Integer and String stays null, and isOffline
    * stays 0.
    */
   public CategoryImageItem(Integer catalogId, String name, String thumbnailImg) {
      this.catalogId = catalogId;
      this.name = name;
      this.thumbnailImg = thumbnailImg;
   }

   public Integer getCatalogId() {
      return this.catalogId;
   }

   public Integer getCategoryId() {
      return this.categoryId;
   }

   public String getCompressedImg() {
      return this.compressedImg;
   }

   public ArrayList<ImageItem> getImageList() {
      return this.ImageList;
   }

   public Integer getIsFeatured() {
      return this.isFeatured;
   }

   public Integer getIsFree() {
      return this.isFree;
   }

   public String getName() {
      return this.name;
   }

   public String getOriginalImg() {
      return this.originalImg;
   }

   public Integer getSubCategoryId() {
      return this.subCategoryId;
   }

   public String getThumbnailImg() {
      return this.thumbnailImg;
   }

   public String getWebpOriginalImg() {
      return this.webpOriginalImg;
   }

   public String getWebpThumbnailImg() {
      return this.webpThumbnailImg;
   }

   /**
    * Any non-zero value counts as offline, so 2 gives true; a JSON null overrides the default of 0
    * and is read as false.
    */
   public boolean isOffline() {
      return this.isOffline != null && this.isOffline != 0;
   }

   public void setCatalogId(Integer catalogId) {
      this.catalogId = catalogId;
   }

   public void setCategoryId(Integer categoryId) {
      this.categoryId = categoryId;
   }

   public void setCompressedImg(String compressedImg) {
      this.compressedImg = compressedImg;
   }

   public void setImageList(ArrayList<ImageItem> arrayList) {
      this.ImageList = arrayList;
   }

   public void setIsFeatured(Integer isFeatured) {
      this.isFeatured = isFeatured;
   }

   public void setIsFree(Integer isFree) {
      this.isFree = isFree;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * Stores 1 or 0 rather than a boolean so the field keeps the integer form it is read from and
    * written back as.
    */
   public void setOffline(boolean offline) {
      this.isOffline = offline ? 1 : 0;
   }

   public void setOriginalImg(String originalImg) {
      this.originalImg = originalImg;
   }

   public void setSubCategoryId(Integer subCategoryId) {
      this.subCategoryId = subCategoryId;
   }

   public void setThumbnailImg(String thumbnailImg) {
      this.thumbnailImg = thumbnailImg;
   }

   public void setWebpOriginalImg(String webpOriginalImg) {
      this.webpOriginalImg = webpOriginalImg;
   }

   public void setWebpThumbnailImg(String webpThumbnailImg) {
      this.webpThumbnailImg = webpThumbnailImg;
   }
}
