/*
 * Response wrapper that adds a single paged JSON list, read and written by Gson under the key
 * "data".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataHolder extends BaseResponse implements Serializable {
    @Expose
    @SerializedName("data")
    public MultiPageJsonList data;

    public MultiPageJsonList getData() {
        return this.data;
    }

    public void setData(MultiPageJsonList multiPageJsonList) {
        this.data = multiPageJsonList;
    }
}
