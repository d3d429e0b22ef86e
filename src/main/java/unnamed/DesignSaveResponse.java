/*
 * Response model that Gson fills from JSON: the BaseResponse fields plus a MultiPageJsonList read
 * from the "data" key, with a plain getter and setter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignSaveResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    public MultiPageJsonList data;

    public MultiPageJsonList getData() {
        return data;
    }

    public void setData(MultiPageJsonList data) {
        this.data = data;
    }

}
