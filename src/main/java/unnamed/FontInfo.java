/*
 * Holds one font entry that Gson reads from or writes to JSON. Each field is mapped to a
 * snake_case key and kept as a raw string, timestamps included. Getters and setters give plain
 * access, and Serializable with a fixed serialVersionUID lets instances go through Java
 * serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is to store the Font list data
 */
public class FontInfo implements Serializable {
    @Expose
    @SerializedName("original_font_name")
    private String originalFontName;
    @Expose
    @SerializedName("font_uuid")
    private String fontUuid;
    @Expose
    @SerializedName("font_name")
    private String fontName;
    /**
     * Timestamps are kept exactly as received; nothing in this class parses them or converts their
     * time zone.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("font_file")
    private String fontFile;
    @Expose
    @SerializedName("preview_image")
    private String previewImage;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 6736572860048685490L;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFontFile() {
        return fontFile;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontUuid() {
        return fontUuid;
    }

    public String getOriginalFontName() {
        return originalFontName;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters assign without validation, so null or empty strings are accepted and come back
     * unchanged from the getters.
     */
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
