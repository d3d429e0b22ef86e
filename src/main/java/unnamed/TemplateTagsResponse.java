package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the templates-from-tags request of the library list: the templates found
 * for the user's tag under data.data.
 */
public class TemplateTagsResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private TemplateData data;

    public TemplateData getData() {
        return data;
    }

    public void setData(TemplateData data) {
        this.data = data;
    }

    /** The "data" part: the templates found. */
    public static class TemplateData implements Serializable {
        @SerializedName("data")
        @Expose
        private ArrayList<PageTemplate> data;

        public ArrayList<PageTemplate> getData() {
            return data;
        }

        public void setData(ArrayList<PageTemplate> data) {
            this.data = data;
        }
    }
}
