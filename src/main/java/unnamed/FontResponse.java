package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The font list as the server returns it and the app caches it: a "data" object holding the
 * font families.
 */
public class FontResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private FontDataResponse data;

    public FontDataResponse getData() {
        return data;
    }

    public void setData(FontDataResponse data) {
        this.data = data;
    }
}
