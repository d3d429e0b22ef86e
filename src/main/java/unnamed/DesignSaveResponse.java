package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Save response whose "data" field holds the saved journal design.
 */
public class DesignSaveResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    public JournalDesign data;

    public JournalDesign getData() {
        return data;
    }

    public void setData(JournalDesign data) {
        this.data = data;
    }

}
