package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.graphics.Typeface;

import java.io.Serializable;

/**
 * Represents a custom font configuration item.
 */
public class FontItem implements Serializable {

    /**
     * Identifier of the catalog to which this font belongs.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    /**
     * Font file name.
     */
    @Expose
    @SerializedName("font_file")
    private String fontFile;

    /**
     * Identifier of the font.
     */
    @Expose
    @SerializedName("font_id")
    private Integer fontId;

    /**
     * Human-readable font name.
     */
    @Expose
    @SerializedName("font_name")
    private String fontName;

    /**
     * URL of the font.
     */
    @Expose
    @SerializedName("font_url")
    private String fontUrl;

    /**
     * iOS-specific font name.
     */
    @Expose
    @SerializedName("ios_font_name")
    private String iosFontName;

    /**
     * Temporary identifier.
     */
    @Expose
    @SerializedName("temp_id")
    private Integer tempId;

    /**
     * Runtime {@link Typeface} instance.
     */
    private Typeface typeface;

    /**
     * Indicates whether this font item was selected
     * from the user's own fonts.
     */
    @Expose
    @SerializedName("selectedFromMyFont")
    private boolean selectedFromMyFont = false;

    // ==================== GETTERS ====================

    /**
     * @return Identifier of the catalog to which this font belongs.
     */
    public Integer getCatalogId() {
        // catalogId, fontId and tempId are Integer and may be null. Unboxing a null one into an
        // int throws NullPointerException.
        return catalogId;
    }

    /**
     * @return Font file name.
     */
    public String getFontFile() {
        return fontFile;
    }

    /**
     * @return Font identifier.
     */
    public Integer getFontId() {
        return fontId;
    }

    /**
     * @return Human-readable font name.
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * @return URL of the font.
     */
    public String getFontUrl() {
        return fontUrl;
    }

    /**
     * @return iOS-specific font name.
     */
    public String getIosFontName() {
        return iosFontName;
    }

    /**
     * @return Temporary identifier.
     */
    public Integer getTempId() {
        return tempId;
    }

    /**
     * @return Runtime {@link Typeface} instance.
     */
    public Typeface getTypeface() {
        // This is the only field without @Expose and @SerializedName. It is set at runtime rather
        // than read from config.
        return typeface;
    }

    /**
     * @return {@code true} if the font was selected
     * from the user's own fonts.
     */
    public boolean isSelectedFromMyFont() {
        // This is a primitive that defaults to false, so it is never null. Its JSON key keeps
        // camelCase, while the others use snake_case.
        return selectedFromMyFont;
    }

    // ==================== SETTERS ====================

    /**
     * Sets the identifier of the catalog to which this font belongs.
     *
     * @param catalogId catalog identifier.
     */
    public void setCatalogId(Integer catalogId) {
        // Setters store whatever they are given, including null, without any checks.
        this.catalogId = catalogId;
    }

    /**
     * Sets the font file name.
     *
     * @param fontFile font file name.
     */
    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    /**
     * Sets the font identifier.
     *
     * @param fontId font identifier.
     */
    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    /**
     * Sets the human-readable font name.
     *
     * @param fontName font display name.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Sets the URL of the font.
     *
     * @param fontUrl font URL.
     */
    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    /**
     * Sets the iOS-specific font name.
     *
     * @param iosFontName iOS font name.
     */
    public void setIosFontName(String iosFontName) {
        this.iosFontName = iosFontName;
    }

    /**
     * Sets whether the font was selected
     * from the user's own fonts.
     *
     * @param selectedFromMyFont selection source flag.
     */
    public void setSelectedFromMyFont(boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
    }

    /**
     * Sets the temporary identifier.
     *
     * @param tempId temporary identifier.
     */
    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    /**
     * Sets the runtime {@link Typeface} instance.
     *
     * @param typeface typeface instance.
     */
    public void setTypeface(Typeface typeface) {
        // android.graphics.Typeface is not Serializable and this field is not transient.
        // Java-serializing an item with a typeface set therefore throws NotSerializableException.
        this.typeface = typeface;
    }

    // ==================== UTILITY ====================

    @Override
    public String toString() {
        // The output starts with the label ObFont, and null fields print as "null". equals and
        // hashCode are not overridden, so two items compare by identity.
        return "ObFont{"
                + "fontId=" + fontId
                + ", catalogId=" + catalogId
                + ", fontName='" + fontName + '\''
                + ", fontFile='" + fontFile + '\''
                + ", fontUrl='" + fontUrl + '\''
                + ", iosFontName='" + iosFontName + '\''
                + ", tempId=" + tempId
                + ", selectedFromMyFont=" + selectedFromMyFont
                + ", typeface=" + typeface
                + '}';
    }
}
