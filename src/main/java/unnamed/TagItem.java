package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A search tag as the tag lists return it: its id and name.
 */
public class TagItem implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("tag_name")
    private String tagName;

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
