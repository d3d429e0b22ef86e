package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fonts of one font family as the content API returns them (getAllFontsByCatalogId): a "data"
 * object holding the family's "font_list", read as a FontCatalog.
 */
public class FontDownloadResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private FontCatalog data;

    public FontCatalog getData() {
        return data;
    }

    public void setData(FontCatalog data) {
        this.data = data;
    }
}
