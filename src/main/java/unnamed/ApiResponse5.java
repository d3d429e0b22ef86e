package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response body whose "data" JSON field maps to a FontInfo.
 */
public class ApiResponse5 extends BaseResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private FontInfo data;

    public FontInfo getData() {
        return this.data;
    }

    public void setData(FontInfo fontInfo) {
        this.data = fontInfo;
    }
}
