package unnamed;

import java.io.Serializable;

/**
 * data stays null until it is set or deserialized.
 */
public class DataHolder extends BaseResponse implements Serializable {
    @ConfigField
    @SerializedKey("data")
    public MultiPageJsonList data;

    public MultiPageJsonList getData() {
        return this.data;
    }

    public void setData(MultiPageJsonList multiPageJsonList) {
        this.data = multiPageJsonList;
    }
}
