package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A highlight span from startLocation to endLocation with optional underline and colour,
 * serialized under the keys given in SerializedName. A calendar event names its event in
 * linkingEventId; a hyperlink names its target in id (a URL or an in-app address) and may cover an
 * area (rect) instead of a text range.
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
     * references as the original; only rect is copied, so moving one link's area leaves the other's.
     */
    @Override
    public TextHighlight clone() throws CloneNotSupportedException {

        TextHighlight textHighlightClone = (TextHighlight) super.clone();
        textHighlightClone.linkingEventId = linkingEventId;
        textHighlightClone.startLocation = startLocation;
        textHighlightClone.endLocation = endLocation;
        textHighlightClone.isUnderline = isUnderline;
        textHighlightClone.color = color;
        if (rect != null) {
            textHighlightClone.rect = rect.clone();
        }
        return textHighlightClone;
    }

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("unique_id")
    @Expose
    public String uniqueId;

    @SerializedName("is_added")
    @Expose
    public boolean isAdded;

    @SerializedName("rect")
    @Expose
    public SerializableRect rect;

    @SerializedName("hyperlink_color")
    @Expose
    public String hyperlinkColor;

    /** Opacity in percent (0-100); negative means unset. */
    @SerializedName("hyperlink_opacity")
    @Expose
    public float hyperlinkOpacity = -1f;

    public TextHighlight() {
    }

    /** A hyperlink read from a planner's SVG: its target (id) and the unique id it was given there. */
    public TextHighlight(String id, String uniqueId) {
        this.id = id;
        this.uniqueId = uniqueId;
    }
}
