/*
 * Holds one font's fields as Strings with plain getters and setters and no checks, so any value,
 * including null, is stored as given.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Serializable font record. Each field is filled from the snake_case JSON key named in its
 * SerializedName, and stays null when that key is absent.
 */
public class FontModel implements Serializable {
 /**
  * A fixed serialVersionUID keeps Java-serialized instances readable across builds as long as the
  * fields stay compatible; changing it makes previously serialized objects fail to deserialize.
  */
 private static final long serialVersionUID = 6736572860048685490L;

 @Expose
 @SerializedName("created_at")
 private String createdAt;

 @Expose
 @SerializedName("font_file")
 private String fontFile;

 @Expose
 @SerializedName("font_name")
 private String fontName;

 @Expose
 @SerializedName("font_uuid")
 private String fontUuid;

 @Expose
 @SerializedName("original_font_name")
 private String originalFontName;

 @Expose
 @SerializedName("preview_image")
 private String previewImage;

 @Expose
 @SerializedName("updated_at")
 private String updatedAt;

 /**
  * The timestamps are kept as the raw strings from JSON; no date parsing happens here.
  */
 public String getCreatedAt() {
  return this.createdAt;
 }

 public String getFontFile() {
  return this.fontFile;
 }

 public String getFontName() {
  return this.fontName;
 }

 public String getFontUuid() {
  return this.fontUuid;
 }

 public String getOriginalFontName() {
  return this.originalFontName;
 }

 public String getPreviewImage() {
  return this.previewImage;
 }

 public String getUpdatedAt() {
  return this.updatedAt;
 }

 public void setCreatedAt(String createdAt) {
  this.createdAt = createdAt;
 }

 public void setFontFile(String fontFile) {
  this.fontFile = fontFile;
 }

 public void setFontName(String fontName) {
  this.fontName = fontName;
 }

 public void setFontUuid(String fontUuid) {
  this.fontUuid = fontUuid;
 }

 public void setOriginalFontName(String originalFontName) {
  this.originalFontName = originalFontName;
 }

 public void setPreviewImage(String previewImage) {
  this.previewImage = previewImage;
 }

 public void setUpdatedAt(String updatedAt) {
  this.updatedAt = updatedAt;
 }
}
