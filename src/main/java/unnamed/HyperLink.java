package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A link saved with a sticker or page: its target (id, a URL or an in-app address), the text
 * range or area it covers, and how linked text is drawn. Serialized with the design.
 */
public class HyperLink implements Serializable, Cloneable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("unique_id")
    @Expose
    public String uniqueId;
    @SerializedName("start_location")
    @Expose
    public int startLocation = -1;
    @SerializedName("end_location")
    @Expose
    public int endLocation = -1;
    @SerializedName("is_added")
    @Expose
    public boolean isAdded;
    @SerializedName("rect")
    @Expose
    public SerializableRect rect;
    @SerializedName("is_underline")
    @Expose
    public Boolean isUnderline;
    @SerializedName("hyperlink_color")
    @Expose
    public String hyperlinkColor;
    /** Opacity in percent (0-100); negative means unset. */
    @SerializedName("hyperlink_opacity")
    @Expose
    public float hyperlinkOpacity = -1f;

    public HyperLink(String id) {
        this.id = id;
    }

    public HyperLink(String id, String uniqueId) {
        this.id = id;
        this.uniqueId = uniqueId;
    }

    /** A copy with its own rect, so moving one link's area leaves the other's. */
    @Override
    public HyperLink clone() throws CloneNotSupportedException {
        HyperLink copy = (HyperLink) super.clone();
        if (rect != null) {
            copy.rect = rect.clone();
        }
        return copy;
    }

    @Override
    public String toString() {
        return "HyperLink{id='" + id + "', uniqueId='" + uniqueId + "', start=" + startLocation
                + ", end=" + endLocation + ", isAdded=" + isAdded + ", rect=" + rect + '}';
    }
}
