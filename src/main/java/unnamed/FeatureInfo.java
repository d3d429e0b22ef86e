/*
 * Serializable Gson model with a title and a features string. @SerializedName fixes the JSON keys,
 * and @Expose keeps both fields when Gson is set to exclude fields without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeatureInfo implements Serializable {
    @Expose
    @SerializedName("features")
    private String features;
    @Expose
    @SerializedName("title")
    private String title;

    public String getFeatures() {
        return this.features;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFeatures(String str) {
        this.features = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
