package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to the library list's tag request: the tags picked for the user's profile
 * under data.tags.
 */
public class UserTagsResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private TagData data;

    public TagData getData() {
        return data;
    }

    public void setData(TagData data) {
        this.data = data;
    }

    /** The "data" part: the tag list. */
    public static class TagData implements Serializable {
        @SerializedName("tags")
        @Expose
        private List<String> tags;

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
