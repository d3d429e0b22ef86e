package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the main API's uploadFont: the shared envelope plus a "data" object naming the stored
 * font file ("font_file", the field the upload's 409 answer carries too, UploadErrorListener).
 */
public class FontUploadResponse extends BaseResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private UploadedFont data;

    public UploadedFont getData() {
        return this.data;
    }

    /** The server's name of the stored font, or null when the reply carries none. */
    public String getFontFile() {
        return this.data == null ? null : this.data.fontFile;
    }

    /** The "data" object of the reply. */
    public static class UploadedFont implements Serializable {
        @Expose
        @SerializedName("font_file")
        public String fontFile;
    }
}
