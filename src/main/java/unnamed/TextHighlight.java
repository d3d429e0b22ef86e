package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * A highlight span from startLocation to endLocation with optional underline and colour,
 * serialized under the keys given in SerializedName.
 */
public class TextHighlight implements Serializable, Cloneable {

    @SerializedName("linking_event_id")
    @Expose
    public String linkingEventId;

    @SerializedName("start_location")
    @Expose
    public int startLocation;

    @SerializedName("end_location")
    @Expose
    public int endLocation;

    @SerializedName("is_underline")
    @Expose
    public Boolean isUnderline;

    @SerializedName("color")
    @Expose
    public String color;


    /**
     * super.clone already copies every field, so the clone shares the same String and Boolean
     * references as the original.
     */
    @Override
    public TextHighlight clone() throws CloneNotSupportedException {

        TextHighlight textHighlightClone = (TextHighlight) super.clone();
        textHighlightClone.linkingEventId = linkingEventId;
        textHighlightClone.startLocation = startLocation;
        textHighlightClone.endLocation = endLocation;
        textHighlightClone.isUnderline = isUnderline;
        textHighlightClone.color = color;
        return textHighlightClone;
    }
}
