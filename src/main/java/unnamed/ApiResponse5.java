package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response body of a template's pages request: its "data" JSON field is the template's info
 * (prefix URL, page order, page JSON), as in {@link DesignTemplate}.
 */
public class ApiResponse5 extends BaseResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private DesignTemplate.TemplateInfo data;

    public DesignTemplate.TemplateInfo getData() {
        return this.data;
    }

    public void setData(DesignTemplate.TemplateInfo fontInfo) {
        this.data = fontInfo;
    }
}
